/*
 * Shows one dialog for a list of red packets: the packet with the largest amount, plus the total
 * number of packets passed in. The caller sets the list with initData, which returns the dialog so
 * it can be chained before show. show then picks the packet and fills the views. If the list is
 * empty, show dismisses the dialog at once. The close button and the use button both only dismiss.
 */
package com.dorlalio.takeaways.module.red_packet.dialog

import android.content.Context
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.DialogRedPacketBinding
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString

/**
 * 首页活动红包弹窗：显示金额最大的一个红包及红包个数（HongBaoDialog2 的新接口版本）
 */
class RedPacketDialog(context: Context) : DorlaLioBaseDialog2<DialogRedPacketBinding>(context) {

    /**
     * Stays empty until initData runs, so calling show without initData takes the empty path and
     * dismisses at once.
     */
    private var redPackets: List<RedPacketBean> = emptyList()

    override fun initViewBinding(): DialogRedPacketBinding = DialogRedPacketBinding.inflate(layoutInflater)

    override fun needTransparentBackground(): Boolean = true

    override fun initLogic() {
        super.initLogic()
        viewBinding.redPacketClose.setOnClickListener { dismiss() }
        viewBinding.redPacketUse.setOnClickListener { dismiss() }
    }

    fun initData(redPackets: List<RedPacketBean>): RedPacketDialog {
        this.redPackets = redPackets
        return this
    }

    /**
     * The data is filled after super.show(), when the views exist.
     */
    override fun show() {
        super.show()
        // maxByOrNull returns null on an empty list, so the dialog already opened by super.show()
        // is dismissed and no view is filled. On ties the first packet wins: amounts 5, 10, 10
        // pick the first 10.
        val item = redPackets.maxByOrNull { it.amount } ?: return dismiss()
        viewBinding.redPacketTitle.text = toResString(R.string.red_packet)
        viewBinding.redPacketIntro.text = item.title_2
        viewBinding.redPacketItemPrice.text = item.amount.formatRateSymbolValue(item.currency_code)
        viewBinding.redPacketItemDesc.text = item.typeValue
        viewBinding.redPacketItemTotal.text = item.lastAmountDesc
        viewBinding.redPacketItemValidTime.text = item.getValidTime()
        // The count covers every packet passed in, not only the one displayed: three packets show
        // 3 even though only the largest is drawn.
        viewBinding.redPacketIntro2.text = toResString(R.string.can_use_red_packet_num, redPackets.size.toString())
    }
}
