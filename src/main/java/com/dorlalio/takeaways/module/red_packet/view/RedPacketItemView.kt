/*
 * Binds one red packet into a row of this LinearLayout: amount, currency symbol, title, threshold
 * text and valid date. setData can be called again on the same view to rebind it.
 */
package com.dorlalio.takeaways.module.red_packet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ViewRedPacketItemBinding
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.stripZerosValue

/**
 * 新用户红包的一项：金额、名称、使用门槛与有效期。
 */
class RedPacketItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated layout as children of this LinearLayout.
     */
    private val bind = ViewRedPacketItemBinding.inflate(LayoutInflater.from(context), this)

    fun setData(data: RedPacketBean) {
        // 金额与货币符号分开显示：符号取自带符号的格式去掉数字部分
        val value = formatRateValue(data.amount, data.currency_code).stripZerosValue()
        bind.redPacketItemPrice.text = value
        bind.redPacketItemCurrencySymbol.text =
            formatRateSymbolValue(data.amount, data.currency_code).replace(Regex("[0-9.,\\s]"), "")
        bind.redPacketItemTitle.text = data.title_2
        bind.redPacketItemDesc.text = data.lastAmountDesc
        bind.redPacketItemValidTime.text = data.validDate
    }
}
