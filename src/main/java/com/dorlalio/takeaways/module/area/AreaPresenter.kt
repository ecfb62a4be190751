/*
 * AreaModel builds the area and station requests on AddressApiService. AreaPresenter subscribes to
 * them with DorlaLioCommonObserver2, which parses the body into a list of AreaInfo or a
 * StationInfoBean, and answers through callbacks.
 */
package com.dorlalio.takeaways.module.area

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.area.AreaInfo
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.address.api.AddressApiService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class AreaModel : BaseModel {

    private fun service() = DorlaLioHttpManager.createService(AddressApiService::class.java)

    fun listOpenArea(lat: Double?, lng: Double?): Observable<ResponseBody> {
        val params = hashMapOf<String, String>()
        // Coordinates are sent only when both are present. For example, lat 31.2 with lng null
        // sends an empty query and asks for all open areas.
        if (lat != null && lng != null) {
            // Double.toString gives decimal text, so 31.2 is sent as "31.2".
            params["lat"] = lat.toString()
            params["lng"] = lng.toString()
        }
        return service().listOpenArea(params)
    }

    fun getDefaultStation(regionCode: Long): Observable<ResponseBody> = service().getDefaultStation(regionCode)
}

/**
 * A failed request answers null.
 */
class AreaPresenter(v: AreaContract.AreaView) : AreaContract.Presenter(v, AreaModel()) {

    override fun listOpenArea(showLoading: Boolean, lat: Double?, lng: Double?, callback: (List<AreaInfo>?) -> Unit) {
        mModel.listOpenArea(lat, lng).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<AreaInfo>>(true, showLoading, mView) {
                override fun onSuccess(t: List<AreaInfo>?) {
                    // A success without data becomes an empty list, while a failure answers null.
                    callback.invoke(t ?: listOf())
                }

                override fun onFail(code: Int, message: String?) {
                    callback.invoke(null)
                }
            })
    }

    /**
     * The default-station lookup always shows the loading dialog.
     */
    override fun getDefaultStation(regionCode: Long, callback: (StationInfoBean?) -> Unit) {
        mModel.getDefaultStation(regionCode).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<StationInfoBean>(true, true, mView) {
                override fun onSuccess(t: StationInfoBean?) {
                    // A success without data also answers null, so callers see the same value as
                    // for a failure.
                    callback.invoke(t)
                }

                override fun onFail(code: Int, message: String?) {
                    callback.invoke(null)
                }
            })
    }
}
