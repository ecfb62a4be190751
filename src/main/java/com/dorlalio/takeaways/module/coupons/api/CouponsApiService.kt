package com.dorlalio.takeaways.module.coupons.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Store coupons and promotions (paths from DorlaLioApiUrl). Every call returns the raw response
 * body.
 */
interface CouponsApiService {

    // 店铺优惠券
    @GET("/1.0/store/coupon")
    fun getStoreCoupons(@Query("store_id") storeId: Int): Observable<ResponseBody>

    // 店铺活动
    @GET("/1.0/store/promotion")
    fun getStorePromotion(@Query("store_id") storeId: Int): Observable<ResponseBody>

    // 定时接龙
    @GET("/1.0/store/collectorder")
    fun getStoreCollection(@Query("store_id") storeId: Int): Observable<ResponseBody>

    // 天降红包
    @GET("/1.0/store/coupon/{store_id}/popup")
    fun getStoreSkyFall(@Path("store_id") storeId: Int?): Observable<ResponseBody>

    // 领取天降红包
    @POST("/1.0/store/coupon/{store_id}/popup")
    fun postStoreSkyFall(@Path("store_id") storeId: Int?, @Body body: RequestBody): Observable<ResponseBody>

    // 天降红包不再提示
    @PATCH("/1.0/store/coupon/{store_id}/popup")
    fun patchStoreSkyFall(@Path("store_id") storeId: Int?, @Body body: RequestBody): Observable<ResponseBody>

    // 领取优惠券
    @POST("/1.0/user/coupon")
    fun receiveCoupon(@Body body: RequestBody): Observable<ResponseBody>
}
