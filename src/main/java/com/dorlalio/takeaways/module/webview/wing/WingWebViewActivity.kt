/*
 * Runs the Wing payment page on the PiPay web view screen, with a single Wing URL interceptor and
 * no language parameters on the URL. start passes the URL and pay info as extras. Each received
 * title is checked, so the payment notify page shows a fixed title instead of its own text.
 */
package com.dorlalio.takeaways.module.webview.wing

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.module.webview.common.BaseInterceptUrlInterface
import com.dorlalio.takeaways.module.webview.pipay.PiPayWebViewActivity

class WingWebViewActivity : PiPayWebViewActivity() {

    companion object {

        fun start(context: Context, url: String?, payInfo: PayInfo) {
            val starter = Intent(context, WingWebViewActivity::class.java)
            starter.putExtra("url_or_loadData", url)
            starter.putExtra("value", payInfo)
            context.startActivity(starter)
        }

    }

    /**
     * A new list holding only the Wing interceptor replaces whatever the parent would build.
     */
    override fun buildInterceptUrl(): MutableList<BaseInterceptUrlInterface> {
        val list: MutableList<BaseInterceptUrlInterface> = ArrayList()
        list.add(WingInterceptUrl())
        return list
    }

    override fun onReceivedTitleCallBack(view: WebView, title: String) {
        // Matched as a substring, so any title that includes this address gets the fixed title.
        if (title.contains("https://api.shop-service.example/payment/notify/notify/")) {
            // 支付回调页面的标题显示为 Wing
            LogUtils.d("标题显示")
            setTitleValue("Wing")
        } else {
            super.onReceivedTitleCallBack(view, title)
        }
    }

    override fun urlAddLangParams(): Boolean {
        return false
    }

}
