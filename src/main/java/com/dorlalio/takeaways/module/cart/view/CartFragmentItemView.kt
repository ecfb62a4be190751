/*
 * Draws one cart product row with its image, name, spec text, quantity and prices, in either a
 * normal look or an invalid look. The constructors inflate the layout and bind the views, and
 * setData then fills them. setData sets the visibility of every optional view on each call, so a
 * reused row does not keep the previous product's visibility.
 */
package com.dorlalio.takeaways.module.cart.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewCartFragmentItemBinding
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible

class CartFragmentItemView : ConstraintLayout {
    lateinit var bind: ViewCartFragmentItemBinding

    constructor(context: Context) : super(context) {
        init(this, context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(this, context)
    }

    private fun init(parent: View, context: Context) {
        View.inflate(context, R.layout.view_cart_fragment_item, parent as ViewGroup)
        bind = ViewCartFragmentItemBinding.bind(parent.rootView)
    }

    fun setData(data: Product, haveInvalid: Boolean = false) {
        data.img?.let {
            // The image is requested at the 164x164 CDN size; when img is null the view keeps
            // whatever image it already showed.
            bind.ivProduct.load(it.formatCDN("!164x164.jpg"))
        }
        bind.tvPrice.text =
            data.total_final_amount.formatRateSymbolValue(data.currency_code)

        bind.tvProductName?.text = data.title_lang?.currentText
        // Spec text is skuDes followed directly by specDes with no separator, and the line hides
        // when both are null or empty.
        val sb = StringBuffer()
        data.skuDes?.let { sb.append(it) }
        data.specDes?.let { sb.append(it) }

        if (sb.isEmpty()) {
            bind.tvSpecDes?.visible(false)
            bind.tvSpecDes?.text = ""
        } else {
            bind.tvSpecDes?.visible(true)
            bind.tvSpecDes?.text = sb.toString()
        }

        bind.tvNum.text = "x ${data.quantity}"
        //无效状态显示为未选中
        bind.tvProductName?.isSelected = !haveInvalid
        bind.tvNum?.isSelected = !haveInvalid
        bind.tvSpecDes?.isSelected = !haveInvalid
        // An invalid row hides both prices and shows the invalid icon and label in their place.
        if(haveInvalid){
            bind.tvOldPrice?.visible(false)
        }else{
            bind.tvOldPrice?.visible(true)
            bind.tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            bind.tvOldPrice?.text =
                data.total_amount.formatRateSymbolValue(data.currency_code)
            // The struck-through original total shows only when unit price and final price differ;
            // for example, price 10 with final_price 8 shows both totals.
            bind.tvOldPrice?.visible(data.price != data.final_price)
        }
        bind.ivInvalid?.visible(haveInvalid)
        bind.tvPrice?.visible(!haveInvalid)
        bind.tvInvalid?.visible(haveInvalid)
    }
}
