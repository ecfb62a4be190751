/*
 * Registers the device with the server and stores the returned device_uuid. Both public methods
 * send the same request, built in buildRegisterDeviceObservable. registerDevice turns the response
 * into a Device, or into an error for its subscriber. When the uuid comes back null or empty, it
 * starts registerDeviceAgain. That second request is subscribed here, and only a non-null uuid
 * from it is saved; everything else it returns is ignored.
 */
package com.dorlalio.takeaways.module.common.device

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.device.Device
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.http.SignParamsUtils
import com.dorlalio.takeaways.module.common.CommonApiService
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.PhoneUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class DeviceModel: DeviceContract.DeviceModel {

    override fun registerDevice(): Observable<Device> {
        return buildRegisterDeviceObservable()
            .flatMap {
                val httpResult = object : HttpResultBuilder<Device?>(it) {}.build()
                // A failed result or a missing body becomes a ServicesException, with -1 when the
                // server gives no error code, so the subscriber's error path runs instead of
                // onNext.
                if (!httpResult.isSuccess || httpResult.data == null) {
                    LogUtils.d(httpResult.errorMessage)
                    throw ServicesException(httpResult.errorCode?:-1, httpResult.errorMessage)
                }
                val device = httpResult.data
                val deviceUUID = device?.device_uuid
                // The uuid is passed to saveDeviceUUID before the empty check, even when it is
                // null or empty; the retry below may replace it later.
                DorlaLioUtils.saveDeviceUUID(deviceUUID)
                if (deviceUUID.isNullOrEmpty()) {
                    // The retry runs on its own subscription, so this stream still emits the first
                    // Device without waiting for it.
                    registerDeviceAgain()
                }
                Observable.just(device!!)
            }
    }

    override fun registerDeviceAgain() {
        buildRegisterDeviceObservable()
            .flatMap {
                val httpResult = object : HttpResultBuilder<Device?>(it) {}.build()
                // Only a non-null uuid is saved; an empty string would still be stored, and a
                // failed result changes nothing.
                httpResult?.data?.device_uuid?.let { deviceUUID ->
                    DorlaLioUtils.saveDeviceUUID(deviceUUID)
                }
                Observable.just(1)
            }
            .subscribe({}, {}, {})
    }

    /**
     * 注册设备，获取设备device_uuid
     */
    private fun buildRegisterDeviceObservable(): Observable<ResponseBody> {
        val phoneType = Build.MODEL
        val deviceID = PhoneUtils.getDeviceID(DorlaLioApplication.getApplicationObj())?:""
        val deviceID2 = PhoneUtils.getDeviceID2(DorlaLioApplication.getApplicationObj())?:""
        val psn = PhoneUtils.getPSN()
        // The PSN is read before deviceID2 goes through savePSN, so this request carries whatever
        // getPSN returned beforehand.
        PhoneUtils.savePSN(deviceID2)
        val androidID = PhoneUtils.getAndroidID(DorlaLioApplication.getApplicationObj())
        val ans = SignParamsUtils.getMD5Code(androidID)
        val sysVersion = Build.VERSION.RELEASE
        val language = DorlaLioLanguageUtils.getSystemLanguage()
        // Unix time in whole seconds, for example 1234567 ms becomes "1234".
        val currentTime: String = (System.currentTimeMillis() / 1000).toString()
        // androidID is sent only as its MD5 under ans; the android_id key carries deviceID, the
        // same value as sn.
        val body = ParamsBuilder()
            .add("type",phoneType)
            .add("sn",deviceID)
            .add("os","Android")
            .add("android_id",deviceID)
            .add("os_version",sysVersion)
            .add("version",AppUtils.getAppVersionName())
            .add("user_type",1)
            .add("os_lang",language)
            .add("psn",psn)
            .add("sns",deviceID2)
            .add("ans",ans)
            .add("time", currentTime)
            .build()
        return DorlaLioHttpManager.createService(CommonApiService::class.java)
            .registerDevice(body)
    }

}
