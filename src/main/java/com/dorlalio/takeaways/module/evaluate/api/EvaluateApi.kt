/*
 * Declares the Retrofit endpoints for listing tag categories and for reading, adding and deleting
 * order evaluations. Each call returns an RxJava Observable of the raw response body, so callers
 * parse the JSON themselves. Takeaway orders and flash-delivery orders use separate paths, and the
 * add calls take a request body the caller has already built.
 */
package com.dorlalio.takeaways.module.evaluate.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EvaluateApi {

    /** 获取标签分类 */
    @GET("/1.0/tag/tag/{type}")
    fun listTags(@Path("type") type: Int): Observable<ResponseBody>

    /** 获取订单评价 */
    @GET("/1.0/comment/comment/{order_no}")
    fun getOrderEvaluate(@Path("order_no") orderNo: String): Observable<ResponseBody>

    /** 获取闪送订单评价 */
    @GET("/1.0/flashdelivery/fdcommentrider/{order_no}")
    fun getSsOrderEvaluate(@Path("order_no") orderNo: String): Observable<ResponseBody>

    /** 添加外卖订单评价 */
    @POST("/1.0/comment/comment")
    fun addOrderEvaluate(@Body body: RequestBody): Observable<ResponseBody>

    /** 添加闪送订单评价 */
    @POST("/1.0/flashdelivery/fdcommentrider")
    fun addSsOrderEvaluate(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * Deletes a takeaway order's evaluation at the same path that getOrderEvaluate reads from.
     */
    @DELETE("/1.0/comment/comment/{order_no}")
    fun deleteOrderEvaluate(@Path("order_no") order_no: String): Observable<ResponseBody>
}
