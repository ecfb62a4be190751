/*
 * Wraps the shared API calls in observables. Most of them run the raw body through
 * HttpResultBuilder and then either emit the data or throw ServicesException with the error code,
 * using -1 when there is none. A few hand back the raw ResponseBody for the subscriber to parse.
 * Two config calls also save what they receive. The ResumeError variants replace any failure with
 * a stored or empty bean, so their subscribers see no error.
 */
package com.dorlalio.takeaways.module.common

import com.dorlalio.takeaways.bean.common.AreaCodeBean
import com.dorlalio.takeaways.bean.common.BadWeather
import com.dorlalio.takeaways.bean.common.CommonBean
import com.dorlalio.takeaways.bean.common.ConfigBean
import com.dorlalio.takeaways.bean.common.ConfigRegionBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.rider.RiderInfoBean
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * Shared requests; the platform and region configs are saved (DorlaLioUtils) as they arrive.
 */
class CommonModel : CommonContract.CommonBaseModel {

    /**
     * A new service object is made per call, and no state is kept between requests.
     */
    private fun service() = DorlaLioHttpManager.createService(CommonApiService::class.java)

    /**
     * Asks for the config of the stored region code, which is read from DorlaLioUtils when this
     * method is called.
     */
    override fun requestConfigInfoByRegionCode(): Observable<ConfigRegionBean> {
        return service().requestConfigInfoByRegionCode(DorlaLioUtils.getRegionCode())
            .flatMap { body ->
                val result = object : HttpResultBuilder<ConfigRegionBean>(body) {}.build()
                // This needs both success and non-null data, so a success with no data counts as
                // an error here, unlike requestPayChannelCom.
                if (result.isSuccess && result.data != null) {
                    // The save happens inside flatMap, before the data reaches any subscriber.
                    DorlaLioUtils.saveRegionConfig(result.data)
                    Observable.just(result.data!!)
                } else {
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }
    }

    override fun requestConfigInfo(): Observable<ConfigBean> {
        return service().requestConfigInfo()
            .flatMap { body ->
                val result = object : HttpResultBuilder<ConfigBean>(body) {}.build()
                if (result.isSuccess && result.data != null) {
                    DorlaLioUtils.saveConfig(result.data)
                    Observable.just(result.data!!)
                } else {
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }
    }

    /**
     * A failure gives the region config saved before (or an empty one) instead of an error.
     */
    override fun requestConfigInfoByRegionCodeResumeError(): Observable<ConfigRegionBean> {
        // Any error resumes with one stored or empty item, whether it is a ServicesException from
        // the parse step or a network failure.
        return requestConfigInfoByRegionCode()
            .onErrorResumeNext { Observable.just(DorlaLioUtils.getRegionConfig() ?: ConfigRegionBean()) }
    }

    /**
     * A failure gives an empty AreaCodeBean instead of an error.
     */
    override fun requestAreaCodeConfigResumeError(): Observable<AreaCodeBean> {
        // Unlike the other calls, the success flag is not checked here. Any parsed answer without
        // data, failed or not, gives an empty AreaCodeBean.
        return service().requestAreaCode(DorlaLioUtils.getRegionCode())
            .map { body ->
                object : HttpResultBuilder<AreaCodeBean>(body) {}.build().data ?: AreaCodeBean()
            }
            .onErrorResumeNext { Observable.just(AreaCodeBean()) }
    }

    override fun requestPayChannelCom(): Observable<MutableList<String>> {
        return service().requestPayChannelListCom()
            .flatMap { body ->
                val result = object : HttpResultBuilder<MutableList<String>>(body) {}.build()
                // A success with null data still emits, as an empty list, so subscribers never get
                // null.
                if (result.isSuccess) {
                    Observable.just(result.data ?: mutableListOf())
                } else {
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }
    }

    /**
     * A null id is sent as 0. The raw body is returned unparsed, so the subscriber picks the bean
     * type.
     */
    override fun requestAnnouncementByType(type: Int, contentType: Int, id: Int?): Observable<ResponseBody> {
        return service().requestAnnouncementByType(type, contentType, id ?: 0, DorlaLioUtils.getRegionCode())
    }

    /**
     * Parsed the same way as getRiderInfo and postCheckDevice: a failure throws, and a success
     * without data emits a default-constructed bean.
     */
    override fun requestBadWeather(storeId: Int, lat: Double, lng: Double, deliveryTime: Long): Observable<BadWeather> {
        return service().requestBadWeather(storeId, lat, lng, deliveryTime)
            .flatMap { body ->
                val result = object : HttpResultBuilder<BadWeather>(body) {}.build()
                if (result.isSuccess) {
                    Observable.just(result.data ?: BadWeather())
                } else {
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }
    }

    override fun getRiderInfo(riderId: Int): Observable<RiderInfoBean> {
        return service().getRiderInfo(riderId)
            .flatMap { body ->
                val result = object : HttpResultBuilder<RiderInfoBean>(body) {}.build()
                if (result.isSuccess) {
                    Observable.just(result.data ?: RiderInfoBean())
                } else {
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }
    }

    override fun postCheckDevice(list: List<String>): Observable<CommonBean> {
        // The device list is sent as a single "list" field of the body.
        val body = ParamsBuilder().add("list", list).build()
        return service().postDeviceCommon(body)
            .flatMap { response ->
                val result = object : HttpResultBuilder<CommonBean>(response) {}.build()
                if (result.isSuccess) {
                    Observable.just(result.data ?: CommonBean())
                } else {
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }
    }

    override fun getServeCurrentTime(): Observable<CommonBean> {
        return service().getServeCurrentTime()
            .flatMap { body ->
                val result = object : HttpResultBuilder<CommonBean>(body) {}.build()
                // Server time has no default bean, so missing data is an error.
                if (result.isSuccess && result.data != null) {
                    Observable.just(result.data!!)
                } else {
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }
    }

    /**
     * Returned unparsed, as are reportCity and listReason.
     */
    override fun requestDevConfigVersion(): Observable<ResponseBody> {
        return service().requestDevConfigVersion()
    }

    override fun reportCity(regionCode: Long): Observable<ResponseBody> {
        // Here the region code goes in the body. The other region-bound calls read it from
        // DorlaLioUtils and pass it as an argument.
        val body = ParamsBuilder().add("region_code", regionCode).build()
        return service().reportCity(body)
    }

    override fun listReason(type: Int): Observable<ResponseBody> {
        return service().listReason(type)
    }
}
