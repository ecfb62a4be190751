/*
 * Renders one entry of the red packet history: the amount with its currency symbol enlarged, the
 * title, the minimum-spend rule, the validity period, a status stamp and the scope cities. setData
 * does all the work and can be called again to rebind the view.
 */
package com.dorlalio.takeaways.module.walletandwelfare.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ViewRedHistoryItemBinding
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.currencySymbolIsLeft
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString

class RedHistoryItemView:ConstraintLayout{
    lateinit var bind: ViewRedHistoryItemBinding

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.view_red_history_item, this)
        bind = ViewRedHistoryItemBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.view_red_history_item, this)
        bind = ViewRedHistoryItemBinding.bind(rootView)
    }

    fun setData(redPacket: RedPacketBean) {
        val money= redPacket.amount.formatRateSymbolValue(redPacket.currency_code)
        val spannableRedPacket = SpannableString(money)
        // Enlarge the currency symbol on whichever side it is shown
        if (currencySymbolIsLeft()) {
            // Only one character is enlarged, to 24 dp because the second argument is true: with
            // the symbol on the left, "$12.5" gets the span over index 0 to 1; with it on the
            // right, "12.5€" (length 5) gets index 4 to 5.
            spannableRedPacket.setSpan(
                AbsoluteSizeSpan(24,true),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }else{
            spannableRedPacket.setSpan(
                AbsoluteSizeSpan(24,true),
                money.length-1,
                money.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        bind.tvAmount.text = spannableRedPacket
        bind.tvTitle.text = redPacket.title?.currentText
        // Builds the rule label followed by full_use_coupons, filled with the formatted
        // least_amount and typeValue.
        bind.tvLeastAmount.text =
            "${context.getString(R.string.red_packet_rule)}${
                R.string.full_use_coupons.toResString(
                    redPacket.least_amount.formatRateSymbolValue(
                        redPacket.currency_code
                    ), redPacket.typeValue
                )
            }"
        bind.tvTime.text =
            R.string.coupons_valid_time_1.toResString(redPacket.getValidTime(DorlaLioDateUtils.defaultDateFormat4))
        // Only status 3 shows the overdue image; every other status shows the used icon.
        bind.ivStatus.setImageResource(
            if (redPacket.status == 3)
                R.mipmap.red_packet_overdue else R.mipmap.icon_red_used
        )

        // Joins the validity date, the "available" label and scopeCity in square brackets.
        bind.tvLimits.text =
            redPacket.validDate + "${context.getString(R.string.red_packet_available)}[${redPacket.scopeCity}]"
    }
}
