/*
 * Loads home screen data in one of two forms: banners for the English mode and modules for the
 * Chinese mode. Each successful result is written to HomeHelper's cache inside the stream, before
 * subscribers receive it. The Chinese path also unwraps the server envelope itself and turns a
 * failure flag into a stream error.
 */
package com.dorlalio.takeaways.module.home

import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.common.banner.BannerModel
import com.dorlalio.takeaways.module.home.api.HomeApiService
import com.dorlalio.takeaways.module.home.helper.HomeHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable

class HomeModel : HomeContract.HomeModel {

    /**
     * 请求成功后缓存
     */
    override fun requestHomeBannerData(): Observable<HashMap<String, List<BannerBean>>> {
        // The keys come from HomeHelper, so the request and the cache use the same banner
        // positions. doOnNext saves each emitted map before it reaches the subscriber.
        return BannerModel().requestBannerData(HomeHelper.getHomeAllKeys())
            .doOnNext { HomeHelper.saveCacheData(it) }
    }

    override fun requestHomeDataForZh(): Observable<List<ModuleInfoBean>> {
        return DorlaLioHttpManager.createService(HomeApiService::class.java)
            .requestHomeDataForZh(DorlaLioUtils.getRegionCode())
            .map {
                // The builder is created as an anonymous subclass, the usual way to keep a generic
                // type argument such as List<ModuleInfoBean> available at runtime.
                val result = object : HttpResultBuilder<List<ModuleInfoBean>>(it) {}.build()
                if (!result.isSuccess) {
                    // Throwing inside map turns a server-side failure into onError, so nothing is
                    // cached. A missing error code becomes -1.
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
                // A successful response with no data is cached and returned as an empty list.
                val data = result.data ?: emptyList()
                HomeHelper.saveCacheDataForZh(data)
                data
            }
    }
}
