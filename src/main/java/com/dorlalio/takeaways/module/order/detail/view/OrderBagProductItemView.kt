/*
 * Renders one product row of an order: image, title, option text, quantity, final price and, when
 * it differs, a struck-through original price. Each constructor inflates the layout into this view
 * and styles the original price. setData then fills every field from a BaseOrder and a Product, so
 * the same row can be bound again. The type argument picks between formatting with the order's
 * currency code and the order's own price formatter.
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
import com.dorlalio.takeaways.databinding.ViewOrderBagProductItemBinding
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.load

//订单详情页商品描述UI
class OrderBagProductItemView : ConstraintLayout {
    /**
     * Inflated into this view by each constructor.
     */
    private val viewOrderBagProductItemBinding:ViewOrderBagProductItemBinding
    constructor(context: Context) : super(context) {
        viewOrderBagProductItemBinding = ViewOrderBagProductItemBinding.inflate(LayoutInflater.from(context),this)
        // Assigning flags leaves strike-through as the paint's only flag, so the original price
        // always draws crossed out.
        viewOrderBagProductItemBinding.orderBagProductItemPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewOrderBagProductItemBinding = ViewOrderBagProductItemBinding.inflate(LayoutInflater.from(context),this)
        viewOrderBagProductItemBinding.orderBagProductItemPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewOrderBagProductItemBinding = ViewOrderBagProductItemBinding.inflate(LayoutInflater.from(context),this)
        viewOrderBagProductItemBinding.orderBagProductItemPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * type defaults to 1; 0, null or any other value takes the formatPriceValue branches.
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
            // Null or empty option text clears and hides the line, so a row that is bound again
            // shows no stale options.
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
                // Only a SubmitOrder carries currency_code, so any other BaseOrder passes null to
                // formatRateSymbolValue. This branch shows total_final_amount, while the other
                // branch shows showPayPrice.
                val currencyCode = (baseOrder as? SubmitOrder)?.currency_code
                product.total_final_amount.formatRateSymbolValue(currencyCode)
            } else {
                baseOrder.formatPriceValue(product.showPayPrice) //含货币符号
            }
        }
        // Example: a total_amount of 20 with a showPayPrice of 15 shows the struck-through 20, and
        // equal amounts hide it. In both type branches the check compares against showPayPrice.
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
        // A quantity of 3 displays as "X3".
        viewOrderBagProductItemBinding.orderBagProductItemNum.text = "X${product.quantity}"
    }
}
