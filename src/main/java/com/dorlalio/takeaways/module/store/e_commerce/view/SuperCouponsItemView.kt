/*
 * Shows one coupon as its formatted amount with the currency symbol, followed by the localized
 * coupon word. Both the claim button and the content area are marked selected when the coupon may
 * still be received. The attribute constructor leaves the texts unset; the Coupons constructor
 * fills them at once.
 */
package com.dorlalio.takeaways.module.store.e_commerce.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.databinding.ViewCouponsHeadBinding
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.toResString

class SuperCouponsItemView : ConstraintLayout {
    lateinit var bind: ViewCouponsHeadBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewCouponsHeadBinding.bind(View.inflate(context, R.layout.view_super_coupons_head,
            this@SuperCouponsItemView))
    }

    constructor(context: Context, collared: Coupons) : super(context) {
        bind = ViewCouponsHeadBinding.bind(View.inflate(context, R.layout.view_super_coupons_head,
            this@SuperCouponsItemView))
        setData(collared)

    }

    fun setData(coupons: Coupons) {
        bind.tvContent.text =
            "${coupons.amount.formatRateValue(coupons.currency_code).addCurrencySymbol(coupons.currency_code, false)} ${R.string.coupon.toResString()}"

        // Selected only when is_allowed_receive() returns exactly 1; any other value clears the
        // state, so a refilled view drops an earlier coupon's state.
        bind.tvCollar.isSelected = coupons.is_allowed_receive() == 1
        bind.contentLayout.isSelected = coupons.is_allowed_receive() == 1
    }


}
