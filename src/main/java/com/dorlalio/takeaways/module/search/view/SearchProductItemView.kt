/*
 * Fills a product search-result row from a Product: image, title, final price, store name, sales
 * count and distance. It also decides which secondary labels are visible. These are the
 * struck-through original price, one promotion tag, a closed-shop label and an out-of-range label.
 * All state comes from the single setData call, which must run again for each product bound.
 */
package com.dorlalio.takeaways.module.search.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewSearchProductItemBinding
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class SearchProductItemView : LinearLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_search_product_item, this)
        bind = ViewSearchProductItemBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_search_product_item, this)
        bind = ViewSearchProductItemBinding.bind(rootView)
    }

    lateinit var bind: ViewSearchProductItemBinding

    fun setData(data: Product) {
        // The image URL is passed through formatCDN with a size suffix, so the loaded image is the
        // 334x334 variant.
        bind.roundImage?.load(formatCDN(data.productImage, "!334x334.jpg"))
        bind.tvProductName?.text = data.title
        bind.tvProductPrice?.text = formatRateSymbolValue(data.final_price, data.currency_code)
        bind.tvStoreName?.text = data.store_name

        // The original price is shown struck through only when it differs from final_price, for
        // example price 20 against final_price 15. When price is null, the label's visibility is
        // left as it was.
        data.price?.also { price ->
            if (price != data.final_price) {
                bind.tvProductOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                bind.tvProductOriginPrice.visibility = View.VISIBLE
                bind.tvProductOriginPrice.text = formatRateSymbolValue(price, data.currency_code)
            } else bind.tvProductOriginPrice.visibility = View.INVISIBLE
        }

        // Only one tag is shown. With a promotion that has both a discount and a reduction price,
        // the discount tag wins. Without a promotion, prompt stays null.
        val prompt = if (data.havePromotion())
            when {
                data.haveDiscount() -> data.discountTag
                data.haveReductionPrice() -> data.reductionPriceTag
                else -> null
            }
        else null

        bind.tvStoreActiveItem.setData(prompt)
        // The tag stays hidden when it is null or empty, or whenever the product has an allowance.
        bind.tvStoreActiveItem.visibility =
            if (prompt.isNullOrEmpty().not() && !data.hasAllowance()) View.VISIBLE else View.GONE
        bind.tvProductSaleCount.text = toResString(R.string.store_sold_num, data.sales)
        // A null is_open counts as closed, so the closed label shows for any value other than 1.
        bind.tvProductClosedStatus.visibility = if (data.is_open != null && data.is_open == 1) View.GONE else View.VISIBLE

        bind.tvDistance.text = data.productDistance
        // The beyond-range label appears only for open products that are out of range, so it never
        // shows alongside the closed label.
        bind.tvDistanceBeyond.visible(data.is_open != null && data.is_open == 1 && data.haveOutRange())
    }
}
