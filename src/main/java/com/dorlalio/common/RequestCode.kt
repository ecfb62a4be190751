/*
 * Request codes for Huawei account sign-in and APK installation results.
 */
package com.dorlalio.common

object RequestCode {
    // 请求获取HuaWei账号信息的RequestCode
    const val HUAWEI_AUTH_LOGIN = 12345

    // 请求安装apk包的RequestCode
    const val INSTALL_APK = 12346
}
