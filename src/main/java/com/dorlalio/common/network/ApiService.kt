/*
 * Declares the Retrofit call that registers this device with the server and returns its DId data.
 * Callers pass only the timestamp. Every other form field has a Kotlin default, so Build, Hawk
 * storage, PhoneUtils, Utils and Api are read again on each call.
 */
package com.dorlalio.common.network

import android.os.Build
import com.dorlalio.common.model.DorlaLioResult
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.PhoneUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.model.DId
import com.orhanobut.hawk.Hawk
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The lat and lng defaults fall back to a fixed coordinate pair when Api.USER_LAT or Api.USER_LNG
 * is exactly 0.0, so an unset location is never sent as zero. A real coordinate passes through
 * unchanged.
 */
interface ApiService {
    /**
     * 获取DID
     */
    @FormUrlEncoded
    @POST("/v1/session/registerdevice")
    fun getDidRequest(
        @Field("timestamp") timestamp: Long,
        @Field("os") os: String = "ANDROID",
        @Field("os_ver") os_ver: String = android.os.Build.VERSION.RELEASE,
        @Field("system_language") system_language: String = Utils.getSystemLanguage(),
        @Field("register_type") register_type: String = "jiguang",
        @Field("register_id") register_id: String = Hawk.get("REGISTER_ID", ""),
        @Field("device_sn") device_sn: String = PhoneUtils.getDeviceId(),
        @Field("language") language: String = Utils.getV1Language(Api.LANGUAGE),
        @Field("lat") lat: Double = (if (Api.USER_LAT == 0.0) 11.555711 else Api.USER_LAT),
        @Field("lng") lng: Double = (if (Api.USER_LNG == 0.0) 104.923819 else Api.USER_LNG),
        @Field("ver") ver: String = "3.4.0.20220112.1",
        @Field("device_type") device_type: String = android.os.Build.MODEL,
        @Field("register_type2") register_type2: String = Build.BRAND,
        @Field("register_id2") register_id2: String = PhoneUtils.getUniquePsuedoID(),
    ): Observable<DorlaLioResult<DId.DataBean>>
}
