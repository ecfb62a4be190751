/*
 * Supplies the order-list model by creating an OrderApiService through DorlaLioHttpManager on
 * every call and returning its response body stream unparsed, so parsing is left to the presenter.
 */
package com.dorlalio.takeaways.module.order.list

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.order.api.OrderApiService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class OrderListModel : OrderListContract.OrderListModel {

    override fun getOrderList(lastId: String, keywords: String?): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(OrderApiService::class.java)
            .getOrderList(lastId, keywords)
    }

}
