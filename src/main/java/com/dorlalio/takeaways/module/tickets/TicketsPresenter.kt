/*
 * Runs the ticket screens' requests and turns each reply into a callback. Most calls start from an
 * observable of TicketsModel (mModel), but getLinkList goes to TicketsApiService directly. Each
 * observable is passed through bindEventAndSchedulersThread(mView) and subscribed with a
 * DorlaLioCommonObserver2 whose onSuccess hands the parsed value to the caller, in some cases
 * after replacing null with an empty value. The airport search history calls use plain RxJava
 * subscribe lambdas instead, so their failures reach the callback as null or as an ordinary
 * completion.
 */
package com.dorlalio.takeaways.module.tickets

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.search.AirportSearchRecordItem
import com.dorlalio.takeaways.bean.tickets.FlightInfoItemBean
import com.dorlalio.takeaways.bean.tickets.TicketsCountryBean
import com.dorlalio.takeaways.bean.tickets.TicketsLinkBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.tickets.api.TicketsApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * Cities, flights and fares of the ticket screens, and the local airport search history.
 */
class TicketsPresenter(v: TicketsContract.View) : TicketsContract.Presenter(v, TicketsModel()) {

    /**
     * The two flags are (true, false) here. In OrderCommonPresenter.cancel the same positions take
     * showToast and showLoading. A null list reaches the callback unchanged.
     */
    override fun listCity(callback: (MutableList<TicketsCountryBean>?) -> Unit) {
        mModel.listCity()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<TicketsCountryBean>>(true, false, mView) {
                override fun onSuccess(t: MutableList<TicketsCountryBean>?) {
                    callback.invoke(t)
                }
            })
    }

    /**
     * Results are marked as search items, so the list shows them with the search layout.
     */
    override fun searchCity(name: String, callback: (MutableList<TicketsCountryBean>?) -> Unit) {
        mModel.searchCity(name)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<TicketsCountryBean>>(true, false, mView) {
                override fun onSuccess(t: MutableList<TicketsCountryBean>?) {
                    // The safe call skips the marking when the reply has no list, and that null is
                    // then passed on as is.
                    t?.forEach { it.dataType = TicketsCountryBean.TYPE_CITY_SEARCH }
                    callback.invoke(t)
                }
            })
    }

    /**
     * showLoading goes to the observer's second flag. The callback's list is never null: a null
     * reply and a failure both become an empty list.
     */
    override fun listFlight(showLoading: Boolean, params: HashMap<String, Any>, callback: (MutableList<FlightInfoItemBean>) -> Unit) {
        mModel.listFlight(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<FlightInfoItemBean>>(true, showLoading, mView) {
                override fun onSuccess(t: MutableList<FlightInfoItemBean>?) {
                    callback.invoke(t ?: mutableListOf())
                }

                // super.onFail is not called, so whatever the base observer does on failure is
                // replaced by handing back an empty list.
                override fun onFail(code: Int, message: String?) {
                    callback.invoke(mutableListOf())
                }
            })
    }

    /**
     * Both observer flags are false here, unlike the city and flight lists.
     */
    override fun listRecFlight(params: HashMap<String, Any>, callback: (FlightInfoItemBean?) -> Unit) {
        mModel.listRecFlight(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<FlightInfoItemBean>(false, false, mView) {
                override fun onSuccess(t: FlightInfoItemBean?) {
                    callback.invoke(t)
                }
            })
    }

    override fun saveGroupInfo(params: HashMap<String, Any>, callback: () -> Unit) {
        mModel.saveGroupInfo(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    callback.invoke()
                }
            })
    }

    override fun getLowestFare(params: HashMap<String, Any>, callback: (HashMap<String, Double>) -> Unit) {
        mModel.getLowestFare(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<HashMap<String, Double>>(false, false, mView) {
                override fun onSuccess(t: HashMap<String, Double>?) {
                    // A null reply becomes an empty map, so the caller never gets null.
                    callback.invoke(t ?: HashMap())
                }
            })
    }

    /**
     * The link list (luggage allowance and guides) is also kept for the other ticket screens.
     */
    override fun getLinkList(callback: (TicketsLinkBean) -> Unit) {
        DorlaLioHttpManager.createService(TicketsApiService::class.java).getLinkList()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<TicketsLinkBean>(false, false, mView) {
                override fun onSuccess(t: TicketsLinkBean?) {
                    val info = t ?: TicketsLinkBean()
                    // Saved before the callback runs, so anything the callback opens already finds
                    // the new list. A null reply is saved as an empty TicketsLinkBean.
                    DorlaLioUtils.saveTicketsLine(info)
                    callback.invoke(info)
                }
            })
    }

    override fun querySearchRecord(callback: (MutableList<AirportSearchRecordItem>?) -> Unit) {
        mModel.querySearchRecord()
            .bindEventAndSchedulersThread(mView)
            .subscribe({ callback.invoke(it.toMutableList()) }, { callback.invoke(null) })
    }

    override fun saveSearchRecord(keyword: String) {
        // Handed straight to the model, with no scheduler binding and no callback.
        mModel.saveSearchRecord(keyword)
    }

    override fun clearAllSearchRecord(callback: () -> Unit) {
        mModel.clearAllSearchRecord()
            .bindEventAndSchedulersThread(mView)
            .subscribe({ callback.invoke() }, { callback.invoke() })
    }
}
