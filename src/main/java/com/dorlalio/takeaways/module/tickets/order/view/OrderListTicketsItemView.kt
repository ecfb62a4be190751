package com.dorlalio.takeaways.module.tickets.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewOrderListTicketsItemBinding

/**
 * List-row variant of the ticket order item; the base class reaches every child view through the
 * getters below.
 */
class OrderListTicketsItemView : OrderTicketsItemBaseView {

    @JvmOverloads
    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflates into this view and sets binding; the getters rely on binding, so they can only be
     * used after this has run.
     */
    override fun bindView() {
        inflate(context, R.layout.view_order_list_tickets_item, this)
        binding = ViewOrderListTicketsItemBinding.bind(rootView)
    }

    lateinit var binding: ViewOrderListTicketsItemBinding

    override fun getOrderStatus(): TextView = binding.tvOrderStatus
    override fun getOrderItemLayout(): LinearLayout = binding.itemLayout
    override fun getOrderItemInfoGoView(): OrderItemInfoView = binding.orderInfoGoView
    override fun getOrderItemInfoBackView(): OrderItemInfoView = binding.orderInfoBackView
    override fun getOrderAllPriceView(): TextView = binding.tvAllPrice
    override fun getOperationBottomView(): OrderTicketsBottomView = binding.operationBottomView
    /**
     * The IDs lienTop and lienBottom are used as the layout names them.
     */
    override fun getOrderLineTop(): View = binding.lienTop
    override fun getOrderLineBottom(): View = binding.lienBottom
    override fun getOrderLineButton(): View = binding.dividerButton
}
