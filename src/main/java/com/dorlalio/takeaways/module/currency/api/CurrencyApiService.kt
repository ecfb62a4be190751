package com.dorlalio.takeaways.module.currency.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * 币种接口，路径见 DorlaLioApiUrl
 */
interface CurrencyApiService {

    //当前城市可选的币种列表
    @GET("/1.0/config/currency")
    fun requestCurrentCityCurrencyList(@Query("region_code") regionCode: Long): Observable<ResponseBody>

    //更改币种
    @PUT("/1.0/config/currency")
    fun updateCurrency(@Body body: RequestBody): Observable<ResponseBody>

    //所有币种
    @GET("/1.0/user/currency/all")
    fun requestCurrencyAllList(): Observable<ResponseBody>

    //币种汇率
    @GET("/1.0/user/currency")
    fun requestCurrencyRateList(): Observable<ResponseBody>
}
