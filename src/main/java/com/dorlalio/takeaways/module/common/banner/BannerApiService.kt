/*
 * Declares the Retrofit GET endpoints for marketing banners, a store's e-shop banners and category
 * configuration. Each one returns the raw ResponseBody inside an Observable, so callers parse the
 * JSON themselves.
 */
package com.dorlalio.takeaways.module.common.banner

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 开机页广告API相关
 */
interface BannerApiService {

    /**
     *  获取启动轮播广告图
     *
     *  @param keys 要请求的属性名
     *  @param regionCode 区域代码
     */
    @GET("/1.0/marketing/banner")
    fun requestBannerData(@Query("keys[]") keys: Array<String>,
                          @Query("region_code") regionCode: Long,
                          @Query("station_id") stationId: Int,
                          @Query("category_id") categoryId: Int? = null
                          ): Observable<ResponseBody>

    /**
     * storeId fills the {store_id} path segment, and every entry of type is sent as a repeated
     * keys[] query parameter.
     */
    @GET("/1.1/marketing/banner/{store_id}/eshop")
    fun requestBannerEShopData(@Path("store_id") storeId: Int?,
        @Query("region_code") region_code: Long,
                               @Query("keys[]") type: Array<String>): Observable<ResponseBody>

    //类目配置
    @GET("/1.0/marketing/category")
    fun requestCategoryData(@Query("region_code") regionCode: Long,@Query("types[]")
        type: Array<String>): Observable<ResponseBody>
}
