package com.dorlalio.takeaways.module.tickets.submit

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.tickets.api.TicketsApiService

class SubmitTicketsOrderPresenter(v: SubmitTicketsOrderContract.View) :
    SubmitTicketsOrderContract.Presenter(v, object : SubmitTicketsOrderContract.Model {}) {

    override fun getPassengerDetails(id: Int, callback: (PassengerInfoBean) -> Unit) {
        DorlaLioHttpManager.createService(TicketsApiService::class.java).getPassenger(id)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<PassengerInfoBean>(true, true, mView) {
                override fun onSuccess(t: PassengerInfoBean?) {
                    t?.let { callback.invoke(it) }
                }
            })
    }
}
