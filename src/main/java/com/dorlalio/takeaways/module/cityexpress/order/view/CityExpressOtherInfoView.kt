/*
 * Fills one white rounded card with a title and three label/value rows, reusing the same views for
 * payment, delivery or order details. The caller picks the section with one of the companion
 * constants and passes an OrderInfoBean. update then writes the title and all three rows from that
 * bean. Two private helpers turn the expected delivery time and the distance into display strings.
 */
package com.dorlalio.takeaways.module.cityexpress.order.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewCityExpressOtherInfoBinding
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatDigits
import com.dorlalio.takeaways.utils.secondFormatTime
import com.dorlalio.takeaways.utils.subZeroAndDot
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class CityExpressOtherInfoView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Section selectors for update; any other value leaves the card's text as it was.
     */
    companion object{
        const val TYPE_PAY = 1
        const val TYPE_DELIVER = 2
        const val TYPE_ORDER = 3
    }

    /**
     * Inflates the layout with this view as parent, so the bound rows live inside this
     * ConstraintLayout.
     */
    private val viewBinding: ViewCityExpressOtherInfoBinding = ViewCityExpressOtherInfoBinding.bind(
        inflate(
            context,
            R.layout.view_city_express_other_info,
            this
        )
    )

    init {
        setBackgroundResource(R.drawable.bg_8_white)
        setPadding(
            dp(16f),
            dp(16f),
            dp(16f),
            dp(16f)
        )
    }

    fun update(type: Int, orderInfo: OrderInfoBean) {
        if (type == TYPE_PAY) {
            viewBinding.tvTitle.setText(R.string.pay_info)
            viewBinding.tvSubtitle1.setText(R.string.delivery_fee)
            viewBinding.tvValue1.text = orderInfo.formatPriceValue(orderInfo.total_price)
            viewBinding.tvSubtitle2.setText(R.string.red_packet)
            // The red packet amount is shown as a deduction by putting a minus sign in front of
            // the formatted price.
            viewBinding.tvValue2.text =
                "-" + orderInfo.formatPriceValue(orderInfo.redpacketAmount)
            viewBinding.tvSubtitle3.setText(R.string.actually_paid)
            viewBinding.tvValue3.text =
                orderInfo.formatPriceValue(orderInfo.total_pay_price)
        } else if (type == TYPE_DELIVER) {
            viewBinding.tvTitle.setText(R.string.delivery_info)
            viewBinding.tvSubtitle1.setText(R.string.delivery_time)
            viewBinding.tvValue1.text = getExpectTimeStr(orderInfo)
            viewBinding.tvSubtitle2.setText(R.string.delivery_distance)
            viewBinding.tvValue2.text = getDistance(orderInfo)
            viewBinding.tvSubtitle3.setText(R.string.deliver)
            // Without an assigned rider the row shows a dash placeholder instead of a name.
            viewBinding.tvValue3.text = if (orderInfo.riderInfo != null) {
                orderInfo.riderInfo?.nickname
            } else {
                "- -"
            }
        } else if (type == TYPE_ORDER) {
            viewBinding.tvTitle.setText(R.string.order_info)
            viewBinding.tvSubtitle1.setText(R.string.order_no)
            viewBinding.tvValue1.text = orderInfo.formatOrderNo()
            // The copy action is made visible only in the order section, and its click copies the
            // raw order_no rather than the formatted text shown in tvValue1.
            visible(viewBinding.tvAction1, true)
            viewBinding.tvAction1.setOnClickListener {
                DorlaLioUtils.copy(context, orderInfo.order_no, true)
            }
            viewBinding.tvSubtitle2.setText(R.string.order_time)
            viewBinding.tvValue2.text = secondFormatTime(orderInfo.create_time)
            viewBinding.tvSubtitle3.setText(R.string.payment_method)
            // A cancelled order that was never paid shows the not-paid string instead of a payment
            // type name.
            viewBinding.tvValue3.text =
                if (orderInfo.isCancel && orderInfo.isNotPay) {
                    toResString(R.string.not_pay)
                } else {
                    orderInfo.payTypeName
                }
        }
    }

    /**
     * A positive delivery_expected_time is formatted as a time; zero or less falls back to the
     * as-soon-as-possible string.
     */
    private fun getExpectTimeStr(orderInfo: OrderInfoBean): String {
        return if (orderInfo.delivery_expected_time > 0) {
            secondFormatTime(orderInfo.delivery_expected_time)
        } else {
            toResString(R.string.delivery_ASAP)
        }
    }

    /**
     * Distances under 1000 are shown in metres, truncated by toInt, so 850.6 becomes 850m. From
     * 1000 up the value is divided by 1000, so 2345 becomes 2.345 before formatDigits(1) and
     * subZeroAndDot shape the km text.
     */
    private fun getDistance(orderInfo: OrderInfoBean): String {
        return if (orderInfo.distance < 1000) {
            orderInfo.distance.toInt().toString() + "m"
        } else {
            subZeroAndDot((orderInfo.distance / 1000).formatDigits(1).toString()) + "km"
        }
    }
}
