/*
 * Reads app facts from the package and its manifest meta-data, such as channel and build time. It
 * joins them with environment, push, device and user ids into a multi-line debug text. Each
 * meta-data lookup goes through getMetaValueByName, which returns null on any failure. When a key
 * is missing, the channel checks return false and the text shows null.
 */
package com.dorlalio.takeaways.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.common.DevVersion
import com.dorlalio.takeaways.http.DorlaLioApiHelper

/**
 *
 * Desc : 与App相关的Utils
 */
object DorlaLioAppUtils {

    /**
     * 包名
     */
    fun getPackageName() : String {
        return DorlaLioApplication.getApplicationObj().packageName
    }

    /**
     * 根据 name 获取 meta_data 中的值
     */
    fun getMetaValueByName(name: String): String? {
        // A missing key, a missing meta-data bundle or a lookup error all end in null; the stack
        // trace is printed and not rethrown.
        return try {
            val appInfo: ApplicationInfo = DorlaLioApplication.getApplicationObj().packageManager
                .getApplicationInfo(
                    DorlaLioApplication.getApplicationObj().packageName,
                    PackageManager.GET_META_DATA
                )
            appInfo.metaData.getString(name)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 是否是 Google 渠道
     */
    fun isGoogleChannel(): Boolean {
        val channel = getChannelValue()
        // Exact, case-sensitive match; a null channel gives false.
        return (channel == "google")
    }

    /**
     * 是否是 Huawei 渠道
     */
    fun isHuaweiChannel(): Boolean {
        val channel = getChannelValue()
        return (channel == "huawei")
    }

    /**
     * 渠道
     */
    fun getChannelValue(): String? {
        return getMetaValueByName("DorlaLio_CHANNEL")
    }

    /**
     * 编译时间
     */
    fun getBuildTime(): String? {
        return getMetaValueByName("DorlaLio_BUILD_TIME")
    }

    /**
     * 设备信息 -->版本号(渠道)、编译时间、包名、RegisterId、uuid
     */
    fun buildDevInfo(devVersion: DevVersion?) : String {
        val channel = getChannelValue()
        val buildTime = getBuildTime()
        val packageName = getPackageName()
        // True marks the text as development; any other environment is marked as test.
        val isDev = DorlaLioApiHelper.isDevEnvironment()
        val pushId = DorlaLioUtils.getPushId(1)
        val deviceId = DorlaLioUtils.getDeviceUUID()
        val uid = DorlaLioUtils.getUid()
        val builderVer = StringBuilder()

        builderVer.append("channel = ")
            .append(channel)
            .append(", build time = ")
            .append(buildTime)
            .append("\r\n")
            .append(packageName)
            .append(if (isDev) "【开发】" else "【测试】")
            .append("\r\n")
            .append("RegisterId = ")
            .append(pushId)
            .append("\r\n")
            .append("deviceId = ")
            .append(deviceId)
            .append("\r\n")
            .append("uuid = ")
            .append(uid)

        // With devVersion present, env and version follow on a new line joined by " | ". When it
        // is null, the failure note is added with no line break, so it runs on after the uuid
        // value.
        devVersion?.apply {
            builderVer.append("\r\n")
                .append("服务端信息 = ")
                .append(this.env)
                .append(" | ")
                .append(this.version)
        } ?: builderVer.append("服务端信息 = 请求失败!!!")
        // The closing hint always starts on its own line, whichever branch ran.
        builderVer.append("\r\n")
            .append("<--长按复制token、uuid、设备ID、RegisterId-->")
        return builderVer.toString()
    }
}
