package com.dorlalio.takeaways.module.search.api

import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Search from home (paths from DorlaLioApiUrl). Every call returns the raw response body.
 */
interface SearchApiService {

    // 热门搜索
    @GET("/1.0/marketing/hotrecommend")
    fun requestHot(@Query("region_code") regionCode: Long): Observable<ResponseBody>

    // 搜索发现商品 店铺
    @GET("/1.0/search/search/home/suggest")
    fun getSearchQuick(@Query("keyword") keyword: String, @Query("region_code") regionCode: Long): Observable<ResponseBody>

    // 商品搜索
    @GET("/1.0/search/search/list/homeproduct")
    fun getSearchProduct(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>

    // 店铺搜索
    @GET("/1.0/search/search/list/homestore")
    fun getSearchStore(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>
}
