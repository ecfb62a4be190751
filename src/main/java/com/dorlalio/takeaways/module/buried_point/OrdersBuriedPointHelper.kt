/*
 * Reports order analytics events: the order list view and, for an order awaiting payment, its
 * detail view, pay and cancel clicks, the cancel dialog's view and confirm, and cancel success.
 * All of these except the list view carry the same two parameters, business type and order number,
 * built by one private helper, and each method posts a bean to the BuriedPointDelegate singleton.
 */
package com.dorlalio.takeaways.module.buried_point

object OrdersBuriedPointHelper {
    /**
     * Returns a new mutable map on each call, so a caller may add keys without touching other
     * events; eventType goes in unmapped.
     */
    private fun getEventParams(eventType: Int, orderNo: String): HashMap<String, Any> {
        return hashMapOf(
            "业务类型" to eventType,
            "订单号" to orderNo
        )
    }

    fun orderListShow() {
        // Posted by event name only, with no business type or order number.
        BuriedPointDelegate.getInstance().postReportBean("behavior.order_home_page_view")
    }

    //待支付订单页面曝光
    fun orderDetailShow(eventType: Int, orderNo: String) {
        val eventParams = getEventParams(eventType, orderNo)
        val orderDetailShow =
            BuriedPointDelegate.buildReportBean("behavior.order_pay_wait_view", eventParams)
        BuriedPointDelegate.getInstance().postReportBean(orderDetailShow)
    }

    //订单详情页「支付」按钮点击
    fun orderPayClicked(eventType: Int, orderNo: String) {
        val eventParams = getEventParams(eventType, orderNo)
        val orderPayClicked = BuriedPointDelegate.buildReportBean(
            "behavior.order_pay_wait_confirm_click",
            eventParams
        )
        BuriedPointDelegate.getInstance().postReportBean(orderPayClicked)
    }

    //订单详情页「取消」按钮点击
    fun orderCancelClicked(eventType: Int, orderNo: String) {
        val eventParams = getEventParams(eventType, orderNo)
        val orderPayClicked = BuriedPointDelegate.buildReportBean(
            "behavior.order_pay_wait_cancel_click",
            eventParams
        )
        BuriedPointDelegate.getInstance().postReportBean(orderPayClicked)
    }

    //取消支付弹窗的曝光
    fun orderCancelDialogShow(eventType: Int, orderNo: String) {
        val eventParams = getEventParams(eventType, orderNo)
        val orderPayClicked = BuriedPointDelegate.buildReportBean(
            "behavior.order_cancelpay_pop_ups_view",
            eventParams
        )

        BuriedPointDelegate.getInstance().postReportBean(orderPayClicked)
    }

    //取消支付弹窗的确定
    fun orderCancelConfirm(eventType: Int, orderNo: String) {
        val eventParams = getEventParams(eventType, orderNo)
        val orderPayClicked =
            BuriedPointDelegate.buildReportBean("behavior.order_cancelpay_confirm_click", eventParams)
        BuriedPointDelegate.getInstance().postReportBean(orderPayClicked)
    }

    //取消支付成功
    fun orderCancelSuccess(eventType: Int, orderNo: String, from: Int) {
        val eventParams = getEventParams(eventType, orderNo)
        // Adds the cancel way on top of the shared pair; for example from = 2 yields the keys
        // 业务类型, 订单号 and 取消方式 set to 2.
        eventParams["取消方式"] = from
        val orderPayClicked =
            BuriedPointDelegate.buildReportBean("behavior.order_cancelpay_success", eventParams)
        BuriedPointDelegate.getInstance().postReportBean(orderPayClicked)

    }
}
