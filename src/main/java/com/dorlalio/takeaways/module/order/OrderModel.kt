/*
 * Implements OrderContract.Model by forwarding each call to the OrderApiService from
 * DorlaLioHttpManager. Order-number actions wrap the number in a one-key "order_no" map that is
 * turned into a body. The detail getters and the id-based calls pass their argument directly, and
 * the submit calls convert the whole parameter map. Every method returns the service's Observable
 * unchanged, so subscribing is left to the caller.
 */
package com.dorlalio.takeaways.module.order

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.order.api.OrderApiService
import com.dorlalio.takeaways.utils.toRequestBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class OrderModel : OrderContract.Model {

    /**
     * Asks DorlaLioHttpManager for the service on every call; this class holds no instance.
     */
    private fun service() = DorlaLioHttpManager.createService(OrderApiService::class.java)

    /**
     * A null number becomes "", so the key is always present. For example, "A1" yields the map
     * {"order_no": "A1"} before conversion.
     */
    private fun orderNoBody(orderNo: String?) = mapOf("order_no" to (orderNo ?: "")).toRequestBody()

    override fun orderPayTimeOut(orderNo: String): Observable<ResponseBody> =
        service().orderPayTimeOut(orderNoBody(orderNo))

    override fun orderTimeOut(orderNo: String): Observable<ResponseBody> =
        service().orderTimeOut(orderNoBody(orderNo))

    override fun putOrderCancel(orderNo: String): Observable<ResponseBody> =
        service().putOrderCancel(orderNoBody(orderNo))

    override fun putOrderUrge(orderNo: String?): Observable<ResponseBody> =
        service().putOrderUrge(orderNoBody(orderNo))

    override fun putOrderReceipt(orderNo: String?): Observable<ResponseBody> =
        service().putOrderReceipt(orderNoBody(orderNo))

    override fun deleteOrder(orderNo: String): Observable<ResponseBody> =
        service().deleteOrder(orderNoBody(orderNo))

    /**
     * Unlike the actions above, cancelling a refund passes the bare order number rather than a
     * body.
     */
    override fun cancelOrderRefund(orderNo: String): Observable<ResponseBody> =
        service().cancelOrderRefund(orderNo)

    override fun applyService(orderNo: String): Observable<ResponseBody> =
        service().applyService(orderNoBody(orderNo))

    /**
     * The id goes to the service as it is, with no body.
     */
    override fun applyService2(id: Int): Observable<ResponseBody> = service().applyService2(id)

    /**
     * Any null values in the map are handed to toRequestBody unchanged.
     */
    override fun applyOrderRefund(params: Map<String, Any?>): Observable<ResponseBody> =
        service().applyOrderRefund(params.toRequestBody())

    override fun applyAfterSales(params: Map<String, Any?>): Observable<ResponseBody> =
        service().applyAfterSales(params.toRequestBody())

    override fun cancelAfterSales(id: Int): Observable<ResponseBody> = service().cancelAfterSales(id)

    override fun getRefundDetail(orderNo: String): Observable<ResponseBody> =
        service().getRefundDetail(orderNo)

    override fun getAfterSalesInfo(orderNo: String): Observable<ResponseBody> =
        service().getAfterSalesInfo(orderNo)

    override fun getOrderAfterSales(orderNo: String): Observable<ResponseBody> =
        service().getOrderAfterSales(orderNo)
}
