/*
 * Renders a single ordered product row with the same binding logic as OrderBagProductItemView, but
 * it inflates the item-2 layout binding. The constructors inflate the layout into this view and
 * strike through the original-price text. setData writes the image, title, options, final price,
 * optional original price and quantity, and it resets visibility on each call so the view can be
 * reused. type selects currency-code formatting when it is 1 and the order's formatPriceValue
 * otherwise.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.databinding.ViewOrderBagProductItem2Binding
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.load

//订单详情页商品描述UI
class OrderBagProductItemView2 : ConstraintLayout {
    /**
     * Set once in each constructor by inflating ViewOrderBagProductItem2Binding into this view.
     */
    private val viewOrderBagProductItemBinding:ViewOrderBagProductItem2Binding
    constructor(context: Context) : super(context) {
        viewOrderBagProductItemBinding = ViewOrderBagProductItem2Binding.inflate(LayoutInflater.from(context),this)
        // The assignment replaces all paint flags with strike-through alone, which crosses out the
        // original price.
        viewOrderBagProductItemBinding.orderBagProductItemPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewOrderBagProductItemBinding = ViewOrderBagProductItem2Binding.inflate(LayoutInflater.from(context),this)
        viewOrderBagProductItemBinding.orderBagProductItemPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewOrderBagProductItemBinding = ViewOrderBagProductItem2Binding.inflate(LayoutInflater.from(context),this)
        viewOrderBagProductItemBinding.orderBagProductItemPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * With the default type of 1 the currency-code formatter is used; a null or 0 type falls
     * through to formatPriceValue.
     */
    @SuppressLint("SetTextI18n")
    fun setData(baseOrder: BaseOrder,product: Product,//当前订单中的这个商品
                type:Int?=1) {//0不显示货币符 1显示货币符
        viewOrderBagProductItemBinding.orderBagProductItemImg?.run {
            load(product.img.formatCDN("!180x180.jpg"))
        }
        viewOrderBagProductItemBinding.orderBagProductItemName.apply {
            text = product.title_lang?.currentText
        }
        product.getOptionStrAndIngredient(",").run {
            // Empty or null options clear and hide the option line; otherwise it shows the string
            // built with a comma separator.
            if (isNullOrEmpty()){
                viewOrderBagProductItemBinding.orderBagProductItemOption.apply {
                    text = null
                    visibility = GONE
                }
            }else{
                viewOrderBagProductItemBinding.orderBagProductItemOption.apply {
                    text = this@run
                    visibility = VISIBLE
                }
            }
        }
        viewOrderBagProductItemBinding.orderBagProductItemFinalPrice.apply {
            text = if (type==1) {
                // currency_code is read only from a SubmitOrder, and other order types give null.
                // The amount shown here is total_final_amount, whereas the else branch formats
                // showPayPrice.
                val currencyCode = (baseOrder as? SubmitOrder)?.currency_code
                product.total_final_amount.formatRateSymbolValue(currencyCode)
            } else {
                baseOrder.formatPriceValue(product.showPayPrice) //含货币符号
            }
        }
        // For example, a total_amount of 12 against a showPayPrice of 10 reveals the crossed-out
        // 12. When compareTo returns 0, the line is hidden.
        if (product.total_amount.compareTo(product.showPayPrice)!=0){//不相等显示
            viewOrderBagProductItemBinding.orderBagProductItemPrice.apply {
                visibility = VISIBLE
                text = if (type==1) {
                    val currencyCode = (baseOrder as? SubmitOrder)?.currency_code
                    product.total_amount.formatRateSymbolValue(currencyCode)
                } else {
                    baseOrder.formatPriceValue(product.total_amount) //含货币符号
                }
            }
        } else {
            viewOrderBagProductItemBinding.orderBagProductItemPrice.visibility = GONE
        }
        // Quantity is prefixed with X, so a quantity of 1 shows "X1".
        viewOrderBagProductItemBinding.orderBagProductItemNum.text = "X${product.quantity}"
    }
}
