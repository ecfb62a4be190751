/*
 * Wraps the takeaway channel endpoints as RxJava streams that emit parsed data instead of raw
 * response bodies. Each request calls createService again, and the body is turned into a typed
 * result by an anonymous HttpResultBuilder subclass. That result is then checked by parse, which
 * raises an error when the result is unsuccessful. The homepage modules, the store categories and
 * the first store page are written to TakeawayHelper inside the mapping, so the cache only changes
 * after a successful parse.
 */
package com.dorlalio.takeaways.module.takeaway

import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.recommend.TakeawayRecommendBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.takeaway.api.TakeawayApiService
import com.dorlalio.takeaways.module.takeaway.helper.TakeawayHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 外卖频道的请求；中文版模块、门店第一页和门店分类缓存在 TakeawayHelper，下次打开先显示
 */
class TakeawayModel : TakeawayContract.TakeawayModel {

    private fun service() = DorlaLioHttpManager.createService(TakeawayApiService::class.java)

    override fun requestTakeawayDataForZh(): Observable<List<ModuleInfoBean>> {
        return service().requestTakeawayData(DorlaLioUtils.getRegionCode()).map {
            // An empty list replaces null data, so neither subscribers nor the cache ever receive
            // null.
            val data = parse(object : HttpResultBuilder<List<ModuleInfoBean>>(it) {}) ?: emptyList()
            TakeawayHelper.saveCacheDataForZh(data)
            data
        }
    }

    override fun requestRecommend(): Observable<TakeawayRecommendBean> {
        return service().requestRecommend(DorlaLioUtils.getRegionCode()).map {
            parse(object : HttpResultBuilder<TakeawayRecommendBean>(it) {}) ?: TakeawayRecommendBean()
        }
    }

    /**
     * 加上城市、站点和位置参数；第一页会缓存
     */
    override fun requestStoreList(params: HashMap<String, String>): Observable<List<Store>> {
        // Works on a copy so the added keys never reach the caller's map; the region, station and
        // location values overwrite any keys of the same name that the caller passed.
        val map = HashMap(params)
        map["region_code"] = DorlaLioUtils.getRegionCode().toString()
        map["station_id"] = DorlaLioUtils.getStationId().toString()
        map["lat"] = DorlaLioUtils.getLat().toString()
        map["lng"] = DorlaLioUtils.getLng().toString()
        return service().requestStoreList(map).map {
            val data = parse(object : HttpResultBuilder<List<Store>>(it) {}) ?: emptyList()
            // Only page "1" is cached, compared as a string, so a missing page key or any later
            // page leaves the cached first page alone.
            if (map["page"] == "1") {
                TakeawayHelper.saveStoreData(data)
            }
            data
        }
    }

    override fun requestStoreCategory(): Observable<List<StoreCategory>> {
        return service().requestStoreCategory(DorlaLioUtils.getRegionCode()).map {
            val data = parse(object : HttpResultBuilder<List<StoreCategory>>(it) {}) ?: emptyList()
            TakeawayHelper.saveStoreCategoryData(data)
            data
        }
    }

    private fun <T> parse(builder: HttpResultBuilder<T>): T? {
        val result = builder.build()
        if (!result.isSuccess) {
            // A missing error code becomes -1. The exception goes to the subscriber's error
            // callback, and nothing is cached for that response.
            throw ServicesException(result.errorCode ?: -1, result.errorMessage)
        }
        return result.data
    }
}
