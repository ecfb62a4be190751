/*
 * Fetches super home data through SuperHomeApiService and unwraps each raw response into its
 * payload. Both requests follow the same path: they build a result with HttpResultBuilder, then
 * emit the data only when the call succeeded and the data is non-null. Otherwise they throw
 * ServicesException, and the error travels down the Observable chain to the subscriber.
 */
package com.dorlalio.takeaways.module.store.e_commerce

import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.product.SuperHomeProductBean
import com.dorlalio.takeaways.bean.store.SuperBannerBean
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.store.e_commerce.api.SuperHomeApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

class SuperHomeModel : SuperHomeContract.SuperHomeModel{
    /**
     * The region code is read at the moment each category request is built, together with the
     * store id.
     */
    override fun requestHomeCategory(storeId : Int) = DorlaLioHttpManager.createService(SuperHomeApiService::class.java)
        .getHomeCategory(storeId,DorlaLioUtils.getRegionCode())
        .flatMap {
            val httpResult = object : HttpResultBuilder<SuperBannerBean>(it) {}.build()
            if (httpResult.isSuccess && httpResult.data != null) {
                Observable.just(httpResult.data!!)
            } else {
                // A missing error code becomes -1. An exception thrown inside the flatMap mapper
                // reaches subscribers as onError.
                throw ServicesException(httpResult.errorCode ?: -1, httpResult.errorMessage)
            }
        }

    /**
     * params is sent as given; the presenter fills store_id, hot_count and page.
     */
    override fun requestHomeProduct(params: HashMap<String, Any?>) = DorlaLioHttpManager.createService(SuperHomeApiService::class.java)
        .getHomeProduct(params)
        .flatMap {
            val httpResult= object : HttpResultBuilder<SuperHomeProductBean>(it) {}.build()
            if(httpResult.isSuccess && httpResult.data!=null){
                Observable.just(httpResult.data!!)
            }else{
                throw ServicesException(httpResult.errorCode?:-1,httpResult.errorMessage)
            }
        }
}
