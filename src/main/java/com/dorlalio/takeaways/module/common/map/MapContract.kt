/*
 * The model returns parsed lookup results as observables. The presenter hides those streams and
 * answers through callbacks with nullable values, so the view needs no methods of its own.
 */
package com.dorlalio.takeaways.module.common.map

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.common.GeocodingResultBean
import com.dorlalio.takeaways.bean.common.PlaceDetailBean
import com.dorlalio.takeaways.bean.common.SearchResultItemBean
import io.reactivex.rxjava3.core.Observable

/**
 * Address lookups for the map screens: address of a point, places near a point, a place's detail.
 */
interface MapContract {
    interface View : BaseView

    interface Model : BaseModel {
        fun geocoding(lat: Double, lng: Double): Observable<List<GeocodingResultBean>>
        fun searchNearby(lat: Double, lng: Double, keywords: String): Observable<List<SearchResultItemBean>>
        fun getPlaceDetail(placeId: String): Observable<PlaceDetailBean>
    }

    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m) {
        /**
         * The presenter narrows geocoding to a single address string, whereas the model gives a
         * list of results.
         */
        abstract fun geocoding(lat: Double, lng: Double, callback: (String?) -> Unit)
        /**
         * Null is what a failed search gives.
         */
        abstract fun searchNearby(lat: Double, lng: Double, keywords: String, callback: (List<SearchResultItemBean>?) -> Unit)
        abstract fun getPlaceDetail(placeId: String, callback: (PlaceDetailBean?) -> Unit)
    }
}
