/*
 * Models one action button on an order: display text in title, an action key in fetature, a
 * highlight flag, and an optional deadline. The companion factories each build one preset button
 * with fixed Chinese text and a fixed key, so callers pick a factory rather than calling the
 * constructors. Only pay() fills dateLine; every other preset leaves it null.
 */
package com.dorlalio.takeaways.bean.order

class OrderStatusButton {
    var title: String? = null
    var haveLight = false//是否高亮显示
    /**
     * Action key set by each factory, such as "pay" or "cancel"; commenting() uses "comment" while
     * commented() uses "commented", so the two review buttons have different keys.
     */
    var fetature: String? = null
    /**
     * Stays null unless the button comes from pay(), which copies its argument in after
     * construction.
     */
    var dateLine: Long? = null

    constructor(
        title: String?,
        fetature: String?,
        haveLight: Boolean
    ) {
        this.title = title
        this.haveLight = haveLight
        this.fetature = fetature
    }

    constructor()

    /**
     * Leaves haveLight at its default false, so buttons built this way are never highlighted.
     */
    constructor(title: String?, fetature: String?) {
        this.title = title
        this.fetature = fetature
    }

    companion object {

        /**
         * 去支付
         */
        fun pay(dateLine: Long): OrderStatusButton {
            val button = OrderStatusButton("去支付", "pay", true)
            button.dateLine =dateLine
            return button
        }

        /**
         * 取消订单
         */
        fun cancel(): OrderStatusButton {
            return OrderStatusButton(
                "取消订单",
                "cancel",
                false
            )
        }

        /**
         * 再来一单
         */
        fun again(haveLight: Boolean = true): OrderStatusButton {
            return OrderStatusButton(
                "再来一单",
                "again",
                haveLight
            )
        }

        /**
         * 去评价
         */
        fun commenting(): OrderStatusButton {
            return OrderStatusButton(
                "去评价",
                "comment",
                true
            )
        }

        /**
         * 查看评价
         */
        fun commented(): OrderStatusButton {
            return OrderStatusButton(
                "查看评价",
                "commented",
                false
            )
        }

        /**
         * 确认送达
         */
        fun sure(haveLight: Boolean = true): OrderStatusButton {
            return OrderStatusButton(
                "确认送达",
                "sure",
                haveLight
            )
        }

        /**
         * 申请退款
         */
        fun refund(): OrderStatusButton {
            return OrderStatusButton(
                "申请退款",
                "refund",
                false
            )
        }

        /**
         * 联系商家
         */
        fun contactStore(): OrderStatusButton {
            return OrderStatusButton(
                "联系商家",
                "contactStore",
                false
            )
        }

        /**
         * 二维码
         */
        fun QRCode(): OrderStatusButton {
            // One of four presets highlighted by default, with pay() and commenting(), and again()
            // and sure() unless the caller passes false.
            return OrderStatusButton("二维码", "QRCode", true)
        }

        /**
         * 催单
         */
        fun reminders(): OrderStatusButton {
            return OrderStatusButton("催单", "reminders", false)
        }

        /**
         * 申请平台介入
         */
        fun contactPlatform(): OrderStatusButton {
            return OrderStatusButton(
                "申请平台介入",
                "contactPlatform",
                false
            )
        }
    }
}
