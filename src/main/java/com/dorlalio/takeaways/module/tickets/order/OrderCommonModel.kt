/*
 * Maps each order call onto a newly created TicketsApiService. The list passes its params as query
 * values, the detail passes order_no as a query, and cancel wraps order_no in a request body.
 */
package com.dorlalio.takeaways.module.tickets.order

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.tickets.api.TicketsApiService
import com.dorlalio.takeaways.utils.toRequestBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * Ticket orders; every call returns the raw body for the caller to parse.
 */
class OrderCommonModel : OrderCommonContract.Model {

    private fun service() = DorlaLioHttpManager.createService(TicketsApiService::class.java)

    override fun requestOrderList(params: HashMap<String, Any>): Observable<ResponseBody> =
        service().listOrder(params)

    override fun requestOrderDetail(orderNo: String): Observable<ResponseBody> =
        service().getOrderDetail(orderNo)

    /**
     * Uses the same order_no key as the detail query, but sends it in the body.
     */
    override fun orderCancel(orderNo: String): Observable<ResponseBody> =
        service().cancelOrder(hashMapOf("order_no" to orderNo).toRequestBody())
}
