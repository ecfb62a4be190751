/*
 * Sends the city-express price quote and order submit requests, turning each params map into a
 * request body. Both answers go through the same parse step, which yields a
 * CityExpressSubmitOrderBean stream.
 */
package com.dorlalio.takeaways.module.cityexpress.order.confirm

import com.dorlalio.takeaways.bean.cityexpress.CityExpressSubmitOrderBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.cityexpress.api.CityExpressApiService
import com.dorlalio.takeaways.utils.toRequestBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class CityExpressConfirmOrderModel : CityExpressConfirmOrderContract.Model {

    /**
     * A new service object is made on each call; none is kept in a field.
     */
    private fun service() = DorlaLioHttpManager.createService(CityExpressApiService::class.java)

    override fun requestCityExpressOrder(params: HashMap<String, Any>): Observable<CityExpressSubmitOrderBean> =
        service().requestCityExpressOrder(params.toRequestBody()).flatMap { parse(it) }

    override fun submitOrder(params: HashMap<String, Any>): Observable<CityExpressSubmitOrderBean> =
        service().submitOrder(params.toRequestBody()).flatMap { parse(it) }

    /**
     * A failed answer, or one without data, goes to onError, so subscribers never get a null item.
     */
    private fun parse(body: ResponseBody): Observable<CityExpressSubmitOrderBean> {
        val result = object : HttpResultBuilder<CityExpressSubmitOrderBean>(body) {}.build()
        val data = result.data
        if (result.isSuccess() && data != null) return Observable.just(data)
        // A missing error code becomes -1. Because the throw happens inside flatMap, it reaches
        // the returned stream as onError rather than escaping to the caller.
        throw ServicesException(result.errorCode ?: -1, result.errorMessage)
    }
}
