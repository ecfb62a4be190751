package com.dorlalio.takeaways.module.main.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 首页、外卖页和主页面共用的接口，路径见 DorlaLioApiUrl
 */
interface MainApiService {

    //待支付订单
    @GET("/1.0/order/status/paying")
    fun requestOrderPaid(): Observable<ResponseBody>

    //配送中订单
    @GET("/1.0/order/status")
    fun requestOrderDelivery(): Observable<ResponseBody>

    //未读消息数
    @GET("/1.0/notice/message/unread")
    fun requestUnReadMessageNum(): Observable<ResponseBody>

    //可用优惠券与红包总金额
    @GET("/1.0/user/coupon/and/redpacket/total/amount")
    fun requestDiscountTotalAmount(@Query("region_code") regionCode: Long): Observable<ResponseBody>

    //搜索框推荐词，from 1 首页 2 外卖
    @GET("/1.0/search/searchad")
    fun requestSearchAd(
        @Query("region_code") regionCode: Long,
        @Query("from") from: Int
    ): Observable<ResponseBody>

    //搜索推荐词点击统计
    @POST("/1.0/search/searchad/stat/count")
    fun searchCount(@Body body: RequestBody): Observable<ResponseBody>
}
