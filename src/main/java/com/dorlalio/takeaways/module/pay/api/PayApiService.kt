/*
 * Retrofit endpoints for listing payment channels, paying and checking a trade by its number. Each
 * one returns the raw ResponseBody as an RxJava Observable, so callers parse the result
 * themselves.
 */
package com.dorlalio.takeaways.module.pay.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PayApiService {

    @GET("/1.0/payment/payment")
    fun requestPayChannelList(@QueryMap map: Map<String, String>): Observable<ResponseBody>

    @POST("/1.0/payment/payment")
    fun pay(@Body requestBody: RequestBody?): Observable<ResponseBody>

    @GET("/1.0/payment/check")
    fun payCheck(@Query("trade_no") tradeNo: String): Observable<ResponseBody>

}
