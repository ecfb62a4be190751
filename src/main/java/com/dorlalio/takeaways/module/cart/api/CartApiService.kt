/*
 * Retrofit declaration of the user cart and shared-cart HTTP endpoints, under 1.0 and 1.1 path
 * prefixes. Every call returns an Observable of the raw ResponseBody, so callers parse the JSON
 * themselves. Request payloads arrive as prebuilt RequestBody objects. Deletes use @HTTP with
 * hasBody = true because Retrofit's plain @DELETE cannot carry a body. The store-cart and
 * user-cart reads add region_code, lat and lng as query parameters.
 */
package com.dorlalio.takeaways.module.cart.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 购物车
 */

interface CartApiService {

    /**
     * 1.0 添加产品到购物车
     */
    @POST("/1.0/user/cart")
    fun postProduct(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * 1.0 更新购物车产品
     */
    @PATCH("/1.0/user/cart")
    fun patchProduct(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * Sends a PUT to the same path used by postProduct and patchProduct, but with no request body
     * at all.
     */
    @PUT("/1.0/user/cart")
    fun putCart(): Observable<ResponseBody>

    /**
     * 1.0 清空购物车
     */
    @HTTP(method = "DELETE", path = "/1.0/user/cart", hasBody = true)
    fun clearCart(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * 1.0 删除失效的商品
     */
    @HTTP(method = "DELETE", path = "/1.0/user/cart/invalid/product", hasBody = true)
    fun deleteInvalid(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * 1.0 删除某个店铺下面失效的购物车
     */
    @HTTP(method = "DELETE", path = "/1.0/user/cart/invalid/store/{store_id}", hasBody = true)
    fun clearInvalidCart(@Path("store_id") store_id: Int): Observable<ResponseBody>

    /**
     * 1.0 购物车数量
     */
    @GET("/1.0/user/cart/{store_id}/quantity")
    fun getCartNum(@Path("store_id") storeId: Int): Observable<ResponseBody>

    /**
     * 1.1 购物车中店铺的购物车
     */
    @GET("/1.1/cart/cart/{cart_type}/store/{store_id}")
    fun getStoreCart(
        @Path("cart_type") cartType: Int,
        @Path("store_id") storeId: Int,
        @Query("region_code") regionCode: Long,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Observable<ResponseBody>

    /**
     * 1.1 购物车中的购物车
     */
    @GET("/1.1/cart/cart")
    fun getUserCart(
        @Query("region_code") regionCode: Long,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Observable<ResponseBody>

    /**
     * 1.1 添加共享购物车产品
     */
    @POST("/1.1/cart/cartpool")
    fun postTogetherProduct(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * 1.1 共享购物车中自己的商品
     */
    @GET(" /1.1/cart/cartpool/{store_id}/myself")
    fun getTogetherStoreCart(
        @Path("store_id") storeId: Int,
        @Query("cart_token") token: String?
    ): Observable<ResponseBody>

    /**
     * 1.1 删除共享购物车某个商品
     */
    @HTTP(method = "DELETE", path = "/1.1/cart/cartpool/{store_id}/product", hasBody = true)
    fun deleteTogetherProduct(
        @Path("store_id") storeId: Int?,
        @Body body: RequestBody
    ): Observable<ResponseBody>

}
