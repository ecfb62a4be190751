/*
 * Watches URLs opened in a payment web page and maps three result paths to a posted payment result
 * event, then closes the activity. Each match returns true so the URL is treated as handled.
 */
package com.dorlalio.takeaways.module.webview.pipay

import android.app.Activity
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.pay.PayDataEvent
import com.dorlalio.takeaways.bean.pay.PayResultEvent
import com.dorlalio.takeaways.module.webview.common.BaseInterceptUrlInterface
import com.dorlalio.takeaways.module.webview.common.CommPayWebViewActivity
import com.dorlalio.takeaways.utils.toResString

/**
 * 拦截Url
 */
open class CommonPayInterceptUrl : BaseInterceptUrlInterface {

    override fun interceptUrl(activity: Activity, url: String?): Boolean {
        if (url != null) {
            // payInfo is null when the activity is not a CommPayWebViewActivity, and that null is
            // still passed to the event.
            val payInfo = (activity as? CommPayWebViewActivity)?.payInfo
            // Matching is by substring in this order, so a URL holding several paths takes the
            // first branch.
            when {
                url.contains("order/payment-cancel") -> {  //取消支付
                    // Result codes are -1 for cancel, -2 for failure and 0 for success.
                    PayResultEvent.post(PayDataEvent.create(payInfo, 4), -1, R.string.pay_cancel.toResString())
                    activity.finish()

                    return true
                }

                url.contains("order/payment-failed") -> {  // 支付失败
                    PayResultEvent.post(PayDataEvent.create(payInfo, 4), -2, R.string.pay_error.toResString())
                    activity.finish()
                    return true
                }

                url.contains("order/payment-success") -> {  // 支付成功
                    PayResultEvent.post(PayDataEvent.create(payInfo, 4), 0, R.string.pay_success.toResString())
                    activity.finish()
                    return true
                }
            }
        }
        // Null or unmatched URLs return false and are left unhandled here.
        return false
    }
}
