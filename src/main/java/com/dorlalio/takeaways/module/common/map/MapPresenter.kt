/*
 * MapModel turns each raw map answer into its bean through one shared parse step. MapPresenter
 * subscribes to those streams, bound to the view's events and threads, and hands each result to
 * the caller's callback. Each presenter method overrides onFail to pass null, so a failure reaches
 * the caller instead of being dropped.
 */
package com.dorlalio.takeaways.module.common.map

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.common.GeocodingResultBean
import com.dorlalio.takeaways.bean.common.PlaceDetailBean
import com.dorlalio.takeaways.bean.common.SearchResultItemBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.http.DorlaLioCommonObserver
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * MapModel keeps no state, and a service object is made for each call.
 */
class MapModel : MapContract.Model {

    private fun service() = DorlaLioHttpManager.createService(MapApiService::class.java)

    /**
     * inline with crossinline lets each caller pass an anonymous HttpResultBuilder subclass for
     * its own T. The lambda runs inside flatMap, so it may not return non-locally.
     */
    private inline fun <T : Any> Observable<ResponseBody>.parse(crossinline build: (ResponseBody) -> HttpResultBuilder<T>): Observable<T> {
        return flatMap { body ->
            val result = build(body).build()
            val data = result.data
            // Success alone is not enough: null data is treated as a failure, so this stream only
            // ever emits non-null data.
            if (result.isSuccess && data != null) {
                Observable.just(data)
            } else {
                throw ServicesException(result.errorCode ?: -1, result.errorMessage)
            }
        }
    }

    override fun geocoding(lat: Double, lng: Double): Observable<List<GeocodingResultBean>> {
        return service().geocoding(lat, lng).parse { object : HttpResultBuilder<List<GeocodingResultBean>>(it) {} }
    }

    override fun searchNearby(lat: Double, lng: Double, keywords: String): Observable<List<SearchResultItemBean>> {
        return service().searchNearby(lat, lng, keywords).parse { object : HttpResultBuilder<List<SearchResultItemBean>>(it) {} }
    }

    override fun getPlaceDetail(placeId: String): Observable<PlaceDetailBean> {
        return service().getPlaceDetail(placeId).parse { object : HttpResultBuilder<PlaceDetailBean>(it) {} }
    }
}

/**
 * Map lookups for MapContract.View screens; a failed lookup answers null.
 */
class MapPresenter(view: MapContract.View) : MapContract.Presenter(view, MapModel()) {

    /**
     * The address of the first result for the point.
     */
    override fun geocoding(lat: Double, lng: Double, callback: (String?) -> Unit) {
        mModel.geocoding(lat, lng)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<List<GeocodingResultBean>>(false, false, mView) {
                override fun onSuccess(t: List<GeocodingResultBean>?) {
                    // Only the first result is used, and an empty list gives null, the same as a
                    // failure.
                    callback(t?.firstOrNull()?.formatted_address)
                }

                override fun onFail(code: Int, message: String?) {
                    callback(null)
                }
            })
    }

    override fun searchNearby(lat: Double, lng: Double, keywords: String, callback: (List<SearchResultItemBean>?) -> Unit) {
        mModel.searchNearby(lat, lng, keywords)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<List<SearchResultItemBean>>(true, false, mView) {
                override fun onSuccess(t: List<SearchResultItemBean>?) {
                    callback(t)
                }

                override fun onFail(code: Int, message: String?) {
                    callback(null)
                }
            })
    }

    override fun getPlaceDetail(placeId: String, callback: (PlaceDetailBean?) -> Unit) {
        mModel.getPlaceDetail(placeId)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<PlaceDetailBean>(true, true, mView) {
                override fun onSuccess(t: PlaceDetailBean?) {
                    callback(t)
                }

                override fun onFail(code: Int, message: String?) {
                    callback(null)
                }
            })
    }
}
