package com.dorlalio.takeaways.order_detail.api

import com.dorlalio.common.model.DorlaLioResult
import com.dorlalio.takeaways.bean.OrderInfo
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit form-encoded endpoint; the detail arrives wrapped in DorlaLioResult and is delivered
 * through an RxJava Observable.
 */
interface IApiOrderDetail {


    /**
     * 订单详情
     * @param orderId
     */
    @FormUrlEncoded
    @POST("/v2/order/detail")
    fun  requestOrderDetail(@Field("order_id") orderId : String,
                            @Field("lang") lang : String ): Observable<DorlaLioResult<OrderInfo>>


}
