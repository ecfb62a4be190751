/*
 * Fetches the city express service station, item categories and weight options, turning each raw
 * response into typed data. Every request creates the service anew, sends the location, station id
 * or region code read from DorlaLioUtils, and runs the body through parse inside flatMap. A failed
 * or empty answer therefore ends the stream with an error rather than an item.
 */
package com.dorlalio.takeaways.module.cityexpress.index

import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.cityexpress.CityExpressCategoryBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.cityexpress.api.CityExpressApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class CityExpressIndexModel : CityExpressIndexContract.Model {

    private fun service() = DorlaLioHttpManager.createService(CityExpressApiService::class.java)

    /**
     * 按当前定位和站点查询同城速送的服务站
     */
    override fun requestCityExpressStation(): Observable<StationInfoBean> {
        // Without a location, latitude and longitude go out as 0.0.
        val location = DorlaLioUtils.getLocationInfo()
        return service().requestCityExpressStation(
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0,
            DorlaLioUtils.getStationId()
        ).flatMap { parse(object : HttpResultBuilder<StationInfoBean>(it) {}) }
    }

    override fun requestCityExpressCategory(type: Int): Observable<List<CityExpressCategoryBean>> =
        service().requestCityExpressCategory(type, DorlaLioUtils.getRegionCode())
            .flatMap { parse(object : HttpResultBuilder<List<CityExpressCategoryBean>>(it) {}) }

    override fun requestCityExpressWeightList(): Observable<MutableList<String>> =
        service().requestCityExpressWeight(DorlaLioUtils.getRegionCode())
            .flatMap { parse(object : HttpResultBuilder<MutableList<String>>(it) {}) }

    /**
     * A failed answer, or one without data, goes to onError, so subscribers never get a null item.
     */
    private fun <T : Any> parse(builder: HttpResultBuilder<T>): Observable<T> {
        val result = builder.build()
        val data = result.data
        if (result.isSuccess() && data != null) return Observable.just(data)
        // A missing error code becomes -1; because this runs inside flatMap, the exception reaches
        // the subscriber's onError.
        throw ServicesException(result.errorCode ?: -1, result.errorMessage)
    }
}
