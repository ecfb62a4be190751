/*
 * One red packet row. The amount is formatted in the packet's own currency, and the usage text
 * comes from getLastAmountDesc. The selected flag goes to both the tick icon and the content
 * layout, so both can change their look through selectors.
 */
package com.dorlalio.takeaways.module.submit_order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ViewChooseRedPacketItemBinding
import com.dorlalio.takeaways.utils.formatRateSymbolValue

/**
 * 选择红包弹窗的一行：金额、使用条件、是否选中
 */
class ChooseRedItemView : LinearLayout {

    /**
     * Inflated straight into this layout, so the row needs no extra container.
     */
    private val binding = ViewChooseRedPacketItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
    }

    fun update(redPacket: RedPacketBean, select: Boolean) {
        binding.chooseRedPacketItemAmount.text = redPacket.amount.formatRateSymbolValue(redPacket.currency_code)
        binding.chooseRedPacketItemDesc.text = redPacket.getLastAmountDesc()
        binding.ivSelect.isSelected = select
        binding.contentLayout.isSelected = select
    }
}
