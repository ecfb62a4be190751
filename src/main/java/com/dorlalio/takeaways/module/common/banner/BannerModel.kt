/*
 * Implements the banner model on top of BannerApiService. Each request reads the region code from
 * DorlaLioUtils, and the banner request also reads the station id, before the service is built.
 * The raw body is then turned into typed data inside flatMap. The two key-based calls hand the
 * body text to BannerHelper. The e-shop call unwraps a result envelope and emits its data or
 * throws its error.
 */
package com.dorlalio.takeaways.module.common.banner

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.store.SuperBannerBean
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.common.banner.helper.BannerHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.toResString
import io.reactivex.rxjava3.core.Observable

class BannerModel : BannerContract.BannerModel {

    override fun requestCategoryData(keys: Array<String>): Observable<HashMap<String, List<BannerBean>>> {
        // The region is read when this method runs, not when the observable is subscribed.
        val regionCode = DorlaLioUtils.getRegionCode()
        val observable = DorlaLioHttpManager.createService(BannerApiService::class.java)
            .requestCategoryData(regionCode,keys)
            .flatMap { body ->
                val bannerListHashMap = try {
                    // body.string() consumes the response stream, so the body is read only here.
                    BannerHelper.analysisBannerData(keys, body.string())
                } catch (e: Exception) {
                    // Any parse exception becomes a ServicesException with code -1 and a localized
                    // format-error message. Because it is thrown inside flatMap, subscribers
                    // receive it through onError.
                    throw ServicesException(-1, R.string.data_format_error.toResString())
                }
                Observable.just(bannerListHashMap)
            }
        return observable
    }
    
    override fun requestBannerData(
        keys: Array<String>,
        categoryId: Int?
    ): Observable<HashMap<String, List<BannerBean>>> {
        val regionCode = DorlaLioUtils.getRegionCode()
        val stationId = DorlaLioUtils.getStationId()
        val observable = DorlaLioHttpManager.createService(BannerApiService::class.java)
            .requestBannerData(keys, regionCode,stationId,categoryId)
            .flatMap { body ->
                val bannerListHashMap = try {
                    BannerHelper.analysisBannerData(keys, body.string())
                } catch (e: Exception) {
                    throw ServicesException(-1, R.string.data_format_error.toResString())
                }
                Observable.just(bannerListHashMap)
            }
        return observable
    }



    override fun requestBannerEShopData(
        storeId: Int?,
        keys: Array<String>
    ): Observable<SuperBannerBean> {
        val observable = DorlaLioHttpManager.createService(BannerApiService::class.java)
            .requestBannerEShopData(storeId,
                DorlaLioUtils.getRegionCode(),
                keys)
            .flatMap { body ->
              val    result =   object :HttpResultBuilder<SuperBannerBean>(body){}.build()
                // A success flag with null data also counts as failure. If the envelope then has
                // no errorCode, the !! throws NullPointerException instead of a ServicesException.
                if (result.isSuccess && result.data!=null){
                    Observable.just(result.data)
                }else{
                    throw ServicesException(result.errorCode!!, result.errorMessage)
                }

            }
        return observable
    }
}
