/*
 * Declares the Retrofit endpoints of the chat feature, each returning the raw response body as an
 * RxJava Observable so callers do their own parsing. Methods carrying the NewBaseUrl header name a
 * separate backend host, while the rest use the base URL the Retrofit instance was built with.
 */
package com.dorlalio.takeaways.module.im.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IMApiService {
    @GET("/1.0/talkor/token")
    @Headers("NewBaseUrl:https://im.backend.example")
    fun getTalkorToken(): Observable<ResponseBody>

    /**
     * Retrofit adds one talkor_uuids[] parameter for each element of keys, and leaves it out
     * entirely when keys is null.
     */
    @GET("/1.0/talkor/order/list/takeaway")
    fun getTakeawayOrderListForIM(@Query("last_id") lastOrderId: String,
        @Query("talkor_uuids[]") keys: Array<String>?): Observable<ResponseBody>

    @GET("/1.0/talkor/order/list/express")
    fun getExpressOrderListForIM(@Query("last_id") lastOrderId: String, @QueryMap queryMap: Map<String, String>): Observable<ResponseBody>

    @Headers("NewBaseUrl:https://im.backend.example")
    @GET("/1.0/talkor/message")
    fun  getTalkorMessageList(): Observable<ResponseBody>

    @Headers("NewBaseUrl:https://im.backend.example")
    @PUT("/1.0/talkor/message")
    fun setTalkorMessageRead(): Observable<ResponseBody>

    @GET("/1.0/talkor/order/{order_no}")
    fun  getTalkorOrderInfo(@Path("order_no") orderNo: String): Observable<ResponseBody>
}
