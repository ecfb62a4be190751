package com.dorlalio.takeaways.module.area

import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.area.AreaInfo
import com.dorlalio.takeaways.bean.area.StationInfoBean

/**
 * 开通区域：区域列表、坐标所在区域、区域默认站点
 */
interface AreaContract {

    interface AreaView : BaseView

    /**
     * One presenter serves both city screens; results come back through the callback passed to
     * each call, not through the view.
     */
    abstract class Presenter(v: AreaView, m: AreaModel) : BasePresenter<AreaView, AreaModel>(v, m) {
        /**
         * Without a point all open areas; with one, the areas the point lies in.
         */
        abstract fun listOpenArea(showLoading: Boolean, lat: Double? = null, lng: Double? = null, callback: (List<AreaInfo>?) -> Unit)

        /**
         * The callback gets null when the request fails.
         */
        abstract fun getDefaultStation(regionCode: Long, callback: (StationInfoBean?) -> Unit)
    }
}
