package com.dorlalio.takeaways.module.order.api

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

// 订单模块网络请求服务接口
interface OrderApiService {
    // 请求订单列表
    @GET("/1.0/order/order")
    fun getOrderList(@Query("last_id") lastId:String,@Query("keyword") keywords:String?=null):Observable<ResponseBody>

    // 请求订单详情
    @GET("/1.0/order/order/{order_no}")
    fun getOrderDetail(@Path("order_no")orderNo:String):Observable<ResponseBody>

    // 请求订单状态记录
    @GET("/1.0/order/order/{order_no}/status")
    fun requestOrderStatusList(@Path("order_no")orderNo:String):Observable<ResponseBody>

    // 订单评价
    @PUT("/1.0/order/service")
    fun applyService(@Body body: RequestBody):Observable<ResponseBody>

    // 余额退款
    @PUT("/1.0/order/refund")
    fun applyOrderRefund(@Body body: RequestBody):Observable<ResponseBody>

    // 退款详情
    @GET("/1.0/order/refund/{order_no}/info")
    fun getRefundDetail(@Path("order_no") orderNo:String):Observable<ResponseBody>

    // 取消退款
    @PUT("/1.0/order/refund/{order_no}/cancel")
    fun cancelOrderRefund(@Path("order_no") orderNo:String):Observable<ResponseBody>

    // 获取红包活动
    @GET("/1.0/campaign/sharecampaign")
    fun getRedPacketActivity(@Query("share_order_no") orderNo:String,
                             @Query("store_id") storeId:Int):Observable<ResponseBody>

    // 超时赔付
    @GET("/1.0/order/compensate/order")
    fun getOrderOverTime(@Query("order_no") order_no:String, @Query("region_code") region_code:Long?):Observable<ResponseBody>

    // 申请售后
    @POST("/1.0/order/aftersale")
    fun applyAfterSales(@Body body: RequestBody):Observable<ResponseBody>

    // 获取售后信息
    @GET("/1.0/order/aftersale")
    fun getAfterSalesInfo(@Query("order_no") orderNo:String):Observable<ResponseBody>

    // 取消售后
    @PUT("/1.0/order/aftersale/{id}/cancel")
    fun cancelAfterSales(@Path("id") id:Int):Observable<ResponseBody>

    // 售后添加协商信息
    @PUT("/1.0/order/aftersale/{id}/apply")
    fun applyService2(@Path("id") id:Int):Observable<ResponseBody>

    // 售后已解决获取已完成的售后信息
    @GET("/1.0/order/aftersale/list/already")
    fun getOrderAfterSales(@Query("order_no") orderNo:String):Observable<ResponseBody>

    // 获取骑手位置
    @GET("/1.0/rider/rider/info/location")
    fun getRideLocation(@Query("rider_id") riderId:Int,@Query("order_no")orderNo: String):Observable<ResponseBody>

    // 查看订单赢得的积分等信息
    @POST("/1.0/luckyspin/lottery/check/order")
    fun checkLuckyInfo(@QueryMap map:HashMap<String,Any>):Observable<ResponseBody>

    // 删除订单接口
    @PUT("/1.0/order/delete")
    fun deleteOrder(@Body body: RequestBody):Observable<ResponseBody>

    // 订单支付超时接口
    @PUT("/1.0/order/unpaid")
    fun orderPayTimeOut(@Body body: RequestBody):Observable<ResponseBody>

    // 订单取消支付超时接口
    @PUT("/1.0/order/timeout")
    fun orderTimeOut(@Body body: RequestBody):Observable<ResponseBody>

    // 申请取消订单
    @PUT("/1.0/order/cancel")
    fun putOrderCancel(@Body body: RequestBody):Observable<ResponseBody>

    // 确认收货
    @PUT("/1.0/order/confirm")
    fun putOrderReceipt(@Body body: RequestBody):Observable<ResponseBody>

    // 催单
    @PUT("/1.0/order/urge")
    fun putOrderUrge(@Body body: RequestBody):Observable<ResponseBody>

}
