package com.dorlalio.takeaways.module.walletandwelfare.api

import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Wallet: balance, red packets, coupons and points (paths from DorlaLioApiUrl). Every call
 * returns the raw response body.
 */
interface WalletApiService {

    // 新触发红包列表
    @GET("/1.0/user/redpacket/all/tab/{type}")
    fun listRedPackets(@Path("type") status: Int, @QueryMap params: HashMap<String, Long>): Observable<ResponseBody>

    // 用户余额
    @GET("/1.0/user/balance")
    fun getBalance(@Query("region_code") regionCode: Long): Observable<ResponseBody>

    // 余额明细
    @GET("/1.0/user/balance/detail")
    fun getBalanceList(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>

    // 优惠券与红包
    @GET("/1.0/user/coupon/and/redpacket")
    fun getRedPacketCoupon(@Query("region_code") regionCode: Long): Observable<ResponseBody>

    // 余额列表
    @GET("/1.0/user/balance/list")
    fun getBalanceAllList(): Observable<ResponseBody>

    // 优惠券列表
    @GET("/1.0/user/coupon/all/tab/{type}")
    fun getCoupList(@Path("type") status: Int, @QueryMap params: HashMap<String, Long>): Observable<ResponseBody>

    // 用户积分
    @GET("/1.0/user/userpoint")
    fun getUserPoint(): Observable<ResponseBody>

    // 积分详情列表
    @GET("/1.0/user/userpoint/detail")
    fun getUserPointList(@QueryMap params: HashMap<String, Long>): Observable<ResponseBody>

    // 积分转盘
    @GET("/1.0/luckyspin/point")
    fun getLuckyPoint(@Query("type") type: Int, @Query("region_code") regionCode: Long): Observable<ResponseBody>
}
