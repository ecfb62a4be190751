/*
 * Fills the order info block from a TicketsOrderBean. setData writes the order number with a
 * copy-to-clipboard action and the formatted creation time. It shows the payment-type row only for
 * orders that have a pay type and no longer wait for payment.
 */
package com.dorlalio.takeaways.module.tickets.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ClipboardUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.order.TicketsOrderBean
import com.dorlalio.takeaways.databinding.ViewOrderTicketsInfoBinding
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible

/**
 * Order number (with copy), order time and, once paid, the payment method of a ticket order.
 */
class OrderTicketsInfoView : LinearLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_order_tickets_info, this)
        bind = ViewOrderTicketsInfoBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_order_tickets_info, this)
        bind = ViewOrderTicketsInfoBinding.bind(rootView)
    }

    lateinit var bind: ViewOrderTicketsInfoBinding

    fun setData(bean: TicketsOrderBean) {
        bind.tvOrderNo.text = bean.order_no
        bind.tvCopy.setOnClickListener {
            ClipboardUtils.copyText(bean.order_no)
            showToast(R.string.copy_success)
        }
        // create_time is in seconds
        bind.tvOrderTime.text = bean.create_time?.let { DorlaLioDateUtils.formatDate(it * 1000, "yyyy-MM-dd HH:mm") }
        // Both conditions are needed: a pay type alone does not show the row while the order still
        // waits for payment.
        val paid = bean.pay_type != null && !bean.isWaitPay
        bind.payTypeLayout.visible(paid)
        bind.line.visible(paid)
        // The text is set only when the row is shown; a hidden row keeps its previous text.
        if (paid) bind.tvPayType.text = bean.getPayTypeName()
    }
}
