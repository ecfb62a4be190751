/*
 * Declares the Retrofit endpoints for sign-in, earnable points and exchanging points for coupons.
 * Each returns an RxJava Observable of the raw ResponseBody, which callers parse themselves.
 * Sign-in and exchange each share one path, read with GET and written with a POST body.
 */
package com.dorlalio.takeaways.module.integral.api

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The list reads take a region_code. The record detail call alone carries a NewBaseUrl header that
 * names another host, and it takes its query as a map of Long values.
 */
interface IntegralApiService {

    /**
     * 签到
     */
    @POST("/1.0/point/signin")
    fun postSign(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * 签到列表
     */
    @GET("/1.0/point/signin")
    fun getSigInList(@Query("region_code") region_code:Long): Observable<ResponseBody>


    /**
     * 获取可赚取积分列表
     */
    @GET("/1.0/point/info")
    fun getEarnList(): Observable<ResponseBody>


    /**
     * 兑换列表
     */
    @GET("/1.0/point/exchange")
    fun getExchangeList(@Query("region_code") region_code:Long): Observable<ResponseBody>

    /**
     * 积分兑换优惠券
     */
    @POST("/1.0/point/exchange")
    fun postExchange(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * 积分兑换优惠券详情
     */
    @GET("/1.0/user/pointrecord/detail")
    @Headers("NewBaseUrl:https://my.service.example")
    fun getPostDetail(@QueryMap params: HashMap<String, Long>): Observable<ResponseBody>
}
