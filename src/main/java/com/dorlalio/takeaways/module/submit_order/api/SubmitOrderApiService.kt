/*
 * Declares the Retrofit endpoints used while placing an order: loading the draft order, fees,
 * discounts and overtime compensation, swapping the applied red packet or coupon, and posting the
 * draft, the final order or a campaign code. Every method returns an RxJava Observable of the raw
 * ResponseBody, so no request is sent until it is subscribed, and parsing the body is left to the
 * caller.
 */
package com.dorlalio.takeaways.module.submit_order.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SubmitOrderApiService {

    @GET("/1.1/draftorder/promotion/all/store/{store_id}")
    fun requestAllDiscount(@Path("store_id")storeId: Int, @QueryMap paramsMap: Map<String, String>): Observable<ResponseBody>

    @GET("/1.0/store/storedelivery/{store_id}")
    fun requestFee(@Path("store_id")storeId: Int, @Query("lat") lat: Double, @Query("lng") lng: Double, @Query("delivery_time") time: Long): Observable<ResponseBody>

    @GET("/1.1/order/compensate/store")
    fun requestOverTimeStore(
        @Query("store_id")storeId: Int,
        @Query("redpacket_id") redPacketId: Int,
        @Query("coupon_id") couponId: Int,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("region_code") regionCode: Long,
        @Query("delivery_type") deliveryType: Int,
        @Query("expected_time") expectedTime: Long
    ): Observable<ResponseBody>

    /**
     * The red packet being changed goes in the first path segment while the coupon currently
     * applied stays in the last one; updateCoupon below mirrors this with the roles swapped.
     */
    @GET("/1.1/draftorder/redpacket/{id}/store/{store_id}/coupon/{coupon_id}")
    fun updateRedPacket(
        @Path("id") redPacketId: Int,
        @Path("store_id")storeId: Int,
        @Path("coupon_id") couponId: Int,
        @Query("region_code") regionCode: Long,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("is_self_pick_up") isSelfPickUp: Int,
        @Query("expected_time") expectedTime: Long
    ): Observable<ResponseBody>

    @GET("/1.1/draftorder/coupon/{id}/store/{store_id}/redpacket/{redpacket_id}")
    fun updateCoupon(
        @Path("id") couponId: Int,
        @Path("store_id")storeId: Int,
        @Path("redpacket_id") redPacketId: Int,
        @Query("region_code") regionCode: Long,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("is_self_pick_up") isSelfPickUp: Int,
        @Query("expected_time") expectedTime: Long
    ): Observable<ResponseBody>

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for orderNo or
     * isTogetherOrder drops it from the URL.
     */
    @GET("/1.1/draftorder/draftorder/{store_id}")
    fun getOrderDraftInfo(@Path("store_id")storeId: Int, @Query("order_no") orderNo: String?, @Query("is_cartpool") isTogetherOrder: Int?): Observable<ResponseBody>

    /**
     * The three POST methods send a RequestBody that the caller has already serialized.
     */
    @POST("/1.0/order/order")
    fun postConfirmOrder(@Body body: RequestBody): Observable<ResponseBody>

    @POST("/1.0/order/draft")
    fun postOrderDraft(@Body body: RequestBody): Observable<ResponseBody>

    @POST("/1.0/campaign/code")
    fun exchangeRedPacket(@Body body: RequestBody): Observable<ResponseBody>

}
