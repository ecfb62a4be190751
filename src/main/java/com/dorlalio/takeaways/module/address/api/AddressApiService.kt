package com.dorlalio.takeaways.module.address.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Address, area and station endpoints (DorlaLioApiUrl.ADDRESS_*, AREA_*, *FENCE*, COMMONLY_CONSIGNEE).
 */
interface AddressApiService {

    // 用户地址列表（store_id / delivery_time 时带配送范围）
    @GET("/1.0/user/address")
    fun listAddress(@QueryMap params: Map<String, String>): Observable<ResponseBody>

    // 新增地址
    @POST("/1.0/user/address")
    fun addAddress(@Body body: RequestBody): Observable<ResponseBody>

    // 修改地址
    @PUT("/1.0/user/address/{id}")
    fun updateAddress(@Path("id") id: String, @Body body: RequestBody): Observable<ResponseBody>

    // 删除地址
    @DELETE("/1.0/user/address/{id}")
    fun deleteAddress(@Path("id") id: String): Observable<ResponseBody>

    // 地址详情
    @GET("/1.0/user/address/{id}")
    fun getAddressInfo(@Path("id") id: String, @QueryMap params: Map<String, String>): Observable<ResponseBody>

    // 常用收货人信息
    @GET("/1.0/user/address/info/auto")
    fun getCommonlyConsignee(): Observable<ResponseBody>

    // 手机号是否需要验证
    @GET("/1.0/user/mobile/{mobile}")
    fun needVerify(@Path("mobile") mobile: String): Observable<ResponseBody>

    // 手机号是否需要填写微信号
    @GET("/1.0/user/mobile/{mobile}/wechat")
    fun needWechatNo(@Path("mobile") mobile: String): Observable<ResponseBody>

    // 开通区域（带坐标时为坐标所在的区域）
    @GET("/1.0/dispatch/areafence/list/address")
    fun listOpenArea(@QueryMap params: Map<String, String>): Observable<ResponseBody>

    // 坐标所在区域的站点信息
    @GET("/1.0/dispatch/areafence/info")
    fun getAreaStation(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("region_code") regionCode: Long,
        @Query("station_id") stationId: Int?,
    ): Observable<ResponseBody>

    // 区域默认站点
    @GET("/1.0/dispatch/Areafence/{region_code}/defaultstation")
    fun getDefaultStation(@Path("region_code") regionCode: Long): Observable<ResponseBody>

    // 区域推荐站点（推荐地址）
    @GET("/1.0/dispatch/areafence/{region_code}/station")
    fun listRecommendAddress(@Path("region_code") regionCode: Long): Observable<ResponseBody>
}
