/*
 * Sends every saved-passenger call straight to TicketsApiService through service(). The model is
 * an empty anonymous object and is not used here. Each request is bound with
 * bindEventAndSchedulersThread(mView) and subscribed with a DorlaLioCommonObserver2 that forwards
 * the parsed bean or list to the caller's callback. Writes build their own request bodies: a JSON
 * string for save and a map for delete.
 */
package com.dorlalio.takeaways.module.tickets.address

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.bean.tickets.TicketsNationalityBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.tickets.api.TicketsApiService
import com.dorlalio.takeaways.utils.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Saved passengers of the signed-in user, sent and read as the passenger JSON of PassengerInfoBean.
 */
class AddressPresenter(v: AddressContract.View) : AddressContract.Presenter(v, object : AddressContract.Model {}) {

    // createService is called anew for every request rather than kept in a field.
    private fun service() = DorlaLioHttpManager.createService(TicketsApiService::class.java)

    override fun listPassenger(callback: (List<PassengerInfoBean>?) -> Unit) {
        service().listPassenger()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<PassengerInfoBean>>(true, false, mView) {
                override fun onSuccess(t: List<PassengerInfoBean>?) {
                    callback.invoke(t)
                }

                // Because super.onFail is not called, a failure reaches the caller only as a null
                // list. That is the same value a null reply gives.
                override fun onFail(code: Int, message: String?) {
                    callback.invoke(null)
                }
            })
    }

    override fun getPassengerDetails(id: Int, callback: (PassengerInfoBean?) -> Unit) {
        service().getPassenger(id)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<PassengerInfoBean>(true, true, mView) {
                override fun onSuccess(t: PassengerInfoBean?) {
                    callback.invoke(t)
                }
            })
    }

    override fun postPassenger(bean: PassengerInfoBean, callback: () -> Unit) {
        // The passenger goes out as the JSON text of format(), with the JSON media type set by
        // hand.
        val body = bean.format().toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        service().savePassenger(body)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    callback.invoke()
                }
            })
    }

    override fun deletePassenger(id: Int, callback: () -> Unit) {
        // Here the id travels in the request body, while getPassenger puts it in the URL path.
        service().deletePassenger(hashMapOf("id" to id).toRequestBody())
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    callback.invoke()
                }
            })
    }

    // showLoading becomes the observer's second flag, and the first flag is always true.
    override fun getNationality(showLoading: Boolean, callback: (MutableList<TicketsNationalityBean>?) -> Unit) {
        service().listNationality()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<TicketsNationalityBean>>(true, showLoading, mView) {
                override fun onSuccess(t: MutableList<TicketsNationalityBean>?) {
                    callback.invoke(t)
                }
            })
    }
}
