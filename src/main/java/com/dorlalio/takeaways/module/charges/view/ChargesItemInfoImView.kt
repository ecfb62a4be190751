package com.dorlalio.takeaways.module.charges.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewChargesItemImInfoBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One top-up order in the order picker: the number topped up, the amount paid, the status the
 * server gives and the time it was made.
 */
class ChargesItemInfoImView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val bind: ViewChargesItemImInfoBinding

    init {
        orientation = VERTICAL
        // The layout is inflated with this view as its parent, so its children stack vertically
        // inside it.
        bind = ViewChargesItemImInfoBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setData(order: OrderInfoBean?) {
        bind.chargesItemInfoPhone.text = order?.store_mobile
        bind.chargesItemInfoPrice.text = order?.formatPriceValue(order.total_pay_price)
        bind.chargesItemInfoStatus.text = order?.statusMsg
        // create_time 为秒
        bind.chargesItemInfoTime.text = order?.create_time?.takeIf { it > 0 }?.let {
            // The time is formatted in the device's default locale.
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(it * 1000))
        }
    }
}
