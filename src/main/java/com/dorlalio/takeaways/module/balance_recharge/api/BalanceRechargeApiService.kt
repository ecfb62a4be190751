package com.dorlalio.takeaways.module.balance_recharge.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * desc   : 余额充值相关接口
 */
interface BalanceRechargeApiService {

    /**
     * 余额充值配置
     */
    @GET("/1.0/user/rechargeconfig")
    fun getRechargeConfig(@Query("region_code")region_code : Long): Observable<ResponseBody>


    /**
     * 余额充值
     * 获取充值面值列表
     */
    @GET("/1.0/user/faceamount")
    fun requestBalanceRechargeList(@Query("region_code")regionCode : Long): Observable<ResponseBody>

    /**
     * 创建余额充值订单
     */
    @POST("/1.0/order/recharge")
    fun createBalanceRecharge(@Body body: RequestBody): Observable<ResponseBody>

}
