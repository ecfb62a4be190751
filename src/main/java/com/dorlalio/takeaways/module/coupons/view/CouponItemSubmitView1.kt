package com.dorlalio.takeaways.module.coupons.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.databinding.LayoutBaseCouponItemBinding
import com.dorlalio.takeaways.databinding.ViewCouponItem2Binding
import com.dorlalio.takeaways.utils.visible

/**
 * Coupon row for the submit screen's coupons that can't be used on this order: the base coupon
 * layout without the selection check, its text in the invalid colour.
 */
class CouponItemSubmitView1 : BaseCouponItemView {

    private val viewCouponItem2Binding: ViewCouponItem2Binding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        viewCouponItem2Binding = ViewCouponItem2Binding.inflate(LayoutInflater.from(context), this)
        // Rows of this kind can't be chosen, so the check is hidden once, at creation.
        viewCouponItem2Binding.chooseCouponsCheck.visible(false)
    }

    override fun getBaseCouponItemViewBinding(): LayoutBaseCouponItemBinding = viewCouponItem2Binding.baseCouponsItem

    override fun updateUI(coupons: Coupons?, storeId: Int?) {
        super.updateUI(coupons, storeId)
        // Runs after super.updateUI and overrides its status-based colour, so these coupons are
        // grey whatever their status.
        updateTypefaceColor(isValid = false)
    }
}
