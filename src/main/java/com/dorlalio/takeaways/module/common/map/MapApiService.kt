package com.dorlalio.takeaways.module.common.map

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Map lookups through the API (DorlaLioApiUrl.MAP_*).
 */
interface MapApiService {

    // 地址解析
    @GET("/1.0/common/map/geocode")
    fun geocoding(@Query("lat") lat: Double, @Query("lng") lng: Double): Observable<ResponseBody>

    // 附近地址搜索
    @GET("/1.0/common/map/placenearbysearch")
    fun searchNearby(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("keyword") keywords: String
    ): Observable<ResponseBody>

    // 地址详情
    @GET("/1.0/common/map/placesdetails")
    fun getPlaceDetail(@Query("place_id") placeId: String): Observable<ResponseBody>
}
