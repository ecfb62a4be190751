/*
 * Logs each URL it is asked about, then returns the common payment interception decision
 * unchanged.
 */
package com.dorlalio.takeaways.module.webview.wing

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.module.webview.pipay.CommonPayInterceptUrl

class WingInterceptUrl : CommonPayInterceptUrl() {

    override fun interceptUrl(activity: Activity, url: String?): Boolean {
        LogUtils.d(url)
        return super.interceptUrl(activity, url)
    }

}
