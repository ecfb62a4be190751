/*
 * Declares the product endpoints: store products, supermarket products, promotions, bargain items
 * and product details. Each returns the raw ResponseBody as an RxJava Observable, so callers parse
 * the body themselves. Methods taking a HashMap send every entry as a query parameter; the others
 * take a single store or product id.
 */
package com.dorlalio.takeaways.module.store.product.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation. A path starting with a slash resolves from the host root of
 * the base URL, dropping any path the base URL has.
 */
interface ProductApiService {

    /**
     * 获取商品列表
     */
    @GET("/1.0/product/products")
    fun getProductList(@Query("store_id") storeId: Int): Observable<ResponseBody>

    /**
     * 获取超市商品
     */
    @GET("/1.0/product/products/supermarket")
    fun getSuperMarket(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>

    /**
     * 获取超市促销商品
     */
    @GET("/1.0/product/products/supermarket/promotion")
    fun getMarketPromotion(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>

    /**
     * 获取商品详情
     */
    @GET("/1.0/product/products/{productid}")
    fun getProductDetails(@Path("productid") productid: Int): Observable<ResponseBody>

    /**
     * 获取商家优惠商品
     */
    @GET("/1.0/product/products/promotion")
    fun getProductPromotion(@Query("store_id") store_id: Int): Observable<ResponseBody>

    @GET(" /1.1/product/products/info/bargain_product")
    fun getSuperStoreProducts(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>


    @GET("/1.1/product/products/info/bargain_collection")
    fun getSuperStoreCollection(@Query("store_id") store_id: Int): Observable<ResponseBody>

}
