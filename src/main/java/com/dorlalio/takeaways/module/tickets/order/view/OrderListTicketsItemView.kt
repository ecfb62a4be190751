/*
 * Order-list variant of OrderTicketsItemBaseView. It supplies its own layout and hands its child
 * views to the base class through overridden properties.
 */
package com.dorlalio.takeaways.module.tickets.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewOrderListTicketsItemBinding

class OrderListTicketsItemView : OrderTicketsItemBaseView {

    @JvmOverloads
    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * binding is assigned only here. Reading any property below before this runs throws, because
     * binding is lateinit.
     */
    override fun bindView() {
        inflate(context, R.layout.view_order_list_tickets_item, this)
        binding = ViewOrderListTicketsItemBinding.bind(rootView)
    }

    lateinit var binding: ViewOrderListTicketsItemBinding

    /**
     * Each getter reads binding on every access instead of caching the view, so the base class
     * always gets the views of the current binding.
     */
    override val orderStatus: TextView get() = binding.tvOrderStatus
    override val orderItemLayout: LinearLayout get() = binding.itemLayout
    override val orderItemInfoGoView: OrderItemInfoView get() = binding.orderInfoGoView
    override val orderItemInfoBackView: OrderItemInfoView get() = binding.orderInfoBackView
    override val orderAllPriceView: TextView get() = binding.tvAllPrice
    override val operationBottomView: OrderTicketsBottomView get() = binding.operationBottomView
    override val orderLineTop: View get() = binding.lienTop
    override val orderLineBottom: View get() = binding.lienBottom
    override val orderLineButton: View get() = binding.dividerButton
}
