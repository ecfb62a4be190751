/*
 * Lists the opened areas grouped by country_name, one row per country with one tag per area, and
 * marks the tag whose region_code matches the "id" extra. The presenter's listOpenArea fills the
 * adapter on the first load and on each refresh. A tap on a tag asks the presenter for that area's
 * default station and fills in a missing region code or name from the tapped area. It then saves
 * the station through DorlaLioUtils, posts an AreaEvent that says whether the region changed, and
 * closes the screen.
 */
package com.dorlalio.takeaways.module.area

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.area.AreaInfo
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.event.AreaEvent
import com.dorlalio.takeaways.databinding.ActivityAreaSelectBinding
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.widget.CommonTagsView
import org.greenrobot.eventbus.EventBus

/**
 * 选择城市（开通区域按国家分组）。选中后保存该区域的默认站点并发出 AreaEvent。
 */
class AreaSelectActivity : DorlaLioActivity<AreaContract.Presenter, ActivityAreaSelectBinding>(),
    AreaContract.AreaView {

    /**
     * Falls back to -1 when the extra is absent, and -1 matches no area, so then no tag is
     * preselected.
     */
    private val currentRegionCode by lazy { intent.getLongExtra("id", -1L) }

    /** 一个国家一行 */
    private class CountryAreas(val country: String?, val areas: List<AreaInfo>)

    /**
     * Paging is off, so each load arrives as one complete result.
     */
    private val listAdapter = object : DorlaLioBaseListAdapter<CountryAreas>(R.layout.item_area_list) {
        override fun enableLoadMore(): Boolean = false

        override fun convert(holder: BaseViewHolder, item: CountryAreas) {
            holder.setText(R.id.tvCountryName, item.country ?: "")
            holder.getView<CommonTagsView>(R.id.cityTag).apply {
                setTagList(item.areas.map { it.region_name ?: "" })
                // Finds the tag of the current region. For example, areas [A(5), B(7)] with
                // currentRegionCode 7 give index 1; with no match the result is -1 and the row
                // stays unselected.
                val selected = item.areas.indexOfFirst { it.region_code == currentRegionCode }
                if (selected >= 0) setSelectedItems(intArrayOf(selected))
                // index points into item.areas, the same list and order the tags were built from.
                setOnTagSelectedListener { index, _ -> onAreaSelected(item.areas[index]) }
            }
        }
    }

    override fun createPresenter() = AreaPresenter(this)

    override fun createViewBinding() = ActivityAreaSelectBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.select_area)
        get().recyclerView.layoutManager = LinearLayoutManager(this)
        get().recyclerView.adapter = listAdapter
        // Pull-to-refresh and the status view's retry both reach OnTaskListener. These reloads run
        // without the loading indicator, unlike the first load in initData.
        listAdapter.setRefreshLayout(get().refreshLayout)
        listAdapter.setMultipleStatusView(get().multipleStatusView)
        listAdapter.setOnTaskListener(object : DorlaLioBaseListAdapter.OnTaskListener {
            override fun onTask(isRefresh: Boolean, extra: Any?) {
                requestList(false)
            }
        })
    }

    override fun initData() {
        requestList(true)
    }

    private fun requestList(showLoading: Boolean) {
        // groupBy keeps countries in first-seen order, so rows follow the server's order. A null
        // list stays null when handed to setResult.
        presenter.listOpenArea(showLoading) { list ->
            listAdapter.setResult(list?.groupBy { it.country_name }?.map { CountryAreas(it.key, it.value) })
        }
    }

    private fun onAreaSelected(areaInfo: AreaInfo) {
        // An area without a region_code can't be looked up, so the tap is ignored.
        val regionCode = areaInfo.region_code ?: return
        presenter.getDefaultStation(regionCode) { station ->
            val bean = station ?: StationInfoBean()
            // 站点信息缺少区域时以所选区域为准
            if (bean.region_code == null) bean.region_code = regionCode
            if (bean.region_name.isNullOrEmpty()) bean.region_name = areaInfo.region_name
            // Read before saveCityStationInfo, so the comparison is against the region held before
            // this choice.
            val changed = DorlaLioUtils.getRegionCode() != regionCode
            DorlaLioUtils.saveCityStationInfo(bean)
            // Posted only after the station is saved; the screen closes right after.
            EventBus.getDefault().post(AreaEvent(changed))
            finish()
        }
    }

    companion object {
        /**
         * cityName goes into a "name" extra that this screen does not read.
         */
        fun start(context: Context, regionCode: Long?, cityName: String?) {
            val starter = Intent(context, AreaSelectActivity::class.java)
                .putExtra("id", regionCode)
                .putExtra("name", cityName)
            context.startActivity(starter)
        }
    }
}
