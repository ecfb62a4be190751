/*
 * Presenter for the ranking screens: each request goes through the model, is bound to the view
 * with bindEventAndSchedulersThread, and its parsed body is handed back through requestDataResult
 * under a WHAT_RESULT key. The time and station requests share the same observer settings.
 */
package com.dorlalio.takeaways.module.ranking

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.ranking.RankingCategoryBean
import com.dorlalio.takeaways.bean.ranking.RankingStationBean
import com.dorlalio.takeaways.bean.ranking.RankingStoreBean
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.utils.DorlaLioUtils

class RankingPresenter(v: RankingContract.RankingBaseView) :
    RankingContract.Presenter(v, RankingModel()) {

    /**
     * 获取排行榜店铺：站点与分类取自 getInitData，list_type 为所选排行榜（为空时由服务端决定）。
     */
    override fun requestStoreRanking(showLoading: Boolean, rankingCategory: RankingCategoryBean?) {
        val station = mView.getInitData(RankingContract.INIT_STATION) as? StationInfoBean
        val category = mView.getInitData(RankingContract.INIT_CATEGORY) as? StoreCategory
        // region_code is always sent; the other keys are added only when known, e.g. station 12,
        // category 3 and no ranking category give region_code, station_id=12 and category_id=3
        // with no list_type.
        val query = hashMapOf("region_code" to DorlaLioUtils.getRegionCode().toString())
        // A station id of zero or below is left out, as is a null station.
        station?.station_id?.takeIf { it > 0 }?.let { query["station_id"] = it.toString() }
        category?.let { query["category_id"] = it.id.toString() }
        rankingCategory?.let { query["list_type"] = it.id.toString() }
        mModel.requestRankingList(query)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<RankingStoreBean>(true, showLoading, mView) {
                override fun onSuccess(t: RankingStoreBean?) {
                    // rankingCategory goes back as obj2 so the view can match the answer to the
                    // list it asked for.
                    mView.requestDataResult(RankingContract.WHAT_RESULT_STORE_RANKING, t, rankingCategory)
                }
            })
    }

    /** 排行榜统计时间（秒） */
    override fun requestRankingTime() {
        mModel.requestRankingTime()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<RankingStationBean>(false, false, mView) {
                override fun onSuccess(t: RankingStationBean?) {
                    // The time endpoint is parsed as RankingStationBean and only its time field,
                    // possibly null, is forwarded.
                    mView.requestDataResult(RankingContract.WHAT_RESULT_TIME, t?.time, null)
                }
            }.setChangeUIAfterResult(false))
    }

    /** 当前区域的排行榜站点 */
    override fun requestStationInfo() {
        mModel.requestStationInfo()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<RankingStationBean>(false, false, mView) {
                override fun onSuccess(t: RankingStationBean?) {
                    mView.requestDataResult(RankingContract.WHAT_RESULT_STATION, t, null)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun requestStoreCategory() {
        mModel.requestStoreCategory()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<StoreCategory>>(true, true, mView) {
                // The raw category list, possibly null, is passed on; the activity prepends its
                // all-category entry.
                override fun onSuccess(t: MutableList<StoreCategory>?) {
                    mView.requestDataResult(RankingContract.WHAT_RESULT_CATEGORY, t, null)
                }
            })
    }
}
