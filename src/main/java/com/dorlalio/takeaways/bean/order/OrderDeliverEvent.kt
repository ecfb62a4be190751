/*
 * postDelivery wraps a possibly null order list in a new event and posts it on the default
 * EventBus.
 */
package com.dorlalio.takeaways.bean.order

import org.greenrobot.eventbus.EventBus

class OrderDeliverEvent {

    var list : List<OrderInfoBean> ?= null

    companion object{

        fun postDelivery(orders : List<OrderInfoBean>?) {
            val bus = EventBus.getDefault()
            var holder = OrderDeliverEvent()
            holder?.list = orders
            bus.post(holder)
        }
    }
}
