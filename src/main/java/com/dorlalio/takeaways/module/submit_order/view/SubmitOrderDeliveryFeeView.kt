/*
 * A white card on the order submission screen that shows the delivery fee, its label and, for
 * takeaway orders, the promotions that count against the delivery fee. Callers set the fee, the
 * delivery method, the order amount and the promotion list one at a time. Each setter stores its
 * value in a field, and every setter except updateFee rebuilds the promotion rows from the current
 * values of those fields. getRealDeliveryFee takes the fee and subtracts the summed reductions of
 * the delivery-fee promotions.
 */
package com.dorlalio.takeaways.module.submit_order.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.submit_order.Fee
import com.dorlalio.takeaways.bean.submit_order.SubmitOrderAmount
import com.dorlalio.takeaways.databinding.ViewSubmitOrderDeliveryFeeBinding
import com.dorlalio.takeaways.module.order.view.OrderPromotionItemView
import com.dorlalio.takeaways.module.submit_order.SubmitOrderHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.visible

class SubmitOrderDeliveryFeeView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Inflating with this view as the parent attaches the layout's children directly to the
     * LinearLayout. The property is declared above the init block, so the binding exists before
     * init uses it.
     */
    private val viewBinding: ViewSubmitOrderDeliveryFeeBinding =
        ViewSubmitOrderDeliveryFeeBinding.inflate(LayoutInflater.from(context), this)
    private var deliveryFree: Fee? = null
    private var isTakeaway = true
    private var submitOrderAmount: SubmitOrderAmount? = null
    var promotions: ArrayList<out PromotionBase>? = null

    init {
        setBackgroundResource(R.drawable.bg_8_white)
        orientation = VERTICAL
        viewBinding.submitOrderDeliveryFeeImg.setOnClickListener {
            SubmitOrderHelper.showDeliveryFeePopTipsWindow(it, R.string.delivery_fee_desc)
        }
        // Shows a zero fee and the default title before any fee data arrives.
        updateFee(null)
    }

    fun updateDeliveryMethod(isTakeaway: Boolean?) {
        // A null method counts as takeaway. Non-takeaway hides the whole card.
        this.isTakeaway = isTakeaway ?: true
        updateDeliveryFreeVisible(this.isTakeaway)
        // When the method is not takeaway, existing rows are left as they are, but the card is
        // hidden.
        if (!this.isTakeaway) return
        resetDeliveryFeePromotionItemView()
    }

    fun updateReductionDeliveryFree(submitOrderAmount: SubmitOrderAmount) {
        this.submitOrderAmount = submitOrderAmount
        resetDeliveryFeePromotionItemView()
    }

    fun initPromotions(promotions: ArrayList<out PromotionBase>?) {
        this.promotions = promotions
        resetDeliveryFeePromotionItemView()
    }

    private fun updateDeliveryFreeVisible(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
    }

    fun updateFee(fee: Fee?) {
        deliveryFree = fee
        initDeliveryFree()
    }

    private fun getOldDeliveryFree(): Double {
        return deliveryFree?.delivery_fee ?: 0.0
    }

    private fun initDeliveryFree() {
        val oldDeliveryFree = getOldDeliveryFree()
        // A missing fee and a zero fee both render as "+" and zero. With no fee, the currency code
        // passed is null.
        if (oldDeliveryFree == 0.0) {
            viewBinding.submitOrderDeliveryFeeValue.text = "+" + formatRateSymbolValue(
                0.0,
                deliveryFree?.currency_code
            )
        } else {
            viewBinding.submitOrderDeliveryFeeValue.text = "+" + formatRateSymbolValue(
                oldDeliveryFree,
                deliveryFree?.currency_code
            )
        }
        val deliveryFeeLabel = deliveryFree?.delivery_fee_label
        // A null or empty label falls back to the delivery_cost string.
        if (!TextUtils.isEmpty(deliveryFeeLabel)) {
            viewBinding.submitOrderDeliveryFeeTitle.text = deliveryFeeLabel
        } else {
            viewBinding.submitOrderDeliveryFeeTitle.text =
                context.getString(R.string.delivery_cost)
        }
        // Limit the title to 85% of the row width once it has been measured
        viewBinding.submitOrderDeliveryFeeItemLayout.post {
            val width = viewBinding.submitOrderDeliveryFeeItemLayout.measuredWidth * 1.0f
            val defaultMaxWidth = 220f.dp()
            var maxWidth: Int
            // Example: a measured row width of 400 px caps the title at 340 px. Before layout the
            // width is 0, so the 220 dp default applies.
            maxWidth = if (width > 0) {
                (width * 0.85f).toInt()
            } else {
                defaultMaxWidth
            }
            viewBinding.submitOrderDeliveryFeeTitle.maxWidth = maxWidth
        }
    }

    private fun resetDeliveryFeePromotionItemView() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        viewBinding.submitOrderDeliveryFeeDiscountLayout?.removeAllViews()
        if (promotions.isNullOrEmpty()) {
            viewBinding.submitOrderDeliveryFeeDiscountLayout?.visibility = View.GONE
        } else {
            // Only runs when promotions exist. It returns after clearing, so the container's
            // visibility is not changed.
            if(!isTakeaway) return
            for (item in promotions!!) {
                if (item?.isBelongDeliveryFee == true) {
                    addItemView(item)
                }
            }
            viewBinding.submitOrderDeliveryFeeDiscountLayout?.apply {
                // Stays hidden when addItemView skipped every promotion.
                visible(childCount > 0)
            }
        }
    }

    /**
     * True only for a platform freight promotion whose amount fits within the total delivery fee
     * and whose least_amount is reached. Example: fee 5, amount 3, final amount 20, least 15 gives
     * true.
     */
    private fun showPlatDeliveryFee(item: PromotionBase): Boolean {
        if (item.isPlatformFreight) {
            submitOrderAmount?.let {
                if (it.total_devlivery_fee >= item.amount && it.promotion_final_amount >= item.least_amount) {
                    return true
                }
            }
        }
        return false
    }

    private fun addItemView(item: PromotionBase) {
        val view = inflate(
            context,
            R.layout.view_submit_order_delivery_fee_discount_item,
            null
        )

        // The item layout must contain this id, otherwise the !! throws.
        val itemView = view.findViewById<OrderPromotionItemView>(R.id.submitOrderDeliveryFeeDiscountItem)!!
        val layoutParams = itemView.layoutParams as? ViewGroup.MarginLayoutParams
        // Adds 10 dp of spacing above each row.
        layoutParams?.topMargin = 10f.dp()
        itemView.layoutParams = layoutParams
        // The row is filled before the check below, but it is attached only if the check passes.
        val updateAmount = itemView.update(item, submitOrderAmount)
        // Platform freight promotions without a positive amount are not shown
        if (item.isPlatformFreight && updateAmount <= 0) {
            return
        }
        viewBinding.submitOrderDeliveryFeeDiscountLayout?.addView(view)
    }

    /**
     * Example: an old fee of 6.0 with reductions summing to 2.5 returns 3.5. The subtraction is
     * done by OperationUtils.sub.
     */
    fun getRealDeliveryFee(oldDeliveryFee: Double, submitOrderAmount: SubmitOrderAmount, rateValue: Boolean): Double {
        // The order amount without delivery fee and VAT becomes toPayPrice for each promotion's
        // calculateCostFree.
        val amountExceptDeliveryFee = submitOrderAmount.getTotalAmountExceptDeliveryFeeAndVat(rateValue)
        val reductionDeliveryFree = getReductionDeliveryFree(amountExceptDeliveryFee, rateValue)
        return OperationUtils.sub(oldDeliveryFee, reductionDeliveryFree)
    }

    private fun getReductionDeliveryFree(toPayPrice: Double, rateValue: Boolean): Double {
        var totalReductionAmountExceptDeliveryFee = 0.0
        // Without an order amount, or when promotions is null, the reduction is 0.
        if (submitOrderAmount == null) return totalReductionAmountExceptDeliveryFee
        promotions?.let { promotions ->
            for (item in promotions) {
                if (item.isBelongDeliveryFee) {
                    // Each matching promotion adds to the running value, so when several
                    // delivery-fee promotions apply their reductions are summed.
                    totalReductionAmountExceptDeliveryFee += item.calculateCostFree(submitOrderAmount!!.getDevliveryFee(rateValue),
                        toPayPrice, rateValue
                    )
                }
            }
        }
        return totalReductionAmountExceptDeliveryFee
    }
}
