/*
 * Renders the cart's bottom bar: an item count, a total price and an action button whose text and
 * selected state depend on the mode, the minimum order price and whether the store is closed. When
 * built from XML, a styled attribute picks one of two layouts, and both are bound through the same
 * binding. Callers set minPrice through setSubmitText and pick a modeType before calling setData,
 * which rebuilds every text each time. Taps on the button and on the logo area go to lambdas
 * registered with setToAccounts and setClose.
 */
package com.dorlalio.takeaways.module.cart.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewCartBaseBinding
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString

class CartBottomDialogView : LinearLayout {

    /**
     * This constructor does not call initAttr, so no layout is inflated and bind stays null; every
     * bind?. update in this class then does nothing.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(context, attrs)
    }

    companion object {
        val MODE_COMMONT = 0
        val MODE_ADD = 1
        val MODE_PAY = 2
    }


    var haveClose = false
    var haveSuper = false
    var haveMust = false
    var haveMustStatus = false
    var modeType = MODE_COMMONT
    var bind: ViewCartBaseBinding? = null

    private fun initAttr(context: Context?, attrs: AttributeSet?) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.CartBottomView)
        // Reads the first attribute of the CartBottomView styleable and falls back to false when
        // it is absent or context is null.
        val type = typedArray?.getBoolean(0, false) ?: false
        haveSuper = type
        if (haveSuper) {
            inflate(context, R.layout.view_cart_base_super, this)
        } else {
            inflate(context, R.layout.view_cart_base, this)
        }
        // Binding must follow inflation so the binding finds the views that were just added.
        bind = ViewCartBaseBinding.bind(rootView)
        bind?.cartLogo?.isSelected = true
        bind?.tvAccount?.isSelected = true
        // The listeners read the lambda fields at tap time, so callbacks registered after
        // construction still take effect.
        bind?.tvAccount?.setOnClickListener { setToAccounts?.invoke(it) }
        bind?.cartLogoLayout?.setOnClickListener { setClose?.invoke() }
    }

    fun setClose(close: Boolean) {
        haveClose = close;
        if (haveClose) {
            bind?.tvAccount?.isSelected = false
            bind?.tvAccount?.text = context.getString(R.string.store_closed);
        }
    }

    private fun getPayText(): String {
        return if (haveSuper) toResString(R.string.super_buy_now) else toResString(R.string.cart_submit)
    }

    var minHave = true
    /**
     * The add and pay modes set the button text without checking minPrice; only the common mode
     * compares price with it.
     */
    fun setData(num: Int, price: Double) {
        if (modeType == MODE_ADD) {
            bind?.tvAccount?.isSelected = true
            bind?.tvAccount?.text = toResString(R.string.cart_together_ok);
        } else if (modeType == MODE_PAY) {
            bind?.tvAccount?.isSelected = true
            bind?.tvAccount?.text = getPayText();
        } else {
            // Below the minimum order price the button shows the missing amount instead of the submit text
            minHave = price >= minPrice;
            // Each of the three branches that need minHave shows the pay text with the button
            // selected. The last branch runs whenever price is below minPrice: for minPrice 20.0
            // and price 12.5 it shows poor_price_s filled with 7.5 plus the currency symbol.
            if (haveMustStatus && minHave && haveMust) {
                bind?.tvAccount?.isSelected = minHave
                bind?.tvAccount?.text = getPayText();
                bind?.leftLayout?.setBackgroundColor(Color.parseColor("#000000"))
            } else if (haveMustStatus && minHave && !haveMust) {
                bind?.tvAccount?.isSelected = true
                bind?.tvAccount?.text = getPayText();
                bind?.leftLayout?.setBackgroundColor(Color.parseColor("#000000"))
            } else if (!haveMustStatus && minHave) {
                bind?.tvAccount?.isSelected = minHave
                bind?.tvAccount?.text = getPayText();
                bind?.leftLayout?.setBackgroundColor(Color.parseColor("#000000"))
            } else {
                bind?.tvAccount?.isSelected = minHave
                val format = String.format(
                        context.getString(R.string.poor_price_s),
                        addCurrencySymbol(OperationUtils.sub(minPrice, price)));
                bind?.tvAccount?.text = format;
                bind?.leftLayout?.setBackgroundColor(Color.parseColor("#8E8E93"))
            }
        }
        if (isZh(this) || haveSuper) {
            bind?.tvNum?.text = num.toString();
        } else {
            bind?.tvNum?.text = toResString(R.string.cart_product_total, num.toString());
        }
        val priceStr = addCurrencySymbol(price);
        if (haveSuper) {
            bind?.tvTotal?.text = priceStr;
        } else {
            bind?.tvTotal?.text = toResString(R.string.cart_product_total_s, priceStr)
        }

        // This check runs last so a closed store overrides whatever text the mode branches set.
        if (haveClose) {
            bind?.tvAccount?.isSelected = false
            bind?.tvAccount?.text = context.getString(R.string.store_closed);
        }
    }

    fun setStoreTips(tips: String) {
        bind?.tvTips?.text = tips;
    }

    var minPrice = 0.0
    /**
     * This overwrites the button text; a later setData call replaces it again.
     */
    fun setSubmitText(min: Double) {
        // The value is kept for setData; with the default of 0.0, any non-negative price meets the
        // minimum.
        minPrice = min;
        bind?.tvAccount?.text = String.format(toResString(R.string.cart_min_price), min);
    }

    private var setToAccounts: ((View) -> Unit)? = null
    fun setToAccounts(to: (View) -> Unit) {
        setToAccounts = to;
    }

    /**
     * The field shares its name with the Boolean setClose overload; the logo-area click invokes
     * this lambda, not that setter.
     */
    private var setClose: (() -> Unit)? = null
    fun setClose(t: () -> Unit) {
        setClose = t;
    }
}
