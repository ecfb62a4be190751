/*
 * Declares Retrofit endpoints for the IM token, messages and order lookups. Each returns the raw
 * ResponseBody as an RxJava Observable, so callers parse the body themselves. The first three
 * carry a NewBaseUrl header naming another host, and the order endpoints do not.
 */
package com.dorlalio.takeaways.module.im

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
    @Headers("NewBaseUrl:https://my.takeaway.example")
    fun getTalkorToken(): Observable<ResponseBody>

    @GET("/1.0/talkor/message")
    @Headers("NewBaseUrl:https://my.takeaway.example")
    fun getTalkorMessageList(): Observable<ResponseBody>

    @PUT("/1.0/talkor/message")
    @Headers("NewBaseUrl:https://my.takeaway.example")
    fun setTalkorMessageRead(): Observable<ResponseBody>

    /**
     * order_no is inserted into the path.
     */
    @GET("/1.0/talkor/order/{order_no}")
    fun getTalkorOrderInfo(@Path("order_no") orderNo: String): Observable<ResponseBody>

    /**
     * Sends last_id plus any extra query pairs from params. The express variant below takes the
     * same arguments.
     */
    @GET("/1.0/talkor/order/list/takeaway")
    fun getTakeawayOrderListForIM(
        @Query("last_id") lastId: String,
        @QueryMap params: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/1.0/talkor/order/list/express")
    fun getExpressOrderListForIM(
        @Query("last_id") lastId: String,
        @QueryMap params: Map<String, String>
    ): Observable<ResponseBody>
}
