/*
 * Declares the view callbacks and presenter operations of the delivery-address selection screen.
 * These cover the saved and recommended address lists of a region and a station check for a chosen
 * point. The presenter answers through onHistoryResult, onRecommendResult and onStationResult.
 */
package com.dorlalio.takeaways.module.area.select

import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.area.RecommendAddressInfo
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.common.MultiStringBean

/**
 * 选择配送地址：历史地址、推荐地址，所选位置的站点校验
 */
interface AddressSelectContract {

    interface AddressSelectView : BaseView {
        fun onHistoryResult(dataList: List<AddressInfo>?)
        fun onRecommendResult(dataList: List<RecommendAddressInfo>?)
        fun onStationResult(stationInfoBean: StationInfoBean?)
        fun resultCallBack(what: Int, obj: Any?, obj2: Any?)
    }

    /**
     * Bound to AddressSelectModel, which the presenter uses for each request.
     */
    abstract class Presenter(v: AddressSelectView, m: AddressSelectModel) :
        BasePresenter<AddressSelectView, AddressSelectModel>(v, m) {
        /**
         * Meant to fetch both lists for the same region.
         */
        abstract fun getHistoryAndRecommend(regionCode: Long)
        abstract fun getHistoryAddress(regionCode: Long)
        abstract fun getRecommendAddress(regionCode: Long)

        /**
         * currentType: 1 a located, searched or map-picked point, 2 a saved or recommended address.
         */
        abstract fun getAreaStation(
            lat: Double, lng: Double, regionCode: Long, address: String?, showLoading: Boolean,
            currentType: Int, address2: MultiStringBean? = null, stationId: Int? = 0
        )
    }
}
