/*
 * Inflates an order expense layout into this LinearLayout and fills it from a ticket order.
 * setOrder overwrites each price entry's passenger count, hands the entries to the details view
 * and shows their summed total. Both constructors inflate first and bind second, so bind is set
 * before setOrder can run.
 */
package com.dorlalio.takeaways.module.tickets.order.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.order.TicketsOrderBean
import com.dorlalio.takeaways.databinding.ViewOrderExpenseListBinding
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.utils.formatPrice

class OrderExpenseListView : LinearLayout {

    @JvmOverloads
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_order_expense_list, this)
        bind = ViewOrderExpenseListBinding.bind(rootView)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_order_expense_list, this)
        bind = ViewOrderExpenseListBinding.bind(rootView)
    }

    lateinit var bind: ViewOrderExpenseListBinding

    fun setOrder(bean: TicketsOrderBean) {
        bean.price?.forEach {
            // Counts are written before setData so that the details view receives entries that
            // already carry their pax numbers.
            it.number = TicketsHelper.getPaxNumber(it.type, bean.passenger)
        }
        bean.price?.let { bind.expenseDetailsView.setData(it) }
        var allPrice = 0.0
        bean.price?.forEach {
            // A null number counts as one passenger, so allPrice 120.0 with number 2 adds 240.0,
            // and with number null it adds 120.0.
            allPrice += it.allPrice * (it.number ?: 1)
        }
        // With a null price list the total stays 0.0 and is still shown after a literal dollar
        // sign.
        bind.tvAllPrice.text = "$${allPrice.toString().formatPrice()}"
    }
}
