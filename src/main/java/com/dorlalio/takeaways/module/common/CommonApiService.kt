/*
 * Retrofit definitions for requests shared across the app: configuration, area codes, server time,
 * payment channels, announcements, delivery notices, rider details, SMS codes, device and city
 * reporting, and reason lists. Every method returns an Observable of the raw ResponseBody, so
 * turning replies into beans happens in the callers. Each path begins with a slash, which Retrofit
 * resolves against the base URL's host root and drops any path the base URL has.
 */
package com.dorlalio.takeaways.module.common

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommonApiService {
    /**
     * 请求配送区域
     */
    @GET("/1.0/config/areacode")
    fun requestAreaCode(
        @Query("region_code") regionCode: Long,
    ): Observable<ResponseBody>

    /**
     * 上报设备Id
     */
    @Headers("NewBaseUrl:https://user.service.example")
    @POST("/1.0/user/devicecomm")
    fun postDeviceCommon(
        @Body body: RequestBody,
    ): Observable<ResponseBody>

    /**
     * 上报城市
     */
    @Headers("NewBaseUrl:https://user.service.example")
    @PUT("/1.0/user/city")
    fun reportCity(
        @Body body: RequestBody,
    ): Observable<ResponseBody>

    /**
     * 请求基础配置
     */
    @GET("/1.0/config/appbase")
    fun requestConfigInfo(): Observable<ResponseBody>

    /**
     * The model contract exposes this same request as an Observable of CommonBean.
     */
    @GET("/1.0/time/now")
    fun getServeCurrentTime(): Observable<ResponseBody>

    @GET("/1.0/config/takeaway")
    fun requestConfigInfoByRegionCode(
        @Query("region_code") regionCode: Long,
    ): Observable<ResponseBody>

    @GET("/1.0/config/version")
    fun requestDevConfigVersion(): Observable<ResponseBody>

    /**
     * 支付渠道
     */
    @GET("/1.0/payment/channel")
    fun requestPayChannelListCom(): Observable<ResponseBody>

    /**
     * 获取公告
     */
    @GET("/1.0/notice/announcement/{type}")
    fun requestAnnouncementByType(
        @Path("type") type: Int,
        @Query("content_type") contentType: Int,
        @Query("user_id") userId: Int,
        @Query("region_code") regionCode: Long
    ): Observable<ResponseBody>

    /**
     * The storeId default of 0 only helps Kotlin callers that leave it out; the path then becomes
     * /1.0/store/storedelivery/0/notice.
     */
    @GET("/1.0/store/storedelivery/{store_id}/notice")
    fun requestBadWeather(
        @Path("store_id") storeId: Int = 0,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("delivery_time") deliveryTime: Long,
    ): Observable<ResponseBody>

    @GET("/1.0/rider/rider")
    fun getRiderInfo(
        @Query("rider_id") riderId: Int,
    ): Observable<ResponseBody>

    @Headers("NewBaseUrl:https://user.service.example")
    @POST("/1.0/user/captcha/code/sms")
    fun captcha(
        @Body body: RequestBody,
    ): Observable<ResponseBody>

    /**
     * Besides the NewBaseUrl header, this request also carries a sign header set to true.
     */
    @Headers("NewBaseUrl:https://user.service.example", "sign:true")
    @POST("/1.1/user/devices")
    fun registerDevice(
        @Body body: RequestBody,
    ): Observable<ResponseBody>

    /**
     * The Kotlin parameter is named id but fills the {type} segment, so listReason(2) requests
     * /1.0/config/reason/2.
     */
    @GET("/1.0/config/reason/{type}")
    fun listReason(
        @Path("type") id: Int,
    ): Observable<ResponseBody>
}
