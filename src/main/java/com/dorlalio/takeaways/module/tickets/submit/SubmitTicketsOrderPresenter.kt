/*
 * Implements the ticket-order requests by creating a ticket API service for each call, passing the
 * request through bindEventAndSchedulersThread with the view, and handing the answer to the
 * caller's callback. The model is an empty object, so nothing is kept between calls. Each observer
 * gets two flags and the view. Going by the update presenter's parameter names, the second flag is
 * whether loading shows, and only the passenger list passes false there. Each call treats a null
 * answer in its own way.
 */
package com.dorlalio.takeaways.module.tickets.submit

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.bean.tickets.PaxExpenseInfo
import com.dorlalio.takeaways.bean.tickets.TicketsRequestBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.tickets.api.TicketsApiService
import com.dorlalio.takeaways.utils.toRequestBody

class SubmitTicketsOrderPresenter(v: SubmitTicketsOrderContract.View) :
    SubmitTicketsOrderContract.Presenter(v, object : SubmitTicketsOrderContract.Model {}) {

    // A new service object is requested on every call, and nothing holds it afterwards.
    private fun service() = DorlaLioHttpManager.createService(TicketsApiService::class.java)

    override fun getPassengerDetails(id: Int, callback: (PassengerInfoBean) -> Unit) {
        service().getPassenger(id)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<PassengerInfoBean>(true, true, mView) {
                override fun onSuccess(t: PassengerInfoBean?) {
                    // A null body is dropped without a word: the callback never runs, so a caller
                    // waiting on it gets no signal.
                    t?.let { callback.invoke(it) }
                }
            })
    }

    override fun listPassenger(callback: (MutableList<PassengerInfoBean>?) -> Unit) {
        service().listPassenger()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<PassengerInfoBean>>(true, false, mView) {
                override fun onSuccess(t: MutableList<PassengerInfoBean>?) {
                    // Unlike the other three calls, null passes straight through, so the callback
                    // must handle a missing list.
                    callback.invoke(t)
                }
            })
    }

    override fun checkPrice(params: HashMap<String, Any>, callback: (ArrayList<PaxExpenseInfo>) -> Unit) {
        service().checkPrice(params.toRequestBody())
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<ArrayList<PaxExpenseInfo>>(true, true, mView) {
                override fun onSuccess(t: ArrayList<PaxExpenseInfo>?) {
                    // A null answer becomes an empty list, so on success the callback always runs
                    // and never sees null.
                    callback.invoke(t ?: arrayListOf())
                }
            })
    }

    override fun reservation(params: HashMap<String, Any>, callback: (TicketsRequestBean) -> Unit) {
        service().reservation(params.toRequestBody())
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<TicketsRequestBean>(true, true, mView) {
                override fun onSuccess(t: TicketsRequestBean?) {
                    // As with passenger details, a null answer means the callback never runs, so
                    // no order is named.
                    t?.let { callback.invoke(it) }
                }
            })
    }
}
