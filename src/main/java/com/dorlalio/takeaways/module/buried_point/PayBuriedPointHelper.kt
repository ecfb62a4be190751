/*
 * Reports payment-page analytics events: page view, pay click, success, failure and recharge
 * click. Every event carries a business type code derived from PayInfo.businessType and, for type
 * 1, from whether the order has a super store; click, success and failure also add a
 * cash-or-online flag and the channel id. Each public method returns early on a null PayInfo, and
 * all but the page view also on a null PayChannel.
 */
package com.dorlalio.takeaways.module.buried_point

import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.pay.PayInfo

object PayBuriedPointHelper {

    /**
     * Remaps codes: 1 gives 5 with a super store and 1 otherwise, 2 and 3 swap, 4 and 6 stay, 5
     * gives 7, and null or any other code gives 1. For example businessType 3 is reported as 2.
     */
    private fun getBusinessType(payInfo: PayInfo?, orderInfoBean: OrderInfoBean?): Int {
        return when (payInfo?.businessType) {
            1 -> {
                // A null orderInfoBean makes this false, so type 1 then stays 1.
                if (orderInfoBean?.haveSuperStore() == true) {
                    5 // 超市订单
                } else {
                    1
                }
            }
            3 -> 2
            2 -> 3
            4 -> 4
            5 -> 7
            6 -> 6
            else -> 1
        }
    }

    private fun getEventLogData(payInfo: PayInfo?, orderInfoBean: OrderInfoBean?): HashMap<String, Any> {
        val eventLogData = hashMapOf<String, Any>()
        eventLogData["业务类型"] = getBusinessType(payInfo, orderInfoBean)
        return eventLogData
    }

    /**
     * 支付页 曝光
     */
    fun payActivityView(payInfo: PayInfo?, orderInfoBean: OrderInfoBean? = null) {
        // Returns before building anything when payInfo is null; orderInfoBean may be null.
        payInfo?:return
        val eventLogData = getEventLogData(payInfo,orderInfoBean)
        val bean = BuriedPointDelegate.buildReportBean("behavior.pay_page_view", eventLogData)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    /**
     * 点击支付
     */
    fun clickPayAction(payInfo: PayInfo?, payChannel: PayChannel?, orderInfoBean: OrderInfoBean?) {
        payInfo?:return
        payChannel?:return
        val eventLogData = getEventLogData(payInfo,orderInfoBean)
        // Only two classes are recorded, 1 for cash and 2 for any other channel; the exact channel
        // goes in 渠道id.
        eventLogData["支付方式"] = if (payChannel.isCash()) {
            1 // 现金支付
        } else {
            2 // 在线支付
        }
        eventLogData["渠道id"] = payChannel.payment_channel
        val bean = BuriedPointDelegate.buildReportBean("behavior.pay_page_confirm_click", eventLogData)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    /**
     * 支付成功
     */
    fun paySuccessAction(payInfo: PayInfo?, payChannel: PayChannel?, orderInfoBean: OrderInfoBean?) {
        payInfo?:return
        payChannel?:return
        val eventLogData = getEventLogData(payInfo,orderInfoBean)
        eventLogData["支付方式"] = if (payChannel.isCash()) {
            1 // 现金支付
        } else {
            2 // 在线支付
        }
        eventLogData["渠道id"] = payChannel.payment_channel
        val bean = BuriedPointDelegate.buildReportBean("behavior.pay_order_success", eventLogData)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    /**
     * 支付失败
     */
    fun payFailAction(payInfo: PayInfo?, payChannel: PayChannel?, orderInfoBean: OrderInfoBean?, errorCode: String? = null) {
        payInfo?:return
        payChannel?:return
        val eventLogData = getEventLogData(payInfo,orderInfoBean)
        eventLogData["支付方式"] = if (payChannel.isCash()) {
            1 // 现金支付
        } else {
            2 // 在线支付
        }
        eventLogData["渠道id"] = payChannel.payment_channel
        // The key is added only when a code is given, so failures without one carry no 错误码 entry.
        errorCode?.let {
            eventLogData["错误码"] = it
        }
        val bean = BuriedPointDelegate.buildReportBean("behavior.pay_order_fail", eventLogData)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    /**
     * 在支付页面点击充值
     */
    fun payRechargeClick(payInfo: PayInfo?, payChannel: PayChannel?, orderInfoBean: OrderInfoBean?) {
        payInfo?:return
        payChannel?:return
        val eventLogData = getEventLogData(payInfo,orderInfoBean)
        // The bean is built and posted here, like the other pay events.
        val bean = BuriedPointDelegate.buildReportBean("behavior.pay_page_recharge_click", eventLogData)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }
}
