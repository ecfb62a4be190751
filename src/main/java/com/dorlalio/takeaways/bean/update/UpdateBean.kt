/*
 * Holds the update-check response and derives decisions from it. cal_upgrade drives
 * isHasNewVersion (above 0) and isForceUpdate (exactly 2), and pre_down and pre_down_ver drive the
 * pre-download checks. Version checks compare formatVersionStr output against the installed
 * version name from AppUtils. The isOpenPreDownload and isHasNewPreVersion properties forward to
 * the functions of the same name. JvmName gives their getters a different JVM name, so they don't
 * clash with those functions.
 */
package com.dorlalio.takeaways.bean.update

import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.dorlalio.takeaways.utils.toIntValue

class UpdateBean {
    var force_upgrade = 0

    // 强制升级指定版本号
    var force_upgrade_version: String? = null

    /**
     * 判断是否需要更新
     * 大于0: 有新版本
     * 2：强制升级
     */
    var cal_upgrade = 0

    /**
     * 是否过路由强更新
     */
    var is_force_with_version = 0

    /**
     * 强制升级的指定版本号
     */
    var force_version: String? = null
    /**
     * 检查更新
     * 0: 关闭检测
     * 1: 打开检测
     */
    var check_upgrade = 1

    var download_url: String? = null
    var version: String? = null
    var upgrade: String? = null

    /**
     * 预下载 0: 关闭 1: 打开
     */
    var pre_down = 0

    /**
     * 是否显示升级提示框
     */
    fun isHasNewVersion(): Boolean {
        return cal_upgrade > 0
    }

    val isOpenPreDownload: Boolean
        @JvmName("isOpenPreDownloadValue") get() = isOpenPreDownload()

    // 是否开启预下载
    fun isOpenPreDownload(): Boolean {
        return pre_down == 1
    }

    // 截取大版本
    fun getBigVersion(version: String): String {
        val list = version.split(".")
        if (list.size >= 3) {
            return list[0] + "." + list[1] + "." + list[2]
        }
        return version
    }

    // 预下载版本信息
    var pre_down_url: String? = null
    var pre_down_ver: String? = null

    /**
     * 是否强制升级
     */
    fun isForceUpdate(): Boolean {
        return cal_upgrade == 2
    }

    fun isShowDialogWhenHasNewVersion(): Boolean {
        return isHasNewVersion()
    }

    val isHasNewPreVersion: Boolean
        @JvmName("isHasNewPreVersionValue") get() = isHasNewPreVersion()

    fun isHasNewPreVersion(): Boolean {
        // A null or empty pre_down_ver, or an empty installed version name, gives false.
        return isNewVersion(pre_down_ver)
    }

    /**
     * 指定版本是否比客户端当前版本新
     */
    private fun isNewVersion(compareVersion: String?): Boolean{
        val currentVersion = AppUtils.getAppVersionName()
        if (!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(compareVersion)) {
            // This compares strings, and the two-digit padding makes 1.9 (0109) sort below 1.10
            // (0110). It returns true only when compareVersion sorts after the installed version.
            return formatVersionStr(currentVersion).compareTo(formatVersionStr(compareVersion!!)) < 0
        }
        return false
    }

    /**
     * 判断当前版本号是否小于等于强制更新版本号
     */
    private fun currentVersionLowerThanForceUpdateVersion(): Boolean {
        // With no force_upgrade_version set, the current version is never treated as below the
        // forced one.
        if (TextUtils.isEmpty(force_upgrade_version)) {
            return false
        }
        val currentVersion = AppUtils.getAppVersionName()
        if (TextUtils.isEmpty(currentVersion)) {
            return false
        }
        val currentIntValue = formatVersionStr(currentVersion)
        val forceUpdateIntValue = formatVersionStr(force_upgrade_version!!)
        // Uses <= so that an installed version equal to force_upgrade_version also counts.
        return currentIntValue.compareTo(forceUpdateIntValue) <= 0
    }

    // 去掉 -Beta/-Pre 后缀，小于10的段补前导0后拼接
    private fun formatVersionStr(version: String) =
            version.replace("-Beta", "").replace("-Pre", "").split(".")
                    .map { if (it.toIntValue() < 10) "0$it" else it }
                    .joinToString("")

    /**
     * 判断当前版本号等于强制更新版本号
     */
    private fun chooseVersionThanForceUpdateVersion(): Boolean{
        if (TextUtils.isEmpty(force_version)) {
            return false
        }
        val currentVersion = AppUtils.getAppVersionName()
        if (TextUtils.isEmpty(currentVersion)) {
            return false
        }
        val version = formatVersionStr(force_version!!)
        // Only an exact match after normalising counts, so an installed version older or newer
        // than force_version gives false.
        if (formatVersionStr(currentVersion) == version) {
            return true
        }
        return false
    }

    fun getDownloadUrl(): String? {
        return download_url
    }
}
