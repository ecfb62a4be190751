package com.dorlalio.takeaways.module.coupons.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.databinding.LayoutBaseCouponItemBinding
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.getCurrencySymbol
import com.dorlalio.takeaways.utils.stripZerosValue
import com.dorlalio.takeaways.utils.toResColor

/**
 * One coupon drawn on the shared coupon layout: amount and currency, the threshold, how many are
 * left and until when it is valid. Subclasses give the layout that holds it.
 */
abstract class BaseCouponItemView : LinearLayout {

    /**
     * Set only by updateUI. Subclasses read it when they act on the coupon on screen, such as
     * receiving it.
     */
    var coupons: Coupons? = null
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun getBaseCouponItemViewBinding(): LayoutBaseCouponItemBinding

    /**
     * The amount in the current currency, without trailing zeros.
     */
    open fun getAmount(): String? = coupons?.amount?.formatRateValue(coupons?.currency_code).stripZerosValue()

    /**
     * Every field is written on each call, so a reused view shows nothing left over from its
     * previous coupon.
     */
    open fun updateUI(coupons: Coupons?, storeId: Int? = null) {
        this.coupons = coupons
        val binding = getBaseCouponItemViewBinding()
        binding.baseCouponsAmount.text = getAmount()
        binding.baseCouponsDollar.text = coupons.getCurrencySymbol()
        binding.baseCouponsDesc.text = coupons?.lastAmountDesc
        binding.baseCouponsValidTime.text = coupons?.getValidTime()
        // A missing or zero left_limit shows nothing; a left_limit of 3 shows "x3".
        val left = coupons?.left_limit ?: 0
        binding.baseCouponsNum.text = if (left > 0) "x$left" else ""
        // Only status 0 counts as valid. A null coupon or any other status is drawn grey.
        updateTypefaceColor(coupons?.status == 0)
    }

    /**
     * Valid coupons are drawn in the theme colour, the others in grey.
     */
    fun updateTypefaceColor(isValid: Boolean) {
        val color = (if (isValid) R.color.themeColor else R.color.color_d7d7d7).toResColor()
        val binding = getBaseCouponItemViewBinding()
        binding.baseCouponsAmount.setTextColor(color)
        binding.baseCouponsDollar.setTextColor(color)
        // The split line's selected state doubles as the valid flag, so its look follows validity.
        binding.baseCouponsSplitLine.isSelected = isValid
    }
}
