/*
 * Supplies the raw HTTP calls behind city express orders and leaves parsing to the presenter. Each
 * method creates its service anew through DorlaLioHttpManager. CityExpressApiService handles the
 * list, the detail and the reorder info, and OrderApiService handles the status log and the rider
 * position.
 */
package com.dorlalio.takeaways.module.cityexpress.order

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.cityexpress.api.CityExpressApiService
import com.dorlalio.takeaways.module.order.api.OrderApiService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import java.util.HashMap

/**
 * City express orders come from the flash delivery paths; the status log and the rider position
 * are shared with the other orders.
 */
class CityExpressOrderModel : CityExpressOrderContract.Model {

    private fun service() = DorlaLioHttpManager.createService(CityExpressApiService::class.java)

    /**
     * The parameter map is forwarded as given; whatever keys it holds come from the caller.
     */
    override fun listOrder(params: HashMap<String, String>): Observable<ResponseBody> =
        service().listOrder(params)

    override fun requestOrderStatusList(orderNo: String): Observable<ResponseBody> =
        DorlaLioHttpManager.createService(OrderApiService::class.java).requestOrderStatusList(orderNo)

    override fun getOrderDetail(orderNo: String): Observable<ResponseBody> =
        service().getOrderDetail(orderNo)

    override fun getOrderAgainInfo(orderNo: String): Observable<ResponseBody> =
        service().getOrderAgainInfo(orderNo)

    override fun rideLocation(riderId: Int, orderNo: String): Observable<ResponseBody> =
        DorlaLioHttpManager.createService(OrderApiService::class.java).getRideLocation(riderId, orderNo)
}
