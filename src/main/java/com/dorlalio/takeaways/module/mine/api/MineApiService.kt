/*
 * Declares the Retrofit calls for the customer profile, points, account cancellation and voucher
 * redemption. Each returns an RxJava Observable of the raw ResponseBody for callers to parse. The
 * three /1.0/user calls carry a NewBaseUrl header.
 */
package com.dorlalio.takeaways.module.mine.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST

interface MineApiService {

    @GET("/1.0/user/users")
    @Headers("NewBaseUrl:https://my.service.example")
    fun getCustomer(): Observable<ResponseBody>

    @GET("/1.0/point/perfect")
    fun getCustomerPerfect(): Observable<ResponseBody>

    @Headers("NewBaseUrl:https://my.service.example")
    @PATCH("/1.0/user/users")
    fun changeCustomerInfo(
            @Body body: RequestBody
    ): Observable<ResponseBody>

    /**
     * Sends no body.
     */
    @Headers("NewBaseUrl:https://my.service.example")
    @POST("/1.0/user/cancelled")
    fun postDestroyAccount(
    ): Observable<ResponseBody>

    @POST("/1.0/user/voucher")
    fun voucherRedeem(
            @Body body: RequestBody
    ): Observable<ResponseBody>

}
