/*
 * A home-screen coupon banner that shows the user's total coupon discount and sends taps to the
 * wallet page, or to login first. The banner styles itself for the current language once when
 * created. updateCouponAmount then decides visibility and text from each new amount.
 * buriedPointView reports an impression only while the banner is actually on screen.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.home.HomeDiscountAmount
import com.dorlalio.takeaways.databinding.ViewHomeCouponBinding
import com.dorlalio.takeaways.module.buried_point.HomeBuriedPointHelper
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletTabEnActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.toResString

class HomeCouponView : LinearLayout {

    /**
     * Property initializers run before each constructor body, so the binding already exists when
     * initUI attaches listeners. Inflating with this as parent adds the layout as this view's
     * children.
     */
    private val viewBinding = ViewHomeCouponBinding.inflate(LayoutInflater.from(context), this)
    private var homeDiscountAmount: HomeDiscountAmount? = null

    constructor(context: Context) : super(context) {
        initUI()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initUI()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initUI()
    }

    private fun initUI() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        if (isZh()) {
            setBackgroundResource(R.drawable.home_coupon_bg)
        } else {
            setPadding(paddingLeft, 12f.dp, paddingRight, 12f.dp)
            setBackgroundResource(R.drawable.bg_8_white)
        }
        // Both tap targets lead to the same action. The safe calls tolerate either view being
        // absent from the inflated layout.
        viewBinding.homeCouponUse?.setOnClickListener {
            toUse()
        }
        viewBinding.tvHomeCouponUse?.setOnClickListener {
            toUse()
        }
    }

    private fun toUse(){
        HomeBuriedPointHelper.homeCouponClick()
        // Logged-out users get the login page instead of the wallet, but the click is tracked
        // either way.
        if (DorlaLioUtils.isHasLogin()){
            WalletTabEnActivity.start(context,0)
        }else{
            DorlaLioUtils.openLoginPage(context);
        }
    }

    fun updateCouponAmount(homeDiscountAmount: HomeDiscountAmount?) {
        this.homeDiscountAmount = homeDiscountAmount
        // A null discount, or a null total_amount, falls back to 0.0, so the banner hides rather
        // than showing an empty amount.
        val amount = homeDiscountAmount?.total_amount?.formatRateValue(homeDiscountAmount?.currency_code, 2) ?: 0.0
        if (amount > 0.0) {
            visibility = View.VISIBLE
            val couponValue = amount.addCurrencySymbol()
            val string = R.string.to_use_desc.toResString(couponValue)
            if (isZh()) {
                val ssb = SpannableStringBuilder(string)
                // Only in Chinese does the amount get the theme colour, by spanning the first
                // place couponValue appears inside the localized sentence.
                ssb.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.themeColor)),
                    ssb.indexOf(couponValue),
                    (ssb.indexOf(couponValue) + couponValue.length),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                viewBinding.homeCouponValue.text = ssb
            } else {
                viewBinding.homeCouponValue.text = string
            }
        } else {
            visibility = View.GONE
        }
    }

    fun buriedPointView(){
        // Skips the impression event when the banner is off screen.
        if (this.showInScreen()){
            HomeBuriedPointHelper.homeCouponView()
        }
    }
}
