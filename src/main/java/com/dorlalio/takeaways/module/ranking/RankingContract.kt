package com.dorlalio.takeaways.module.ranking

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.ranking.RankingCategoryBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * MVP contract of the rankings: the screen (RankingActivity) and its pages (RankingFragment).
 */
interface RankingContract {

    /**
     * INIT_ and WHAT_RESULT_ values overlap (1, 2). They are separate key spaces, one for
     * getInitData and one for requestDataResult.
     */
    companion object {
        /** getInitData：站点（StationInfoBean） */
        const val INIT_STATION = 1
        /** getInitData：店铺分类（StoreCategory） */
        const val INIT_CATEGORY = 2

        /**
         * obj: RankingStationBean; obj2: null.
         */
        const val WHAT_RESULT_STATION = 1
        /**
         * obj: the list of StoreCategory, which may be null; obj2: null.
         */
        const val WHAT_RESULT_CATEGORY = 2
        /** obj：RankingStoreBean，obj2：所选的排行榜（RankingCategoryBean，可为空） */
        const val WHAT_RESULT_STORE_RANKING = 3
        /**
         * obj: the statistics time from RankingStationBean, which the activity reads as a Long of
         * seconds; obj2: null.
         */
        const val WHAT_RESULT_TIME = 4
    }

    interface RankingBaseView : BaseView {
        /** The values a request is built from, by key (INIT_STATION, INIT_CATEGORY). */
        fun getInitData(what: Int): Any?

        fun requestDataResult(what: Int, obj: Any?, obj2: Any?)
    }

    interface RankingModel : BaseModel {
        fun requestRankingList(query: Map<String, String>): Observable<ResponseBody>
        fun requestRankingTime(): Observable<ResponseBody>
        fun requestStationInfo(): Observable<ResponseBody>
        fun requestStoreCategory(): Observable<ResponseBody>
    }

    abstract class Presenter(v: RankingBaseView, m: RankingModel) :
        BasePresenter<RankingBaseView, RankingModel>(v, m) {

        /** The store list of the page's station and category, for rankingCategory (null: the default one). */
        abstract fun requestStoreRanking(showLoading: Boolean, rankingCategory: RankingCategoryBean?)

        abstract fun requestRankingTime()

        abstract fun requestStationInfo()

        abstract fun requestStoreCategory()
    }
}
