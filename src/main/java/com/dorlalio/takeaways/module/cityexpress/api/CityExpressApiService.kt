/*
 * Declares Retrofit endpoints for city express categories, stations, configuration, pricing and
 * orders. Each returns an RxJava Observable of raw ResponseBody, so callers parse the body
 * themselves. GET calls take query or path values, and POST calls take a RequestBody built by the
 * caller. The leading "/" in each path resolves it from the host root of the base URL.
 */
package com.dorlalio.takeaways.module.cityexpress.api

import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CityExpressApiService {

    /**
     * 获取同城速送分类信息
     */
    @GET("/1.0/flashdelivery/fdcategory")
    fun requestCityExpressCategory(@Query("type") type: Int, @Query("region_code") regionCode: Long): Observable<ResponseBody>

    /**
     * 获取同城速送服务站信息
     */
    @GET("/1.0/flashdelivery/areafence/info")
    fun requestCityExpressStation(@Query("lat") lat: Double, @Query("lng") lng: Double, @Query("station_id") stationId: Int): Observable<ResponseBody>

    /**
     * 获取同城速送配置
     */
    @GET("/1.0/flashdelivery/fdconfig/list/weight")
    fun requestCityExpressWeight(@Query("region_code") regionCode: Long): Observable<ResponseBody>

    /**
     * 获取同城速送价格信息
     */
    @POST("/1.0/flashdelivery/fdorder/info/order")
    fun requestCityExpressOrder(@Body requestBody: RequestBody): Observable<ResponseBody>

    /**
     * 提交同城速送订单
     */
    @POST("/1.0/flashdelivery/fdorder")
    fun submitOrder(@Body requestBody: RequestBody): Observable<ResponseBody>

    /**
     * Each map entry becomes one query parameter, so callers choose the keys without changing this
     * signature.
     */
    @GET("/1.0/flashdelivery/fdorder")
    fun listOrder(@QueryMap queryMap: HashMap<String, String>): Observable<ResponseBody>

    /**
     * orderNo fills the {order_no} path segment, and Retrofit URL-encodes it.
     */
    @GET("/1.0/flashdelivery/fdorder/{order_no}/again")
    fun getOrderAgainInfo(@Path("order_no") orderNo: String): Observable<ResponseBody>

    /**
     * Uses the /1.0/order path rather than the flashdelivery prefix of the other calls.
     */
    @GET("/1.0/order/order/{order_no}")
    fun getOrderDetail(@Path("order_no") orderNo: String): Observable<ResponseBody>
}
