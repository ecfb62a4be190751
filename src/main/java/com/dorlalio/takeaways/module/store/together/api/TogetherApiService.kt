/*
 * Declares the Retrofit endpoints for one store's shared cart pool: listing members, reading and
 * changing the pool status, removing a member or leaving, checking whether the current user was
 * removed, polling merge changes, placing the order as creator and reading member details. Every
 * call returns the raw ResponseBody as an Observable, so the caller does all of the parsing.
 */
package com.dorlalio.takeaways.module.store.together.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TogetherApiService {

    /***
     * 获取拼单列表
     */
    @GET("/1.1/cart/cartpool/{store_id}/members")
    fun getTogetherMembers(@Path("store_id") store_id: Int?,@Query("cart_token") token: String?): Observable<ResponseBody>

    /***
     * 修改拼单状态
     */
    @PATCH("/1.1/cart/cartpool/{store_id}/status")
    fun patchTogetherStatus(@Path("store_id") store_id: Int?,@Query("cart_token") token: String?,@Query("status") status:Int?): Observable<ResponseBody>


    /***
     * 删除好友
     */
    @HTTP(method = "DELETE", path = "/1.1/cart/cartpool/{store_id}/kick",hasBody = true)
    fun deleteFriend(@Path("store_id") store_id: Int?, @Body body:RequestBody): Observable<ResponseBody>
    /***
     * 被踢删除好友
     */
    @GET("/1.1/cart/cartpool/{store_id}/kick")
    fun getKickStatus(@Path("store_id") store_id: Int?,@Query("cart_token") token: String?): Observable<ResponseBody>


    /***
     * 拼单创建者状态（如：余额不足）
     */
    @GET("/1.1/cart/cartpool/{store_id}/status")
    fun getOderStatus(@Path("store_id") store_id: Int?,@Query("cart_token") token: String?): Observable<ResponseBody>

    /***
     * 退出
     */
    @HTTP(method = "DELETE", path = "/1.1/cart/cartpool/{store_id}/quit",hasBody = true)
    fun getQuitOrder(@Path("store_id") store_id: Int?, @Body body:RequestBody): Observable<ResponseBody>


    /***
     * 合单状态
     */
    @GET("/1.1/cart/cartpool/{store_id}/alteration")
    fun getAlteration(@Path("store_id") store_id: Int?,@Query("cart_token") token: String?): Observable<ResponseBody>


    /***
     * 创建人下单
     */
    @POST("/1.1/cart/cartpool/{store_id}/creation")
    fun postCreationOrder(@Path("store_id") store_id: Int?, @Body body:RequestBody): Observable<ResponseBody>
    /***
     * 成员数据
     */
    @GET("/1.1/cart/cartpool/{store_id}/detail")
    fun getOrderDetail(@Path("store_id") store_id: Int?,@Query("cart_token") token: String?): Observable<ResponseBody>
}
