/*
 * Shows an order's number, payment method and creation time inside a rounded white card with 12dp
 * side and 16dp vertical padding. Each constructor applies the same card styling and makes a long
 * press on the order-number text copy whatever that text currently shows. update() fills the three
 * values from an OrderInfoBean and binds the separate copy control to the raw order number. Call
 * update() before relying on either copy gesture, since both read data it supplies.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewOrderDetailOrderInfoBinding
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.secondFormatTime

/**
 * @des:订单 - 号单信息
 */
class OrderDetailOrderInfoView : ConstraintLayout {
    /**
     * Inflating with this view as the parent attaches the layout's children directly to the card;
     * the initializer runs before every constructor body, so the binding is ready when the
     * listeners below are attached.
     */
    private val viewBinding =
        ViewOrderDetailOrderInfoBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context) {
        setBackgroundResource(R.drawable.bg_8_white)
        setPadding(dp(12F), dp(16F), dp(12F), dp(16F))

        viewBinding.apply {
            orderDetailOrderInfoNoValue.setOnLongClickListener {
                // Copies the displayed text, so it copies the formatted number once update() has
                // run and an empty string before that.
                DorlaLioUtils.copy(context, orderDetailOrderInfoNoValue.text.toString())
                return@setOnLongClickListener true
            }
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.bg_8_white)
        setPadding(dp(12F), dp(16F), dp(12F), dp(16F))

        viewBinding.apply {
            orderDetailOrderInfoNoValue.setOnLongClickListener {
                DorlaLioUtils.copy(context, orderDetailOrderInfoNoValue.text.toString())
                return@setOnLongClickListener true
            }
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundResource(R.drawable.bg_8_white)
        setPadding(dp(12F), dp(16F), dp(12F), dp(16F))

        viewBinding.apply {
            orderDetailOrderInfoNoValue.setOnLongClickListener {
                DorlaLioUtils.copy(context, orderDetailOrderInfoNoValue.text.toString())
                return@setOnLongClickListener true
            }
        }
    }

    fun update(orderInfoBean: OrderInfoBean) {
        // The label shows formatOrderNo(), while the copy button below copies the unformatted
        // order_no.
        viewBinding.orderDetailOrderInfoNoValue.text = orderInfoBean.formatOrderNo()
        // The listener is replaced on every update, so it always copies the most recently bound
        // order.
        viewBinding.tvCopyOrderNo.setOnClickListener {
            DorlaLioUtils.copy(context, orderInfoBean.order_no, true)
        }
        viewBinding.orderDetailOrderInfoPayWayValue.text = orderInfoBean.payTypeName
        // The order's create_time is turned into display text by secondFormatTime.
        viewBinding.orderDetailOrderInfoTimeValue.text = orderInfoBean.create_time.secondFormatTime()
    }

    private fun setOrderTags(list: List<String>?) {
        viewBinding.orderDetailOrderInfoTag.removeAllViews()
        if (list != null) {
            for (item in list) {
                val child = inflate(context, R.layout.layout_order_info_tag, null)
                child.findViewById<TextView>(R.id.orderDetailOrderInfoTag)!!.text = item
                viewBinding.orderDetailOrderInfoTag.addView(child)
            }
        }
    }
}
