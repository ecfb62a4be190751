/*
 * Holds a channel name and per-channel deep links for paying through an external app or web page.
 * The flags compare payment_channel without regard to case, so "ABA" and "aba" both match.
 * buildPayParams uses the flags to pick which link to parse.
 */
package com.dorlalio.takeaways.bean.pay

import android.net.Uri

//网页支付渠道参数
class WebPayInfo {

    var payment_channel: String? = null  //支付类型

    var abapay_deeplink: String? = null

    var upayDeeplink: String? = null

    var deep_link: String? = null

    var one_click_pay: String? = null

    var rebackurl: String? = null

    var businessType: Int? = 6//1=外卖 2=充值 3=海鲜订单

    val isABAPay: Boolean
        get() = "aba".equals(payment_channel, ignoreCase = true)

    val isUpay: Boolean
        get() = "upay".equals(payment_channel, ignoreCase = true)

    val isOnePay: Boolean
        get() = "becl".equals(payment_channel, ignoreCase = true)

    val isUnionPay: Boolean
        get() = "unionpay".equals(payment_channel, ignoreCase = true)

    val isAcledaPay: Boolean
        get() = "ACLEDA_PAY".equals(payment_channel, ignoreCase = true)

    /**
     * Branches are tried in order and the first match wins. Union pay and unknown channels have no
     * branch, so they fall to "", which parses to an empty Uri.
     */
    fun buildPayParams(): Uri {
        val uriString = when {
            isABAPay -> {
                abapay_deeplink
            }
            isUpay -> {
                upayDeeplink
            }
            isOnePay -> {
                one_click_pay
            }
            isAcledaPay -> {
                deep_link
            }
            else -> {
                ""
            }
        }

        return Uri.parse(uriString)
    }
}
