/*
 * Implements the store model by creating a StoreApiService through DorlaLioHttpManager for each
 * request. Store detail is sent with the device's latitude and longitude, then parsed through
 * HttpResultBuilder into a Store. The other calls return the raw ResponseBody for callers to
 * parse.
 */
package com.dorlalio.takeaways.module.store

import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.store.api.StoreApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class StoreModel : StoreContract.StoreModel {

    override fun requestStoreDetail(storeId: Int): Observable<Store> {
        DorlaLioUtils.getLat()
        return DorlaLioHttpManager.createService(StoreApiService::class.java)
            .requestStoreDetail(storeId, DorlaLioUtils.getLat(), DorlaLioUtils.getLng())
            .flatMap {
                // The anonymous subclass creates the builder with Store as its type argument.
                val result = object : HttpResultBuilder<Store>(it) {}.build()
                // A successful result still fails when store_id is null; for example, success with
                // store_id null goes to the throw.
                if (result.isSuccess && result.data?.store_id != null) {
                    Observable.just(result.data)
                } else {
                    // Throwing inside flatMap makes the observable emit an error with the server's
                    // code and message. If errorCode is null, the !! throws a NullPointerException
                    // instead.
                    throw ServicesException(result.errorCode!!, result.errorMessage)
                }
            }
    }

    override fun postStoreCollect(store: Store): Observable<ResponseBody>
            = DorlaLioHttpManager.createService(StoreApiService::class.java)
        .postStoreFavorite(
            ParamsBuilder()
                .add("id", store.store_id)
                .add("type", 1)
                .build()
        )

    override fun getAgainOrder(orderNo: String): Observable<ResponseBody>
            = DorlaLioHttpManager.createService(StoreApiService::class.java).getAgainOrder(orderNo)

    override fun getShareContent(type: Int): Observable<ResponseBody> =
        DorlaLioHttpManager.createService(StoreApiService::class.java).getShareContent(type)


}
