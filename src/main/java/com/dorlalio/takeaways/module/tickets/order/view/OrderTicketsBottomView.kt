package com.dorlalio.takeaways.module.tickets.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.order.TicketsOrderBean
import com.dorlalio.takeaways.module.order.select.OrderSelectActivity
import com.dorlalio.takeaways.module.tickets.order.OrderCommonContract
import com.dorlalio.takeaways.module.tickets.order.OrderTicketsCommonListFragment
import com.dorlalio.takeaways.utils.visible

/**
 * The action bar of a ticket order: select (select modes only), or cancel and pay while the order
 * waits for payment; with no action it is hidden.
 */
class OrderTicketsBottomView : LinearLayout {

    constructor(context: Context) : super(context) {
        // Both constructors inflate the same layout into this view, so it works from code and from
        // XML.
        View.inflate(context, R.layout.view_order_tickets_bottom, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_order_tickets_bottom, this)
    }

    /** Set by the list; otherwise taken from the hosting activity if it shows ticket orders. */
    var orderPresenter: OrderCommonContract.Presenter? = null

    private val tvSelect: TextView by lazy { findViewById(R.id.tvSelect) }
    private val tvCancel: TextView by lazy { findViewById(R.id.tvCancel) }
    private val tvPay: TextView by lazy { findViewById(R.id.tvPay) }

    /**
     * @param type 0 the list row, 1 the detail screen
     */
    fun setOrderData(data: TicketsOrderBean, type: Int, from: String) {
        // Looked up only when unset, so a presenter handed over by the list is kept.
        if (orderPresenter == null) {
            val activity = ActivityUtils.getActivityByContext(context)
            orderPresenter = (activity as? OrderCommonContract.View)?.orderBasePresenter
        }
        val select = OrderTicketsCommonListFragment.isFromSelect(from)
        tvSelect.visible(select)
        // Select mode hides cancel and pay even for an unpaid order.
        tvCancel.visible(!select && data.isWaitPay)
        tvPay.visible(!select && data.isWaitPay)
        // The whole bar is hidden when none of its buttons would show.
        visible(select || data.isWaitPay)

        // Listeners are replaced on every call so a recycled row acts on its current order.
        // Selecting works only inside OrderSelectActivity; elsewhere the tap does nothing.
        tvSelect.setOnClickListener {
            (ActivityUtils.getActivityByContext(context) as? OrderSelectActivity)
                ?.selectOrderComplete(OrderSelectActivity.ORDER_TYPE_TICKETS, data.order_no)
        }
        tvCancel.setOnClickListener {
            // Without an order number or a presenter the tap does nothing.
            data.order_no?.let { orderPresenter?.orderCancel(it, true, true, true) }
        }
        tvPay.setOnClickListener {
            orderPresenter?.orderPay(data)
        }
    }
}
