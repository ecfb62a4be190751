/*
 * Web payment screen built on the generic web view. start packs the URL, a PayInfo and a channel
 * number into extras, and the lazy fields read them back on first use. It appends the payment URL
 * handler to the parent's handler list. Leaving the page after its back history is used up, or
 * closing it, posts a cancelled payment result built from the same PayInfo and channel.
 */
package com.dorlalio.takeaways.module.webview.common

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.pay.PayDataEvent
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.PayResultEvent
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.module.webview.pipay.CommonPayInterceptUrl
import com.dorlalio.takeaways.utils.getIntValue
import com.dorlalio.takeaways.utils.toResString

/**
 * @description: 通用网页支付界面
 */
open class CommPayWebViewActivity : WebViewActivity() {

    companion object {
        const val PAY_URL_NAME = "url_or_loadData"
        const val PAY_INFO_NAME = "value"
        const val PAY_CHANNEL_NAME = "type"

        fun start(context: Context, url: String?, info: PayInfo, payChannel: Int) {
            val intent = Intent(context, CommPayWebViewActivity::class.java)
            intent.putExtra(PAY_URL_NAME, url)
            intent.putExtra(PAY_INFO_NAME, info)
            intent.putExtra(PAY_CHANNEL_NAME, payChannel)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to channel 0 when getIntValue yields null.
     */
    private val payChannel by lazy { intent.getIntValue(PAY_CHANNEL_NAME) ?: 0 }
    val payInfo by lazy { intent.getParcelableExtra<PayInfo>(PAY_INFO_NAME) }

    /**
     * Empty string when the PayInfo extra or its order number is missing.
     */
    val orderNo
        get() = payInfo?.orderNo ?: ""

    override fun buildInterceptUrl(): MutableList<BaseInterceptUrlInterface> {
        val list = super.buildInterceptUrl()
        list.add(CommonPayInterceptUrl())
        return list
    }

    private fun cancelPay() {
        // Reports result code -1 with the localized cancel message.
        PayResultEvent.post(PayDataEvent.create(payInfo,payChannel),-1, R.string.pay_cancel.toResString())
    }

    override fun back() {
        // Only leaving with no page history counts as cancelling; otherwise the parent's back
        // handling runs.
        if (!get().webView.canGoBack()) {
            cancelPay()
            finish()
            return
        }
        super.back()
    }

    override fun onClose() {
        // The cancel result is posted before the parent closes the screen.
        cancelPay()
        super.onClose()
    }

}
