/*
 * Retrofit endpoint that fetches one page of top-up orders by page number and page size; callers
 * parse the raw response body themselves.
 */
package com.dorlalio.takeaways.module.charges

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface ChargesApiService {

    // 充值订单列表 (DorlaLioApiUrl.CHARGES_ORDER_LIST)
    @GET("/1.0/topup/order")
    fun getChargesOrderList(@Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<ResponseBody>
}
