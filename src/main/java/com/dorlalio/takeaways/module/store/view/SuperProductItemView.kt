/*
 * Renders one product card: each constructor inflates the card's binding into this vertical
 * LinearLayout, and setData maps a Product's image, title, prices, tags, limit and cart count onto
 * it. Stock and options decide which action button the card shows. Callers attach click handlers
 * through setOnOnceListener for the add button and setOnSelectListener for the select button.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewSuperProductItemBinding
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible

class SuperProductItemView : LinearLayout {
    lateinit var bind: ViewSuperProductItemBinding

    constructor(context: Context) : super(context) {
        bind = ViewSuperProductItemBinding.inflate(LayoutInflater.from(context), this)
        this.orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewSuperProductItemBinding.inflate(LayoutInflater.from(context), this)
        this.orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        bind = ViewSuperProductItemBinding.inflate(LayoutInflater.from(context), this)
        this.orientation = VERTICAL
    }

    fun setData(product: Product) {
        bind.ivPic.load(product.productImage.formatCDN("!336x336.jpg"))
        // Nullable binding fields such as tvClose and tvLimit mean those views exist only in some
        // layout variants, and the safe calls skip them there. An inventory of 0 or below shows
        // the closed label.
        bind.tvClose?.visible(product.finalInventory <= 0)
        bind.tvAdd.visible(!product.haveOptions(true) && product.finalInventory > 0)
        bind.tvProductTitle.text = product.title
        bind.tvProductPrice.text =
            product.final_price.formatRateSymbolValue(product.currency_code)
        bind.tvProductUnit.visible(!product.unit.isNullOrEmpty())
        bind.tvProductUnit.text = "/" + product.unit
        // The struck-through original price shows only when the final price differs from it.
        bind.tvProductOldPrice.visible(product.final_price != product.price)
        bind.tvProductOldPrice.text =
            product.price.formatRateSymbolValue(product.currency_code)
        bind.tvProductOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        var discountTitle: String? = null
        if (product.havePromotion()) {
            // A discount tag wins over a reduction-price tag. With no promotion, or with neither
            // tag, the title stays null and the whole discount area hides.
            discountTitle = when {
                product.haveDiscount() -> product.getDiscountTag()
                product.haveReductionPrice() -> product.getReductionPriceTag()
                else -> null
            }
        }
        bind.discountLayout.visible(!discountTitle.isNullOrEmpty())
        bind.tvDiscount.text = discountTitle
        // The tag text hides when the product has an allowance, even if the layout around it is
        // visible.
        bind.tvDiscount.visible(!product.hasAllowance())
        bind.tvLimit?.visible(product.haveLimitQuantity())
        bind.tvLimit?.text = product.getLimitTitle(true)
        bind.tvProductSelect.visible(product.haveOptions(true) && product.finalInventory > 0)
        bind.tvProductNum.text = product.loadProductAllNum.toString()
        // The cart count shows only when it is above zero and inventory is not exactly zero.
        bind.tvProductNum.visible(product.loadProductAllNum > 0 && product.finalInventory != 0)
    }

    fun setOnOnceListener(l: View.OnClickListener) {
        bind.tvAdd.setOnClickListener(l)
    }

    fun setOnSelectListener(l: View.OnClickListener) {
        bind.tvProductSelect.setOnClickListener(l)
    }
}
