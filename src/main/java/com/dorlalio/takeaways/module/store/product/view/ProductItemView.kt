/*
 * Fills one product row in a store list from a Product object. The two-argument constructor reads
 * one styled boolean into haveSuper, inflates one of two layouts and binds it. setData then uses
 * the same haveSuper flag to choose between an options selector and a quantity adder, and to
 * decide how prices, stock, promotions, limits and likes are shown. It finishes by calling
 * setLabelBg, which draws a gradient label. bind is only assigned by the two-argument constructor.
 */
package com.dorlalio.takeaways.module.store.product.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaway.libs.utils.dp
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewProductListItemBinding
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.isColorStringFormat
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class ProductItemView : ConstraintLayout {

    var bind: ViewProductListItemBinding? = null
    /**
     * Set once when the view is built. setData passes it into haveOptions and getLimitTitle and
     * uses it to switch behaviour that only applies to the super layout.
     */
    var haveSuper: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(context, attrs)
    }

    private fun initAttr(context: Context?, attrs: AttributeSet?) {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.ProductItemView)
        // Reads index 0 of the ProductItemView styleable; if the attribute is missing the value is
        // false.
        haveSuper = array?.getBoolean(0, false) ?: false
        if (haveSuper) {
            inflate(context, R.layout.view_super_product_list_item, this)
        } else inflate(context, R.layout.view_product_list_item, this)
        // Both layouts are bound through the same binding class, so each must contain the view ids
        // that setData uses.
        bind = ViewProductListItemBinding.bind(rootView)
    }

    fun setData(product: Product?) {

        bind?.tvProductName?.text = product?.title
        bind?.tvDesc?.text = product?.desc
        // When a product has options, the selector and a count badge take the place of the adder;
        // the badge appears only when a quantity is already chosen and stock is not zero.
        bind?.tvProductSelect?.visible(product?.haveOptions(haveSuper) ?: false)
        bind?.tvProductNum?.visible(
            product?.haveOptions(haveSuper)!!
                    && product?.loadProductAllNum!! > 0
                    && product?.finalInventory != 0
        )
        bind?.tvProductNum?.text = product?.loadProductAllNum.toString()
        bind?.productAdder?.visible(!product?.haveOptions(haveSuper)!! && product?.finalInventory != 0)
        bind?.productAdder?.setCurrentNum(product?.loadProductAllNum ?: 0)
        // Starts at the limit when the chosen quantity already equals inventory, for example 3 of
        // 3.
        bind?.productAdder?.haveLimit = product?.loadProductAllNum == product?.finalInventory
        // A null inventory falls back to Int.MAX_VALUE, so in practice there is no cap.
        bind?.productAdder?.setLimitQuantity(product?.finalInventory ?: Int.MAX_VALUE)

        // The listener is installed again on every setData call, so a reused row always toasts for
        // its current product.
        bind?.productAdder?.setLimitListener {
            LogUtils.d("他提示的, ${bind?.productAdder?.haveLimit}")
            showToast(context.getString(R.string.cart_product_inventory))
        }
        if (haveSuper) bind?.productAdder?.setSuper(haveSuper)

        bind?.tvPrice?.text = product?.final_price.formatRateSymbolValue(product?.currency_code)
        // When a unit is present, the price text is rebuilt as the formatted price, then "/", then
        // the unit.
        if (!product?.unit.isNullOrEmpty()) {
            bind?.tvPrice?.text = product?.final_price.formatRateSymbolValue(
                product?.currency_code) + "/" + product?.unit
        }
        // The super layout uses INVISIBLE so the old price keeps its space; the standard layout
        // toggles it through visible().
        if (haveSuper) {
            if (product?.final_price != product?.price) bind?.tvOldPrice?.visible(true)
            else bind?.tvOldPrice?.visibility = View.INVISIBLE
        } else bind?.tvOldPrice?.visible(product?.final_price != product?.price)

        bind?.tvOldPrice?.text = product?.price.formatRateSymbolValue(product?.currency_code)
        // Assigning flags replaces every existing paint flag with strikethrough alone.
        bind?.tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        bind?.ivProduct?.load(product?.productImage.formatCDN("!164x164.jpg"))

        var discountTag: String? = null
        // When both apply, a discount takes priority over a reduction price; without a promotion
        // no tag is set and the discount layout is hidden.
        if (product!!.havePromotion()) {
            discountTag = when {
                product.haveDiscount() -> product.discountTag
                product.haveReductionPrice() -> product.reductionPriceTag
                else -> null
            }
        }

        bind?.discountLayout?.visible(!discountTag.isNullOrEmpty())
        bind?.tvDiscount?.text = discountTag
        // The tag text can be hidden by hasAllowance even while its layout stays visible.
        bind?.tvDiscount?.visible(!product.hasAllowance())

        bind?.tvLimit?.visible(product.haveLimitQuantity())
        bind?.tvLimit?.text = product.getLimitTitle(haveSuper)

        bind?.tvLike?.text = product.like_num.toString() + R.string.product_details_like_num.toResString()
        if (haveSuper) bind?.tvLike?.visible(isZh)

        // Zero stock shows the sold-out overlay and disables the selector; the inactive adder
        // appears only when haveOptions() without an argument returns false.
        if (product.finalInventory == 0) {
            bind?.sellOutLayout?.visible(true)
            bind?.tvProductSelect?.isEnabled = false
            bind?.productAdderInvalid?.visible(!product.haveOptions())
        } else {
            bind?.sellOutLayout?.visible(false)
            bind?.tvProductSelect?.isEnabled = true
            bind?.productAdderInvalid?.visible(false)
        }

        bind?.tvSales?.text = R.string.product_sales.toResString(product.sales)

        setLabelBg(product)
    }

    private fun setLabelBg(product: Product) {

        // The label is hidden and nothing else is drawn when the label text for the current
        // language is empty.
        bind?.labelViewLayout?.visible(!product.label_name?.getCurrentText().isNullOrEmpty())
        if (product.label_name?.getCurrentText().isNullOrEmpty()) return

        // label_color holds "startColor,endColor"
        var labelColor = product.label_color
        val split = labelColor?.split(",")

        // Both gradient ends default to the theme color.
        var startColor = R.color.themeColor.toResString()
        var endColor = R.color.themeColor.toResString()

        // Only exactly two comma-separated parts are used, each checked on its own; "#FF0000,bad"
        // gives a red start and a theme-colored end.
        if (!split.isNullOrEmpty() && split.size == 2) {
            if (split[0].isColorStringFormat()) startColor = split[0]
            if (split[1].isColorStringFormat()) endColor = split[1]
        }
        val colorStart = Color.parseColor(startColor)
        val colorEnd = Color.parseColor(endColor)
        val array = intArrayOf(colorStart, colorEnd)
        val dp = 4F.dp()
        // Corner pairs run top-left, top-right, bottom-right, bottom-left, so every corner gets a
        // 4dp radius except the square bottom-left.
        val radius = floatArrayOf(dp, dp, dp, dp, dp, dp, 0F, 0F)

        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, array)
        drawable.cornerRadii = radius

        bind?.tvLabel?.background = drawable
        // labelView is given the gradient's end color so it matches the right edge of the label.
        bind?.labelView?.setBgColor(colorEnd)
        bind?.tvLabel?.text = product.label_name?.getCurrentText()
    }
}
