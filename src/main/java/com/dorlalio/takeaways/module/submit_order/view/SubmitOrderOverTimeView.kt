/*
 * Shows the merchant's overtime compensation rules during checkout, and the overtime status on
 * order details. The rule and the delivery fee arrive separately, and each one redraws, so the
 * text uses whichever values are present at that moment. The info icon opens a dialog with the
 * same items one per line. setOrderInfo switches the view into the status mode instead.
 */
package com.dorlalio.takeaways.module.submit_order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.submit_order.Fee
import com.dorlalio.takeaways.bean.submit_order.OverTimeRule
import com.dorlalio.takeaways.bean.submit_order.OverTimeRuleBean
import com.dorlalio.takeaways.databinding.ViewSubmitOrderOverTimeBinding
import com.dorlalio.takeaways.module.common.dialog.CommonSingleBtnDialog
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

/**
 * 超时赔付：提交订单时显示商家的超时赔付规则（赔付按配送费的比例或红包），订单详情里显示是否已超时
 */
class SubmitOrderOverTimeView : LinearLayout {

    private val binding = ViewSubmitOrderOverTimeBinding.inflate(LayoutInflater.from(context), this)
    private var rule: OverTimeRule? = null
    private var fee: Fee? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
        binding.ivRule.setOnClickListener {
            // The text is built when the icon is clicked, so it reflects the current rule and fee.
            CommonSingleBtnDialog(context).setTitleTips(R.string.over_time_rule_title)
                .setMsg(buildRuleText("\n")).show()
        }
        binding.statusLayout.visible(false)
        binding.tvOverTimeStatus.visible(false)
        upViewData()
    }

    fun setRuleData(rule: OverTimeRule?) {
        this.rule = rule
        upViewData()
    }

    fun setDistributionFee(fee: Fee?) {
        this.fee = fee
        upViewData()
    }

    /**
     * 按当前规则刷新，外卖时重新显示（自取时页面会隐藏外层）
     */
    fun upViewData() {
        // A null rule or an empty config hides the view.
        val show = rule?.isShowView() == true && !rule?.config.isNullOrEmpty()
        binding.tvOverTimeRule.text = if (show) buildRuleText("；") else null
        visible(show)
        (parent as? View)?.visible(show)
    }

    private fun buildRuleText(separator: String): String {
        // A null config gives an empty string.
        return rule?.config.orEmpty().joinToString(separator) { compensateText(it) }
    }

    private fun compensateText(bean: OverTimeRuleBean): String {
        // Example: redpacket_amount null, delivery_fee 5.0 and compensate 0.5 give 2.5. A
        // redpacket_amount of 3.0 gives 3.0 whatever the fee. Without a fee, the fee-based amount
        // is 0.
        val redPacket = bean.redpacket_amount ?: 0.0
        // 有红包金额时赔红包，否则按配送费比例赔付
        val amount = if (redPacket > 0.0) redPacket
        else OperationUtils.multiply(fee?.delivery_fee ?: 0.0, bean.compensate ?: 0.0, 2)
        // A null overtime is shown as 0 minutes. The currency comes from the fee.
        return R.string.over_time_rule_item.toResString(bean.overtime ?: 0, amount.formatRateSymbolValue(fee?.currency_code))
    }

    /**
     * 订单详情：送达晚于预计时间时显示超时分钟数
     */
    fun setOrderInfo(orderInfo: OrderInfoBean) {
        // The delivery-specific expected time is used when it is positive, otherwise
        // expected_time.
        val expected = if (orderInfo.delivery_expected_time > 0) orderInfo.delivery_expected_time else orderInfo.expected_time
        // The division is integer division. Example: completion 390 after the expected time gives
        // 6, while a gap of 59 gives 0, so nothing shows.
        val overMinutes = if (expected > 0 && orderInfo.order_completed_time > expected) (orderInfo.order_completed_time - expected) / 60 else 0L
        val show = overMinutes > 0
        // The rule parts are hidden in this mode. Unlike upViewData, the parent's visibility is
        // left alone.
        binding.ivRule.visible(false)
        binding.tvOverTimeRule.visible(false)
        binding.tvOverTimeStatus.visible(show)
        binding.tvOverTimeStatus.text = if (show) R.string.over_time_status.toResString(overMinutes) else null
        visible(show)
    }
}
