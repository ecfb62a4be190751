/*
 * Defines the MVP contract for the tickets module. The Model exposes network calls that return raw
 * ResponseBody streams, plus local search-history operations. The abstract Presenter mirrors each
 * call and hands parsed beans to callbacks instead of Observables. The View adds nothing beyond
 * BaseView. TicketsActivity creates a TicketsPresenter with itself as View and calls getLinkList
 * on it.
 */
package com.dorlalio.takeaways.module.tickets

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.search.AirportSearchRecordItem
import com.dorlalio.takeaways.bean.tickets.FlightInfoItemBean
import com.dorlalio.takeaways.bean.tickets.TicketsCountryBean
import com.dorlalio.takeaways.bean.tickets.TicketsLinkBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

interface TicketsContract {
    interface View : BaseView {

    }

    /**
     * Responses come back unparsed; turning them into beans is left to the Presenter.
     */
    interface Model : BaseModel {
        fun listCity(): Observable<ResponseBody>

        fun searchCity(name: String): Observable<ResponseBody>

        /**
         * The map keys are not defined by this contract; callers and the implementation must agree
         * on them.
         */
        fun listFlight(params: HashMap<String, Any>): Observable<ResponseBody>

        fun listRecFlight(params: HashMap<String, Any>): Observable<ResponseBody>

        fun saveGroupInfo(params: HashMap<String, Any>): Observable<ResponseBody>

        fun getLowestFare(params: HashMap<String, Any>): Observable<ResponseBody>

        /* ------------------------------- 本地辅助 ---------------------------------- */

        fun querySearchRecord(): Observable<List<AirportSearchRecordItem>>

        /**
         * Returns nothing, unlike the other local operations, so callers cannot observe when the
         * save completes.
         */
        fun saveSearchRecord(keyword: String)

        fun clearAllSearchRecord(): Observable<Boolean>
    }

    /**
     * Both the view and the model are given at construction and passed to BasePresenter.
     */
    abstract class Presenter(v: View, m: Model) :
        BasePresenter<TicketsContract.View, TicketsContract.Model>(v, m) {

        abstract fun listCity(callback: (MutableList<TicketsCountryBean>?) -> Unit)

        abstract fun searchCity(name: String, callback: (MutableList<TicketsCountryBean>?) -> Unit)

        /**
         * Only this call takes a loading flag. Its callback receives a non-null list, while the
         * city lookups may deliver null.
         */
        abstract fun listFlight(showLoading:Boolean,params: HashMap<String, Any>, callback: (MutableList<FlightInfoItemBean>) -> Unit)

        abstract fun listRecFlight(params: HashMap<String, Any>, callback: (FlightInfoItemBean?) -> Unit)

        abstract fun saveGroupInfo(params: HashMap<String, Any>, callback: () -> Unit)

        /**
         * The callback receives a map from String keys to Double fares.
         */
        abstract fun getLowestFare(
            params: HashMap<String, Any>,
            callback: (HashMap<String, Double>) -> Unit
        )

        /**
         * Has no matching Model method in this contract.
         */
        abstract fun getLinkList(callback: (TicketsLinkBean) -> Unit)

        /* ------------------------------- 本地辅助 ---------------------------------- */

        abstract fun querySearchRecord(callback: (MutableList<AirportSearchRecordItem>?) -> Unit)

        abstract fun saveSearchRecord(keyword: String)

        /**
         * The Model returns a Boolean, but this callback takes no arguments, so the outcome is not
         * passed on.
         */
        abstract fun clearAllSearchRecord(callback: () -> Unit)
    }
}
