/*
 * Retrofit endpoints for the ranking data, each returning the raw ResponseBody as an RxJava
 * Observable for the caller to parse. Query maps become URL parameters, and the station call puts
 * the region code into the path.
 */
package com.dorlalio.takeaways.module.ranking.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface RankingApiService {

    @GET("/1.0/rankinglist/rankinglist")
    fun requestRankingList(@QueryMap query: Map<String, String>): Observable<ResponseBody>

    @GET("/1.0/rankinglist/biggestgainer")
    fun requestRankingStoreListForSearch(
        @QueryMap query: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/1.0/rankinglist/statisticstime")
    fun requestRankingTime(): Observable<ResponseBody>

    @GET("/1.0/rankinglist/station/{region_code}")
    fun requestRankingStationInfo(@Path("region_code") region_code: Long): Observable<ResponseBody>
}
