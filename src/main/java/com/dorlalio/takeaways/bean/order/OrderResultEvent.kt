/*
 * An EventBus message that tells subscribers what happened to an order, marked by one of the TYPE_
 * codes. post builds an event from a type and an optional message and sends it on the default bus,
 * with list left null.
 */
package com.dorlalio.takeaways.bean.order

import org.greenrobot.eventbus.EventBus

data class OrderResultEvent(
    var type: Int = 0,
    var message: String? = null
) {
    var list: List<OrderInfoBean>? = null

    companion object {

        fun post(type: Int, msg: String? = null) {
            EventBus.getDefault().post(OrderResultEvent(type, msg))
        }

        const val TYPE_DEFAULT = 0

        const val TYPE_CANCEL = 1

        const val TYPE_CONFIRM = 2

        const val TYPE_REFRESH_DETAIL = 3

        const val TYPE_PAY_TIME_OUT = 4

        const val TYPE_PAID_OUT = 5
    }

}
