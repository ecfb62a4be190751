/*
 * Supplies the store list presenter with banners, store categories and pages of stores. Banners
 * come from BannerModel for the two store-list banner positions. Categories and stores come from
 * StoreApiService, and each response is turned into a result by HttpResultBuilder inside flatMap.
 * A success emits the data, or an empty list when the data is null. A failure throws
 * ServicesException inside flatMap, so the Observable ends with that error.
 */
package com.dorlalio.takeaways.module.store.list

import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.common.banner.BannerModel
import com.dorlalio.takeaways.module.store.api.StoreApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable

class StoreListModel : StoreListContract.StoreListModel {

    override fun requestBannerData(categoryId: Int?): Observable<HashMap<String, List<BannerBean>>> =
        BannerModel().requestBannerData(
            arrayOf(BannerBean.BANNER_STORE_LIST_TOP, BannerBean.BANNER_STORE_LIST_RECOMMEND),
            categoryId
        )

    override fun requestStoreCategory(): Observable<List<StoreCategory>> =
        DorlaLioHttpManager.createService(StoreApiService::class.java)
            .requestStoreCategory(DorlaLioUtils.getRegionCode())
            .flatMap {
                // The anonymous subclass keeps the List<StoreCategory> type argument for
                // HttpResultBuilder to read.
                val result = object : HttpResultBuilder<List<StoreCategory>>(it) {}.build()
                if (result.isSuccess) {
                    Observable.just(result.data ?: listOf())
                } else {
                    // A missing errorCode becomes -1; the exception ends the stream as an onError.
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }

    /**
     * The view's filter params plus the position the distances are measured from.
     */
    override fun requestStoreList(params: HashMap<String, String>): Observable<List<Store>> {
        // Writes into the caller's map, so the view's params object also gains lat, lng and
        // region_code, and any existing keys with these names are overwritten.
        params["lat"] = DorlaLioUtils.getLat().toString()
        params["lng"] = DorlaLioUtils.getLng().toString()
        params["region_code"] = DorlaLioUtils.getRegionCode().toString()
        return DorlaLioHttpManager.createService(StoreApiService::class.java)
            .requestStoreList(params)
            .flatMap {
                val result = object : HttpResultBuilder<List<Store>>(it) {}.build()
                if (result.isSuccess) {
                    Observable.just(result.data ?: listOf())
                } else {
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }
    }
}
