/*
 * Decides whether a URL is taken away from the web view. App links go to in-app screens first.
 * Alipay and WeChat schemes are handed to an external app, and any other scheme that is not http
 * or file is offered to the system as a view intent. It returns true only when one of these
 * hand-offs succeeds, so a failed launch falls through to the next rule.
 */
package com.dorlalio.takeaways.module.webview.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dorlalio.library.base.utils.HttpUrlUtils
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils

class CommonInterceptUrl : BaseInterceptUrlInterface {
    override fun interceptUrl(activity: Activity, url: String?): Boolean {
        // A null URL is never intercepted.
        if (url == null) return false
        val uri = Uri.parse(url)
        // 拦截自定义的 dorlaLio 链接跳转到 App 其他页面
        if (DorlaLioAppLinkUtils.openActivityByUri(activity, uri)) return true
        // 打开可以直接跳转到支付宝或微信的链接
        if (
                url.startsWith("alipays://")
                || url.startsWith("alipay://")
                || url.startsWith("weixin://")
        ) {
            // If no app can take the intent, the exception is logged and checking moves on to the
            // next rule.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 除了 http 和 file 协议之外，拦截所有支持跳转到其他第三方的链接
        if (!HttpUrlUtils.isHttpUrl(url) && !HttpUrlUtils.isFileUrl(url)) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }
}
