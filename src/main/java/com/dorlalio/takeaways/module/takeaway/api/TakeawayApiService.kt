package com.dorlalio.takeaways.module.takeaway.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 外卖频道接口，路径见 DorlaLioApiUrl
 */
interface TakeawayApiService {

    //外卖首页模块（中文版）
    @GET("/1.0/marketing/homepage")
    fun requestTakeawayData(@Query("region_code") regionCode: Long): Observable<ResponseBody>

    //美食推荐
    @GET("/1.0/foodrecommendation/foodrecommendation")
    fun requestRecommend(@Query("region_code") regionCode: Long): Observable<ResponseBody>

    //门店列表，params 为分页、排序和筛选参数
    @GET("/1.0/store/store")
    fun requestStoreList(@QueryMap params: Map<String, String>): Observable<ResponseBody>

    //门店分类
    @GET("/1.0/store/category")
    fun requestStoreCategory(@Query("region_code") regionCode: Long): Observable<ResponseBody>
}
