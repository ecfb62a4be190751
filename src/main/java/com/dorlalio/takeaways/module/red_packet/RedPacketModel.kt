/*
 * Wraps the red packet endpoints as RxJava Observables and creates the API service through
 * DorlaLioHttpManager on every call. requestRedPacket, requestNewUserRedPacket and
 * updateRedPacketRead hand back the raw ResponseBody for callers to parse, while the other three
 * parse the body with HttpResultBuilder. Checking falls back to an empty status bean when no data
 * comes back, but picking and listing turn a failed or empty result into an error.
 */
package com.dorlalio.takeaways.module.red_packet

import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.bean.red_packet.RedPacketStatusBean
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.red_packet.api.RedPacketApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class RedPacketModel {

    fun requestRedPacket(): Observable<ResponseBody> {
        // The region code is the only parameter of the general red packet request; the new-user
        // variant sends none.
        val regionCode = DorlaLioUtils.getRegionCode()
        val params = ParamsBuilder()
            .add("region_code", regionCode)
            .build()
        return DorlaLioHttpManager.createService(RedPacketApiService::class.java)
            .requestRedPacket(params)
    }

    fun requestNewUserRedPacket(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(RedPacketApiService::class.java)
            .requestNewUserRedPacket()
    }

    fun checkNewUserRedPacket(): Observable<RedPacketStatusBean> {
        return DorlaLioHttpManager.createService(RedPacketApiService::class.java)
            .checkNewUserRedPacket()
            .flatMap {
                // Success is not checked here: a response without data still emits a default
                // RedPacketStatusBean instead of an error.
                val data = object : HttpResultBuilder<RedPacketStatusBean>(it) {}.build().data
                return@flatMap Observable.just(data ?: RedPacketStatusBean())
            }
    }

    fun pickNewUserRedPacket(token: String): Observable<RedPacketStatusBean> {
        val params = ParamsBuilder()
            .add("rp_token", token)
            .build()
        return DorlaLioHttpManager.createService(RedPacketApiService::class.java)
            .pickNewUserRedPacked(params)
            .flatMap {
                val result = object : HttpResultBuilder<RedPacketStatusBean>(it) {}.build()
                val data = result.data
                // A failure flag and a null payload both count as errors. A throw inside flatMap
                // reaches subscribers through onError, and -1 is used when the server gave no
                // error code.
                return@flatMap if (result.isSuccess && data != null) {
                    Observable.just(data)
                } else {
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }
    }

    fun getNewUserRedPacketList(): Observable<List<RedPacketBean>> {
        return DorlaLioHttpManager.createService(RedPacketApiService::class.java)
            .getNewUserRedPackedList()
            .flatMap {
                val result = object : HttpResultBuilder<List<RedPacketBean>>(it) {}.build()
                val data = result.data
                // Same rule as picking: an empty data field is an error even when the call reports
                // success.
                return@flatMap if (result.isSuccess && data != null) {
                    Observable.just(data)
                } else {
                    throw ServicesException(result.errorCode ?: -1, result.errorMessage)
                }
            }
    }

    fun updateRedPacketRead(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(RedPacketApiService::class.java)
            .updateRedPacketRead()
    }

}
