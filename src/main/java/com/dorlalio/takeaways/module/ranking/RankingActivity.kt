/*
 * Rankings screen: start stores station, category and list type as optional extras, initData fires
 * three independent requests, and requestDataResult fills the update time, the station name and,
 * once categories arrive, the pager. Each page is a RankingFragment for one store category, with a
 * built all-category page always first. The pager and the category tab view move together through
 * the category view callback, and the presenter asks getInitData for the station when it builds a
 * query.
 */
package com.dorlalio.takeaways.module.ranking

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.ranking.RankingCategoryBean
import com.dorlalio.takeaways.bean.ranking.RankingStationBean
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.databinding.ActivityRankingBinding
import com.dorlalio.takeaways.module.common.viewpager.ViewPagerAdapter
import com.dorlalio.takeaways.module.ranking.fragment.RankingFragment
import com.dorlalio.takeaways.module.ranking.view.RankingStoreCategoryView
import com.dorlalio.takeaways.utils.secondFormatTime

/**
 * 排行榜：站点、统计时间，一个店铺分类一页（RankingFragment，第一页为全部分类）；
 * 打开时定位到传入的分类与排行榜（list_type）。
 */
class RankingActivity : DorlaLioActivity<RankingContract.Presenter, ActivityRankingBinding>(),
    RankingContract.RankingBaseView {

    companion object {
        @JvmStatic
        fun start(context: Context, stationId: Int?, categoryId: Int?, listType: Int?) {
            val intent = Intent(context, RankingActivity::class.java)
            stationId?.let { intent.putExtra("id", it) }
            categoryId?.let { intent.putExtra("data", it) }
            listType?.let { intent.putExtra("from", it) }
            context.startActivity(intent)
        }
    }

    /** Height of the station banner above the lists; RankingFragment sizes its empty view with it. */
    val bannerHeight: Int
        get() = viewBinding?.rankingPickerStationBanner?.height ?: 0

    /**
     * hasExtra keeps "no station passed" as null instead of the default 0; start puts the extra
     * only for a non-null id.
     */
    private val stationId: Int?
        get() = if (intent.hasExtra("id")) intent.getIntExtra("id", 0) else null

    override fun createPresenter(): RankingContract.Presenter = RankingPresenter(this)

    override fun createViewBinding(): ActivityRankingBinding = ActivityRankingBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        get().rankingStoreCategoryView.init(get().rankingAppBar) { _, _ -> }
        get().rankingStoreCategoryView.setRankingStoreCategoryCallBack(object :
            RankingStoreCategoryView.RankingStoreCategoryCallBack {
            // Picking a category tab scrolls the pager to the same index, since pages and tabs
            // come from one list.
            override fun callBack(selectPos: Int, storeCategory: StoreCategory?, selectItem: RankingCategoryBean?) {
                get().rankingRvContent.currentItem = selectPos
            }
        })
    }

    override fun initData() {
        presenter.requestRankingTime()
        presenter.requestStationInfo()
        presenter.requestStoreCategory()
    }

    override fun getInitData(what: Int): Any? = when (what) {
        // Only the station key is answered here; INIT_CATEGORY and any other key get null.
        RankingContract.INIT_STATION -> StationInfoBean().apply { station_id = stationId }
        else -> null
    }

    override fun requestDataResult(what: Int, obj: Any?, obj2: Any?) {
        when (what) {
            // The time shows only for a positive Long; null, zero or another type leaves the text
            // empty.
            RankingContract.WHAT_RESULT_TIME ->
                get().rankingUpdateTimeView.text = (obj as? Long)?.takeIf { it > 0 }?.secondFormatTime() ?: ""
            RankingContract.WHAT_RESULT_STATION -> {
                // Prefers the station matching the passed id and falls back to the first one, e.g.
                // an id absent from the list shows the first station.
                val list = (obj as? RankingStationBean)?.list
                get().rankingPickerStationView.setStation(
                    list?.firstOrNull { it.station_id == stationId } ?: list?.firstOrNull()
                )
            }
            RankingContract.WHAT_RESULT_CATEGORY -> initPages(obj as? List<*>)
        }
    }

    private fun initPages(list: List<*>?) {
        val categories = mutableListOf(StoreCategory.buildAllStoreCategory())
        list?.filterIsInstance<StoreCategory>()?.let { categories.addAll(it) }
        val listType = if (intent.hasExtra("from")) RankingCategoryBean.buildRankingById(intent.getIntExtra("from", 0)) else null
        // Every page gets the same station and list type; listType is null when no "from" extra
        // was passed.
        val pages: List<Fragment> = categories.map { RankingFragment.instance(stationId, it, listType) }
        get().rankingRvContent.adapter = ViewPagerAdapter(this, pages)
        get().rankingStoreCategoryView.setData(get().rankingRvContent, categories)
        val categoryId = intent.getIntExtra("data", StoreCategory.ALL_CATEGORY_ID)
        val index = categories.indexOfFirst { it.id == categoryId }
        // Index 0 is the all-category page the pager already shows, and -1 means the id was not
        // found, so only a positive index moves; e.g. the third fetched category sits at index 3
        // and opens without animation.
        if (index > 0) get().rankingRvContent.setCurrentItem(index, false)
    }
}
