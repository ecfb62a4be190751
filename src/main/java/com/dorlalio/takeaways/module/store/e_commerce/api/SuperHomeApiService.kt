package com.dorlalio.takeaways.module.store.e_commerce.api

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

//超市
interface SuperHomeApiService {
    //获取首页分类
    @GET("/1.0/marketing/category/{store_id}/eshop")
    fun getHomeCategory(@Path("store_id") storeId: Int, @Query("region_code")region_code: Long):
        Observable<ResponseBody>
    //获取商品列表
    @GET("/1.0/product/products/bargain/waterfall")
    fun getHomeProduct(@QueryMap params: HashMap<String, Any?>):
            Observable<ResponseBody>
}
