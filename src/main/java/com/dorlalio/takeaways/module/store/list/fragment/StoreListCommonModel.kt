/*
 * Runs the three requests of the common store list. Each one adds the location fields to the
 * view's params through withLocation, calls its StoreApiService endpoint, and in flatMap turns the
 * body into a result with HttpResultBuilder. A failed result throws ServicesException, which ends
 * the stream with that error. A successful result emits its data, or an empty list when the data
 * is null.
 */
package com.dorlalio.takeaways.module.store.list.fragment

import com.dorlalio.takeaways.bean.collection.CollectionBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.store.api.StoreApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable

class StoreListCommonModel : StoreListCommonContract.StoreListCommonModel {

    private fun service() = DorlaLioHttpManager.createService(StoreApiService::class.java)

    /**
     * Adds the position the distances are measured from to the view's params.
     */
    private fun withLocation(params: HashMap<String, String>): HashMap<String, String> {
        // Changes the map in place and returns the same object, so the view's map keeps these keys
        // after the call, and existing keys with these names are overwritten.
        params["lat"] = DorlaLioUtils.getLat().toString()
        params["lng"] = DorlaLioUtils.getLng().toString()
        params["region_code"] = DorlaLioUtils.getRegionCode().toString()
        return params
    }

    override fun requestStoreList(params: HashMap<String, String>): Observable<List<Store>> =
        service().requestStoreList(withLocation(params)).flatMap {
            val result = object : HttpResultBuilder<List<Store>>(it) {}.build()
            // A missing errorCode becomes -1; the throw ends the stream instead of emitting.
            if (!result.isSuccess) throw ServicesException(result.errorCode ?: -1, result.errorMessage)
            Observable.just(result.data ?: listOf())
        }

    override fun requestSearchStoreList(params: HashMap<String, String>): Observable<List<Store>> =
        service().requestSearchStoreList(withLocation(params)).flatMap {
            val result = object : HttpResultBuilder<List<Store>>(it) {}.build()
            // Search results go through the same check as the plain list, so an empty list and a
            // failure reach the presenter differently.
            if (!result.isSuccess) throw ServicesException(result.errorCode ?: -1, result.errorMessage)
            Observable.just(result.data ?: listOf())
        }

    override fun requestCollectionStoreList(params: HashMap<String, String>): Observable<List<CollectionBean>> =
        service().requestCollectionList(withLocation(params)).flatMap {
            val result = object : HttpResultBuilder<List<CollectionBean>>(it) {}.build()
            if (!result.isSuccess) throw ServicesException(result.errorCode ?: -1, result.errorMessage)
            Observable.just(result.data ?: listOf())
        }
}
