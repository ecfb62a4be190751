package com.dorlalio.takeaways.module.red_packet.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

/**
 * Red packets: the home page red packet, the new-user red packet and the read mark (paths from
 * DorlaLioApiUrl). Every call returns the raw response body.
 */
interface RedPacketApiService {

    // 红包
    @POST("/1.0/user/redpacket")
    fun requestRedPacket(@Body body: RequestBody): Observable<ResponseBody>

    // 新用户注册领取红包
    @POST("/1.1/newuser/redpacket")
    fun requestNewUserRedPacket(): Observable<ResponseBody>

    // 检查新用户红包
    @GET("/1.1/newuser/redpacket/rp/token")
    fun checkNewUserRedPacket(): Observable<ResponseBody>

    // 领取新用户红包
    @POST("/1.1/newuser/redpacket/rp/token")
    fun pickNewUserRedPacked(@Body body: RequestBody): Observable<ResponseBody>

    // 新用户红包列表
    @GET("/1.1/newuser/redpacket")
    fun getNewUserRedPackedList(): Observable<ResponseBody>

    // 更新未读的红包状态
    @PATCH("/1.0/user/redpacket/showed")
    fun updateRedPacketRead(): Observable<ResponseBody>

    // 代金码兑换红包
    @POST("/1.0/user/redpacket/redeemcode")
    fun exchangeRedPacket(@Body body: RequestBody): Observable<ResponseBody>
}
