/*
 * Shows one promotion row in an order summary and returns the discount amount it displays. The
 * binding is inflated into this layout when it is constructed, and each constructor then centres
 * its children vertically. A caller invokes update with a promotion and at most one amount source.
 * The submit-order amounts give a live calculation, and the order info gives the figures from
 * order detail. The title, the first-order marker and the negative amount text are filled in, and
 * the same amount is returned so the caller can add up the totals.
 */
package com.dorlalio.takeaways.module.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.submit_order.SubmitOrderAmount
import com.dorlalio.takeaways.databinding.ViewOrderDetailDiscountItemBinding
import com.dorlalio.takeaways.module.submit_order.SubmitOrderHelper
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.visible

class OrderPromotionItemView : LinearLayout {

    private val viewBinding =
        ViewOrderDetailDiscountItemBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * If both sources are null, the amount text is left as it was and 0.0 is returned. If both are
     * given, the order info block runs last, so its amount and text win.
     */
    fun update(
        promotion: PromotionBase,
        submitOrderAmount: SubmitOrderAmount? = null,
        orderInfo: OrderInfoBean? = null
    ): Double {
        val iconRes = PromotionBase.getCampaignsImageRes(promotion)
        viewBinding.apply {
            ivIcon.apply {
                visibility = GONE
                setImageResource(iconRes)
            }
            tvTitle.text = promotion.getPromotionTitle()

            // For any other type, the first-order image keeps whatever visibility it had before.
            if (promotion.type == 1) {
                submitOrderFirstImage.visible(promotion.show_amount ?: 0.0 > promotion.amount)
            }
        }

        var amount = 0.0
        if (submitOrderAmount != null) {
            if (promotion.isBelongDeliveryFee) {
                // For a promotion that applies to the delivery fee, the discount is worked out
                // from the delivery fee and from the subtotal without delivery fee and VAT.
                amount = promotion.calculateCostFree(
                    submitOrderAmount.getDevliveryFee(),
                    submitOrderAmount.getTotalAmountExceptDeliveryFeeAndVat(),
                    true
                )
                viewBinding.tvAmount.text = "-${amount.addCurrencySymbol()}"
            } else {
                amount = promotion.getAmount()
                viewBinding.tvAmount.text = "-${promotion.getAmount().addCurrencySymbol()}"
            }

        }

        if (orderInfo != null) {
            //订单详情里面的满减显示与submit order的满减金额计算不同
            if (promotion.isPlatformFreight) {
                // 减免的是配送费
                amount = OperationUtils.sub(orderInfo.delivery_fee, promotion.amount)
                viewBinding.tvAmount.text = "-${orderInfo.formatPriceValue(amount)}"
            } else {
                amount = promotion.amount
                viewBinding.tvAmount.text = "-${orderInfo.formatPriceValue(promotion.amount)}"
            }
        }

        // The click listener is set again on every update call, and each new one replaces the
        // previous one.
        viewBinding.submitOrderFirstImage.setOnClickListener {
            showTipsPop(it, R.string.order_promotion_first_tips)
        }
        return amount
    }

    private fun showTipsPop(anchor: View, strResId: Int) {
        SubmitOrderHelper.showPopTipsWindow(anchor, strResId)
    }
}
