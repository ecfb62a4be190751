/*
 * Implements the review model as thin pass-throughs to the EvaluateApi service obtained from
 * DorlaLioHttpManager. It does no caching and no parsing: every response stays a raw ResponseBody
 * for the presenter's observer to handle.
 */
package com.dorlalio.takeaways.module.evaluate

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.evaluate.api.EvaluateApi
import com.dorlalio.takeaways.utils.toRequestBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class EvaluateModel : EvaluateContract.Model {

    /**
     * The service is looked up again on each call, so the model keeps no state of its own.
     */
    private fun service() = DorlaLioHttpManager.createService(EvaluateApi::class.java)

    override fun listTags(type: Int): Observable<ResponseBody> = service().listTags(type)

    override fun getOrderEvaluate(orderNo: String): Observable<ResponseBody> =
        service().getOrderEvaluate(orderNo)

    override fun getSsOrderEvaluate(orderNo: String): Observable<ResponseBody> =
        service().getSsOrderEvaluate(orderNo)

    /**
     * The shared toRequestBody extension converts the parameter map into the request body, so the
     * keys and values sent are exactly what the caller put in the map.
     */
    override fun addOrderEvaluate(params: Map<String, Any>): Observable<ResponseBody> =
        service().addOrderEvaluate(params.toRequestBody())

    override fun addSsOrderEvaluate(params: Map<String, Any>): Observable<ResponseBody> =
        service().addSsOrderEvaluate(params.toRequestBody())

    override fun deleteOrderEvaluate(orderNo: String): Observable<ResponseBody> =
        service().deleteOrderEvaluate(orderNo)
}
