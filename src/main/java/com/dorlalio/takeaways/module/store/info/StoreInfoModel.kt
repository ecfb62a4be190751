/*
 * Gives the store info presenter its promotions request: a service is taken from
 * DorlaLioHttpManager on each call, and the raw ResponseBody is returned unparsed.
 */
package com.dorlalio.takeaways.module.store.info

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.store.api.StoreApiService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class StoreInfoModel : StoreInfoContract.StoreInfoModel {

    override fun getStorePromotion(storeId: Int): Observable<ResponseBody> =
        DorlaLioHttpManager.createService(StoreApiService::class.java).getStorePromotion(storeId)
}
