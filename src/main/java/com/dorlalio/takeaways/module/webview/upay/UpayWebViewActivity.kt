/*
 * Hosts a payment page in the shared web view screen and reports a pay result whenever the user
 * leaves it. start passes the URL and pay info as extras; the pay info is read lazily and feeds
 * notifyPayResult. The back path, onClose and the page's JavaScript closeWindow call all post that
 * result before the screen finishes.
 */
package com.dorlalio.takeaways.module.webview.upay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.dorlalio.takeaways.bean.pay.PayDataEvent
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.PayResultEvent
import com.dorlalio.takeaways.module.webview.WebViewActivity

open class UpayWebViewActivity : WebViewActivity() {

    companion object {

        fun start(context: Context, url: String?, payInfo: PayInfo) {
            val starter = Intent(context, UpayWebViewActivity::class.java)
            starter.putExtra("url_or_loadData", url)
            starter.putExtra("value", payInfo)
            context.startActivity(starter)
        }

    }

    /**
     * Lazy, so the extra is read on first use; it is null when the intent has no "value" extra.
     */
    val payInfo: PayInfo? by lazy {
        intent.getParcelableExtra("value")
    }

    fun getOrderNo(): String {
        return payInfo?.orderNo.orEmpty()
    }

    override fun urlAddLangParams(): Boolean {
        return false
    }

    override fun initLogic() {
        super.initLogic()
        get().webView.addJavascriptInterface(AndroidToJs(this), "android")
    }

    /**
     * Web history is used up first, and only a back press with no history left posts the result.
     */
    override fun back() {
        if (get().webView.canGoBack()) {
            get().webView.goBack()
        } else {
            notifyPayResult()
            finish()
        }
    }

    override fun onClose() {
        notifyPayResult()
        super.onClose()
    }

    /**
     * Posts status 8 with code -1 and an empty message, built from whatever payInfo holds, even
     * null.
     */
    private fun notifyPayResult() {
        PayResultEvent
            .post(PayDataEvent.create(payInfo, 8), -1, "")
    }

    inner class AndroidToJs(val activity: Activity) {

        @JavascriptInterface
        fun closeWindow(msg: String?) {
            notifyPayResult()
            activity.finish()
        }

    }

}
