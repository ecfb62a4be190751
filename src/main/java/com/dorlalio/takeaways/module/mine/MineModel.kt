/*
 * Supplies the network calls behind the "mine" screens. Each method creates a MineApiService
 * through DorlaLioHttpManager and returns its Observable unchanged, except getUserInfo.
 * getUserInfo parses the raw response into a Customer, can store it and broadcast an update event,
 * and turns a failed result into an error. Nothing is subscribed here, so callers decide when
 * requests run.
 */
package com.dorlalio.takeaways.module.mine

import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.bean.event.CustomerUpdateEvent
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.mine.api.MineApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.toRequestBody

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

class MineModel : MineContract.MineModel {

    /**
     * When save is true, the customer is stored and CustomerUpdateEvent is posted before the value
     * is emitted, so listeners that read the stored customer already see the new one.
     */
    override fun getUserInfo(save: Boolean): Observable<Customer> {
        return DorlaLioHttpManager.createService(MineApiService::class.java)
            .getCustomer()
            .flatMap {
                // The anonymous subclass records Customer as its superclass type argument. Success
                // needs both isSuccess and non-null data; otherwise the ServicesException thrown
                // inside flatMap reaches the subscriber as onError, with code -1 when the server
                // sent none.
                object : HttpResultBuilder<Customer>(it) {}.build().run {
                    if (isSuccess && data != null) {
                        if (save) {
                            DorlaLioUtils.saveCustomer(data!!)
                            EventBus.getDefault().post(CustomerUpdateEvent())
                        }
                        Observable.just(data!!)
                    } else {
                        throw ServicesException(errorCode ?: -1, errorMessage)
                    }
                }
            }
    }

    /**
     * Sends a single field whose key is the given type string and whose content is value;
     * patchNoticeAble reuses this same endpoint.
     */
    override fun changeCustomerInfo(type: String, value: String): Observable<ResponseBody> {
        val requestBody = ParamsBuilder()
            .add(type, value)
            .build()
        return DorlaLioHttpManager.createService(MineApiService::class.java)
            .changeCustomerInfo(requestBody)
    }

    override fun postDestroyAccount(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(MineApiService::class.java)
            .postDestroyAccount()
    }

    /**
     * Example: able = true sends notice_disable = "0", and able = false sends "1".
     */
    override fun patchNoticeAble(able: Boolean): Observable<ResponseBody> {
        // The server field is a "disabled" flag, so it is the inverse of able
        val requestBody = ParamsBuilder()
            .add("notice_disable", if (able) "0" else "1")
            .build()
        return DorlaLioHttpManager.createService(MineApiService::class.java)
            .changeCustomerInfo(requestBody)
    }

    override fun getUserPerfect(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(MineApiService::class.java)
            .getCustomerPerfect()
    }

    /**
     * The map is turned into a request body as given; no keys are added or checked here.
     */
    override fun voucherRedeem(params: HashMap<String, Any>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(MineApiService::class.java)
            .voucherRedeem(params.toRequestBody())
    }
}
