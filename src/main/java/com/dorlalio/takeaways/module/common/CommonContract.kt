/*
 * Declares the shared request layer. The model exposes the common requests as Observables, some
 * already typed as beans and some still raw ResponseBody. The presenter puts callback-style
 * methods on top of the model. The view gets results through commonResult, keyed by an integer
 * what with up to two payloads, the same shape as the list fragments' requestDataResult.
 */
package com.dorlalio.takeaways.module.common

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.common.AreaCodeBean
import com.dorlalio.takeaways.bean.common.BadWeather
import com.dorlalio.takeaways.bean.common.CommonBean
import com.dorlalio.takeaways.bean.common.ConfigBean
import com.dorlalio.takeaways.bean.common.ConfigRegionBean
import com.dorlalio.takeaways.bean.common.DevVersion
import com.dorlalio.takeaways.bean.common.ReasonBean
import com.dorlalio.takeaways.bean.rider.RiderInfoBean

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

interface CommonContract {
    interface CommonBaseView : BaseView {
        fun commonResult(what: Int, obj: Any?, obj2: Any?)
    }

    interface CommonBaseModel : BaseModel {
        fun requestConfigInfoByRegionCode(): Observable<ConfigRegionBean>
        fun requestConfigInfo(): Observable<ConfigBean>

        fun requestConfigInfoByRegionCodeResumeError(): Observable<ConfigRegionBean>
        fun requestAreaCodeConfigResumeError(): Observable<AreaCodeBean>

        fun requestPayChannelCom(): Observable<MutableList<String>>
        /**
         * The null default for id is fixed here and inherited by implementations, which in Kotlin
         * cannot declare a default of their own.
         */
        fun requestAnnouncementByType(
            type: Int,
            contentType: Int,
            id: Int? = null
        ): Observable<ResponseBody>

        fun requestBadWeather(
            storeId: Int,
            lat: Double,
            lng: Double,
            deliveryTime: Long,
        ): Observable<BadWeather>

        fun getRiderInfo(
            riderId: Int,
        ): Observable<RiderInfoBean>

        fun postCheckDevice(
            list: List<String>,
        ): Observable<CommonBean>

        fun getServeCurrentTime(): Observable<CommonBean>

        /**
         * Version and reason calls stay raw ResponseBody at the model level, while the presenter's
         * requestDevConfigVersion and listReason callbacks receive DevVersion and ReasonBean
         * values, so conversion has to happen before those callbacks run.
         */
        fun requestDevConfigVersion(): Observable<ResponseBody>

        fun reportCity(
            regionCode: Long
        ): Observable<ResponseBody>

        fun listReason(
            type: Int
        ): Observable<ResponseBody>
    }

    abstract class Presenter(v: CommonBaseView, m: CommonBaseModel) : BasePresenter<CommonBaseView, CommonBaseModel>(v, m) {
        abstract fun requestDevConfigVersion(method: (DevVersion?) -> Unit)
        abstract fun getPayChannelComList(callback: (MutableList<String>) -> Unit)
        /**
         * Like reportCity, this takes no callback, unlike the other presenter methods, so its
         * result cannot come back through its arguments.
         */
        abstract fun requestAnnouncementByType(
            type: Int,
            contentType: Int,
            id: Int? = null
        )
        abstract fun getRiderInfo(riderId: Int, callback: (RiderInfoBean) -> Unit)
        abstract fun reportCity(regionCode: Long)
        abstract fun listReason(type: Int, callback: (MutableList<ReasonBean>) -> Unit)
    }
}
