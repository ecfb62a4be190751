/*
 * Pairs a model that builds AddressApiService requests with a presenter that turns their responses
 * into view callbacks. Each request goes through bindEventAndSchedulersThread bound to the view
 * and is answered by a DorlaLioCommonObserver2. The history and recommendation requests run
 * independently, so they can answer in either order. An in-range station result is completed from
 * the caller's arguments, saved as the app's station and announced with an AreaEvent before the
 * view hears of it.
 */
package com.dorlalio.takeaways.module.area.select

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.area.RecommendAddressInfo
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.event.AreaEvent
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.address.api.AddressApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class AddressSelectModel : BaseModel {

    /**
     * A new service is created on each call.
     */
    private fun service() = DorlaLioHttpManager.createService(AddressApiService::class.java)

    /**
     * region_code is sent as a string inside a map of query values.
     */
    fun listHistoryAddress(regionCode: Long): Observable<ResponseBody> =
        service().listAddress(mapOf("region_code" to regionCode.toString()))

    fun listRecommendAddress(regionCode: Long): Observable<ResponseBody> = service().listRecommendAddress(regionCode)

    fun getAreaStation(lat: Double, lng: Double, regionCode: Long, stationId: Int?): Observable<ResponseBody> =
        service().getAreaStation(lat, lng, regionCode, stationId?.takeIf { it > 0 })
}

class AddressSelectPresenter(v: AddressSelectContract.AddressSelectView) :
    AddressSelectContract.Presenter(v, AddressSelectModel()) {

    override fun getHistoryAndRecommend(regionCode: Long) {
        getHistoryAddress(regionCode)
        getRecommendAddress(regionCode)
    }

    /**
     * Saved addresses exist only for a signed-in user.
     */
    override fun getHistoryAddress(regionCode: Long) {
        // A signed-out user gets null at once, and no request is made.
        if (!DorlaLioUtils.isHasLogin()) {
            mView.onHistoryResult(null)
            return
        }
        mModel.listHistoryAddress(regionCode).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<AddressInfo>>(false, false, mView) {
                override fun onSuccess(t: List<AddressInfo>?) {
                    mView.onHistoryResult(t)
                }
            })
    }

    override fun getRecommendAddress(regionCode: Long) {
        mModel.listRecommendAddress(regionCode).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<RecommendAddressInfo>>(false, false, mView) {
                override fun onSuccess(t: List<RecommendAddressInfo>?) {
                    mView.onRecommendResult(t)
                }
            })
    }

    /**
     * A point in range becomes the app's station (with the chosen address to show and the point
     * to reckon from), and an AreaEvent tells whether the area changed. A failure answers null.
     */
    override fun getAreaStation(
        lat: Double, lng: Double, regionCode: Long, address: String?, showLoading: Boolean,
        currentType: Int, address2: MultiStringBean?, stationId: Int?
    ) {
        mModel.getAreaStation(lat, lng, regionCode, stationId).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<StationInfoBean>(true, showLoading, mView) {
                override fun onSuccess(t: StationInfoBean?) {
                    // A null or out-of-range station is passed to the view without being saved.
                    if (t != null && t.isInOfRange) {
                        if (t.region_code == null) t.region_code = regionCode
                        // address2's current text wins when it is non-empty; otherwise address is
                        // used. For example, empty MultiStringBean text falls back to address.
                        t.showAddress = address2?.getCurrentText().takeUnless { it.isNullOrEmpty() } ?: address
                        // Keeps the requested point, not the station's own position.
                        t.latForService = lat
                        t.lngForService = lng
                        // Compared before the save, against the region stored until now.
                        val changed = DorlaLioUtils.getRegionCode() != t.region_code
                        DorlaLioUtils.saveCityStationInfo(t)
                        EventBus.getDefault().post(AreaEvent(changed))
                    }
                    // Reached for in-range and out-of-range results alike, after any save and
                    // event.
                    mView.onStationResult(t)
                }

                override fun onFail(code: Int, message: String?) {
                    // A failure reaches the view as null, the same as an empty success.
                    mView.onStationResult(null)
                }
            })
    }
}
