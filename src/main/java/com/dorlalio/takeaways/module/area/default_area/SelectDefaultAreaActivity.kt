/*
 * Shows the opened areas as a flat list, loaded once through the presenter's listOpenArea with the
 * loading indicator shown. Tapping an area fetches its default station and fills a missing region
 * code or name from the tapped area. It then saves the station through DorlaLioUtils, posts an
 * AreaEvent tagged with the "from" extra, and finishes. start() sets that extra, and
 * isFromMainProcess lets receivers tell an opening from the main process apart from others.
 */
package com.dorlalio.takeaways.module.area.default_area

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.base.base.BaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.area.AreaInfo
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.event.AreaEvent
import com.dorlalio.takeaways.databinding.ActivitySelectDefaultAreaBinding
import com.dorlalio.takeaways.module.area.AreaContract
import com.dorlalio.takeaways.module.area.AreaPresenter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.greenrobot.eventbus.EventBus

/**
 * 选择默认城市。选中后保存该区域的默认站点，并发出带来源（from）的 AreaEvent。
 */
class SelectDefaultAreaActivity : DorlaLioActivity<AreaContract.Presenter, ActivitySelectDefaultAreaBinding>(),
    AreaContract.AreaView {

    /** Who opened the screen (FROM_MAIN_PROCESS or 0), handed on in the AreaEvent. */
    private val from by lazy { intent.getIntExtra("from", 0) }

    /**
     * Starts with no data; initData fills it through setList.
     */
    private val listAdapter = object : BaseAdapter<AreaInfo>(R.layout.item_recycler_select_default_area, null) {
        override fun convert(holder: BaseViewHolder, item: AreaInfo) {
            holder.setText(R.id.selectDefaultAreaItem, item.region_name ?: "")
        }
    }

    override fun createPresenter() = AreaPresenter(this)

    override fun createViewBinding() = ActivitySelectDefaultAreaBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.select_area)
        get().selectDefaultAreaTitle.setText(R.string.select_area)
        get().selectDefaultAreaList.layoutManager = LinearLayoutManager(this)
        get().selectDefaultAreaList.adapter = listAdapter
        // position indexes listAdapter.data, the same list setList filled.
        listAdapter.setOnItemClickListener { _, _, position -> onAreaSelected(listAdapter.data[position]) }
    }

    override fun initData() {
        presenter.listOpenArea(true) { listAdapter.setList(it) }
    }

    private fun onAreaSelected(areaInfo: AreaInfo) {
        // An area with no region_code is skipped.
        val regionCode = areaInfo.region_code ?: return
        presenter.getDefaultStation(regionCode) { station ->
            val bean = station ?: StationInfoBean()
            if (bean.region_code == null) bean.region_code = regionCode
            if (bean.region_name.isNullOrEmpty()) bean.region_name = areaInfo.region_name
            DorlaLioUtils.saveCityStationInfo(bean)
            // changed is fixed to true here, so the event reports a change even when the same area
            // is picked again; AreaSelectActivity compares with the stored region instead.
            EventBus.getDefault().post(AreaEvent(true).also { it.from = from })
            finish()
        }
    }

    companion object {
        /** 主流程（启动时没有城市）打开 */
        const val FROM_MAIN_PROCESS = 1

        /**
         * A null from gives false.
         */
        fun isFromMainProcess(from: Int?): Boolean = from == FROM_MAIN_PROCESS

        fun start(context: Context, from: Int) {
            context.startActivity(Intent(context, SelectDefaultAreaActivity::class.java).putExtra("from", from))
        }
    }
}
