/*
 * A horizontal coupon strip that shows the amount of a SuperHome.SuperCoupon and opens its url in
 * WebViewActivity when tapped. Each constructor sets orientation, gravity and an isZh()-dependent
 * background before it inflates the child layout and wires clicks in initViews. updateCouponAmount
 * stores the coupon in superCoupon, and toUse reads that stored value later, so a tap acts on the
 * coupon passed in most recently.
 */
package com.dorlalio.takeaways.supers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.bean.SuperHome
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh

class SuperHomeCoupon : LinearLayout {

    /**
     * Null until updateCouponAmount runs; while it is null, taps do nothing.
     */
    private var superCoupon: SuperHome.SuperCoupon? = null

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // When isZh() is false, 12dp of top and bottom padding is added and the existing left and
        // right padding is kept.
        if (!isZh()) {
            setPadding(paddingLeft, 12f.dp, paddingRight, 12f.dp)
            setBackgroundResource(R.drawable.bg_8_white)
        } else {
            setBackgroundResource(R.drawable.super_home_coupon_bg)
        }
        View.inflate(context, R.layout.view_super_home_coupon, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        if (!isZh()) {
            setPadding(paddingLeft, 12f.dp, paddingRight, 12f.dp)
            setBackgroundResource(R.drawable.bg_8_white)
        } else {
            setBackgroundResource(R.drawable.super_home_coupon_bg)
        }
        View.inflate(context, R.layout.view_super_home_coupon, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        if (!isZh()) {
            setPadding(paddingLeft, 12f.dp, paddingRight, 12f.dp)
            setBackgroundResource(R.drawable.bg_8_white)
        } else {
            setBackgroundResource(R.drawable.super_home_coupon_bg)
        }
        View.inflate(context, R.layout.view_super_home_coupon, this)
        initViews()
    }

    private fun initViews() {
        // The image and the text both route to toUse; the ?. leaves either one unwired if the
        // layout lacks that id.
        findViewById<ImageView>(R.id.superHomeCouponUse)?.setOnClickListener {
            toUse()
        }
        findViewById<TextView>(R.id.tvSuperHomeCouponUse)?.setOnClickListener {
            toUse()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateCouponAmount(superCoupon: SuperHome.SuperCoupon?) {
        this.superCoupon = superCoupon
        // A missing coupon or amount falls back to "0.0", which parses to zero and hides the
        // strip. For an amount of "5", the isZh() branch shows "$5", and the other branch passes
        // "$5" into the to_use_desc string.
        val amount = superCoupon?.amount ?: "0.0"
        if (Utils.parseDouble(amount) != 0.0) {
            this.isVisible = true
            if (isZh()) {
                findViewById<TextView>(R.id.superHomeCouponValue).text = "$${amount}"
            } else {
                findViewById<TextView>(R.id.superHomeCouponValue).text =
                    context.resources.getString(R.string.to_use_desc, "$${amount}")
            }
        } else {
            this.isVisible = false
        }
    }

    private fun toUse() {
        // The url is read from the stored coupon at tap time; when it is null, no activity is
        // started.
        val url = superCoupon?.url
        url?.let {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(WebViewActivity.URL_NAME, url)
            context.startActivity(intent)
        }
    }
}
