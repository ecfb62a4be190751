/*
 * Payment web page that keeps the user inside the flow. The back and close buttons are hidden at
 * start and after every page start, and shown again only when a page load fails. The back action
 * is overridden to do nothing. A payment URL interceptor is added after the base interceptors, and
 * language parameters on URLs are turned off.
 */
package com.dorlalio.takeaways.module.webview.pipay

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.module.webview.common.BaseInterceptUrlInterface
import com.dorlalio.takeaways.module.webview.common.CommPayWebViewActivity

/**
 * 该界面尽量避免木有返回
 */
open class PiPayWebViewActivity: CommPayWebViewActivity() {

    companion object {

        /**
         * Starts the screen with the URL and the PayInfo under the extras url_or_loadData and
         * value.
         */
        fun start(context: Context, url: String?, payInfo: PayInfo) {
            val intent = Intent(context, PiPayWebViewActivity::class.java)
            intent.putExtra("url_or_loadData", url)
            intent.putExtra("value", payInfo)
            context.startActivity(intent)
        }
    }

    override fun initLogic() {
        super.initLogic()

        showOrHideBackBtn(false)
        showOrHideCloseBtn(false)
    }

    /**
     * 默认实现解析url
     */
    override fun buildInterceptUrl(): MutableList<BaseInterceptUrlInterface> {
        val list = super.buildInterceptUrl()
        list.add(CommonPayInterceptUrl())
        return list
    }


    override fun onPageStartedCallBack(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStartedCallBack(view, url, favicon)
        // The buttons are hidden again on each navigation, so buttons shown after an earlier error
        // disappear once a new page starts.
        showOrHideBackBtn(false)
        showOrHideCloseBtn(false)
    }

    override fun onReceivedErrorCallBack(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedErrorCallBack(view, errorCode, description, failingUrl)
        showOrHideBackBtn(true)
        showOrHideCloseBtn(true)
    }

    override fun urlAddLangParams(): Boolean {
        return false
    }

    override fun back() {
        //该界面尽量避免木有返回
    }
}
