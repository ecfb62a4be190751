/*
 * A white bottom bar for the store that shows the item count, the formatted total, a tip text and
 * a submit button. setData refreshes all four together. The host reaches the submit button and the
 * cart icon through the accessors and setSubmit.
 */
package com.dorlalio.takeaways.super_

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorlalio.common.utils.NumberFormatUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.visible
import java.text.NumberFormat
import kotlinx.android.synthetic.main.view_super_store_bottom.view.*

class SuperStoreBottomView : RelativeLayout {
    constructor(context: Context) : super(context) {
        View.inflate(
            context,
            R.layout.view_super_store_bottom,
            this
        )
        setBackgroundResource(R.color.white)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        View.inflate(
            context,
            R.layout.view_super_store_bottom,
            this
        )
        setBackgroundResource(R.color.white)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(
            context,
            R.layout.view_super_store_bottom,
            this
        )
        setBackgroundResource(R.color.white)
    }

    fun setData(
        num: Int,
        total: Double,
        tips: String
    ) {
        // A count of 0 hides the badge and disables submit; 2 shows "2" and enables it.
        tvProductCount!!.visible(num != 0)
        tvSubmit!!.isEnabled = num != 0
        tvProductCount!!.text = num.toString()
        val numberFormatInstance: NumberFormat =
            NumberFormatUtils.getInstance()
        // The total is formatted with the shared NumberFormat from NumberFormatUtils, the same one
        // the product cards use for prices.
        tvTotalAmount!!.text = numberFormatInstance.format(total).toString()
        tvTips!!.text = tips
    }

    fun submitView(): TextView {
        return tvSubmit!!
    }

    // Enabling also resets the button text to super_buy_now. Disabling leaves the current text
    // unchanged.
    fun setSubmitEnable(enable: Boolean) {
        tvSubmit!!.isEnabled = enable
        if (enable) tvSubmit!!.text = context.getString(R.string.super_buy_now)
    }

    fun setSubmit(
        v: OnClickListener
    ) {
        tvSubmit!!.setOnClickListener(v)
    }

    // Exposes the cart icon so the host can use its view, for example to find its position.
    val cartView: View
        get() = ivCart!!
}
