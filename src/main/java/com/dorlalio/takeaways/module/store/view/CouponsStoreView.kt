/*
 * Shows a store's coupons as a wrapping row of item views. Each constructor inflates the coupon
 * layout into this view and binds it. setCoupon then rebuilds the flexbox's children from a coupon
 * list, using one of two item view types for the whole list.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.databinding.ViewStoreCouponBinding
import com.dorlalio.takeaways.module.store.e_commerce.view.SuperCouponsItemView
import com.dorlalio.takeaways.utils.dp
import com.google.android.flexbox.FlexboxLayout

class CouponsStoreView : LinearLayout {
    private var binding: ViewStoreCouponBinding

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.view_store_coupon, this)
        binding = ViewStoreCouponBinding.bind(rootView)

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_store_coupon, this)
        binding = ViewStoreCouponBinding.bind(rootView)
    }

    fun setCoupon(list: List<Coupons>, haveSuper: Boolean = false) {
        val params = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.rightMargin = dp(4f)
        params.topMargin = dp(4f)
        // Clears earlier items so each call replaces the shown coupons rather than appending; an
        // empty list leaves the flexbox empty.
        binding.flexboxLayoutHead.removeAllViews()
        for (coupons in list) {
            // haveSuper applies to every coupon in the call, so one list cannot mix the two item
            // styles.
            val layout: ConstraintLayout = if(haveSuper){
                SuperCouponsItemView(context,
                    coupons)
            }else{
                CouponsItemView(context,
                    coupons)
            }
            binding.flexboxLayoutHead.addView(layout, params)
        }
    }
}
