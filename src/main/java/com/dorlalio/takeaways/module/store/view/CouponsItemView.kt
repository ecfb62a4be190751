/*
 * Builds a coupon header row. It shows the coupon amount with the current currency symbol added,
 * followed by the localized word for coupon. The selected state of the collar label and the
 * content layout follows whether the coupon can still be received, so the layout's state selectors
 * can change their look.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.databinding.ViewCouponsHeadBinding
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode
import com.dorlalio.takeaways.utils.toResString

class CouponsItemView : ConstraintLayout {
    lateinit var bind: ViewCouponsHeadBinding

    /**
     * Fills the row at once; the XML constructor only inflates, leaving setData to the caller.
     */
    constructor(context: Context, collared: Coupons) : super(context) {
        bind = ViewCouponsHeadBinding.bind(View.inflate(context, R.layout.view_coupons_head, this))
        setData(collared)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewCouponsHeadBinding.bind(View.inflate(context, R.layout.view_coupons_head, this))
    }

    fun setData(coupons: Coupons) {
        coupons.let {
            // The amount is formatted with the coupon's own currency_code, but the symbol comes
            // from getCurrentCurrencyCode(), and a space separates it from the coupon word.
            bind.tvContent.text = "${it.amount.formatRateValue(it.currency_code).addCurrencySymbol(getCurrentCurrencyCode(), false)} ${R.string.coupon.toResString()}"
            // Only a value of 1 selects both views; 0 or any other value leaves them unselected.
            bind.tvCollar.isSelected = it.is_allowed_receive() == 1
            bind.contentLayout.isSelected = it.is_allowed_receive() == 1

        }
    }
}
