package com.dorlalio.takeaways.module.store.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Store service (paths from DorlaLioApiUrl). Every call returns the raw response body, so each
 * caller parses the JSON itself.
 */
interface StoreApiService {

    /**
     * 获取店铺详情
     */
    @GET("/1.0/store/store/{store_id}")
    fun requestStoreDetail(
        @Path("store_id") storeId: Int,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Observable<ResponseBody>

    /**
     * 获取店铺列表
     */
    @GET("/1.0/store/store")
    fun requestStoreList(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>

    /**
     * 获取店铺分类
     */
    @GET("/1.0/store/category")
    fun requestStoreCategory(@Query("region_code") regionCode: Long): Observable<ResponseBody>

    /**
     * 搜索店铺
     */
    @GET("/1.0/search/search/list/homestore")
    fun requestSearchStoreList(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>

    /**
     * 获取店铺活动列表
     */
    @GET("/1.0/store/promotion")
    fun getStorePromotion(@Query("store_id") storeId: Int): Observable<ResponseBody>

    /**
     * 收藏/取消收藏店铺
     */
    @POST("/1.0/user/favorite")
    fun postStoreFavorite(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * 收藏店铺列表
     */
    @GET("/1.0/user/favorite")
    fun requestCollectionList(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>

    /**
     * 订单再来一单
     */
    @POST("/1.0/order/again/{orderNo}")
    fun getAgainOrder(@Path("orderNo") orderNo: String): Observable<ResponseBody>

    /**
     * 获取店铺分享内容
     */
    @GET("/1.0/store/store/list/share")
    fun getShareContent(@Query("type") type: Int): Observable<ResponseBody>

    /**
     * 店铺评分
     */
    @GET("/1.0/comment/comment/{store_id}/scores")
    fun getEvaluateScores(@Path("store_id") storeId: Int): Observable<ResponseBody>

    /**
     * 店铺各类评价数量
     */
    @GET("/1.0/comment/comment/{store_id}/num")
    fun getEvaluateNum(@Path("store_id") storeId: Int): Observable<ResponseBody>

    /**
     * 店铺评价列表
     */
    @GET("/1.0/comment/comment/{store_id}/list")
    fun getEvaluateList(
        @Path("store_id") storeId: Int,
        @QueryMap params: HashMap<String, String>
    ): Observable<ResponseBody>

    /**
     * 搜索店铺内商品
     */
    @GET("/1.0/search/search/store/storeproduct")
    fun searchStoreProduct(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>
}
