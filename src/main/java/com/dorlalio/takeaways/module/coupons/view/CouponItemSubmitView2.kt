/*
 * A coupon row for a submit list that inflates its own layout into itself and hands the embedded
 * base coupon layout to the parent class to fill. When formatting the amount it prefers the
 * coupon's positive show_amount over the parent's value. The parent's updateUI fills the row,
 * after which the text colors are forced to the valid style. Callers set the check mark directly
 * through setIsSelect.
 */
package com.dorlalio.takeaways.module.coupons.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.databinding.LayoutBaseCouponItemBinding
import com.dorlalio.takeaways.databinding.ViewCouponItem2Binding
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.stripZerosValue

class CouponItemSubmitView2 : BaseCouponItemView {

    private val viewCouponItem2Binding: ViewCouponItem2Binding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Passing this as the root attaches the inflated layout to this view, so the row draws its
        // own content.
        viewCouponItem2Binding = ViewCouponItem2Binding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.selector_coupon_submit_item_bg_2)
        // Marks the split line as selected so it takes its selected look in this row.
        getBaseCouponItemViewBinding().baseCouponsSplitLine.isSelected = true
    }

    override fun getBaseCouponItemViewBinding(): LayoutBaseCouponItemBinding {
        return viewCouponItem2Binding.baseCouponsItem
    }

    /**
     * show_amount 大于0的时候优先展示
     */
    override fun getAmount(): String? {
        // A null or zero show_amount, or a negative one, falls back to the parent's amount; for
        // example, 5.0 is formatted in the coupon's currency_code and then has its trailing zeros
        // removed.
        return if ((coupons?.show_amount ?: 0.0) > 0.0) {
            coupons?.show_amount?.formatRateValue(coupons?.currency_code).stripZerosValue()
        } else {
            super.getAmount()
        }
    }

    override fun updateUI(coupons: Coupons?, storeId: Int?) {
        super.updateUI(coupons, storeId)
        // The row is always colored as valid, whatever the coupon's own state.
        updateTypefaceColor(isValid = true)
    }


    fun setIsSelect(select: Boolean) {
        viewCouponItem2Binding.chooseCouponsCheck.isSelected = select
    }
}
