/*
 * Holds a server flag and a version string, and decides whether the recommendation feature shows.
 * hasGdMap needs the flag to be 1 and the installed version name to match gd_version after both
 * pass through formatVersionStr.
 */
package com.dorlalio.takeaways.bean.update

import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.dorlalio.takeaways.utils.toIntValue

class ConfigureBean {
    // 是否显示高德推荐的功能
    var is_gd_map = 0

    // 高德推荐的版本
    var gd_version: String? = null

    /**
     * 如果当前版本名称等于服务端返回 版本名称，则认为是华为市场版本
     */
    private fun isHuaweiVersion(): Boolean {
        val currentVersion = AppUtils.getAppVersionName()
        if (!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(gd_version)) {
            // Both sides drop the -Beta and -Pre suffixes and join their dot segments, padding
            // segments below 10 to two digits, so 1.2.10-Beta and 1.2.10 both become 010210 and
            // match.
            return formatVersionStr(currentVersion) == formatVersionStr(gd_version!!)
        }
        return false
    }

    // 去掉 -Beta/-Pre 后缀，小于10的段补前导0后拼接
    private fun formatVersionStr(version: String) =
            version.replace("-Beta", "").replace("-Pre", "").split(".")
                    .map { if (it.toIntValue() < 10) "0$it" else it }
                    .joinToString("")

    /**
     * 是否显示推荐
     */
    fun hasGdMap(): Boolean {
        return is_gd_map == 1 && isHuaweiVersion()
    }
}
