/*
 * Retrofit call that fetches home page data for a region code and returns the unparsed response
 * body as an RxJava Observable.
 */
package com.dorlalio.takeaways.module.home.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeApiService {

    @GET("/1.0/marketing/superhomepage")
    fun requestHomeDataForZh(@Query("region_code") regionCode: Long): Observable<ResponseBody>

}
