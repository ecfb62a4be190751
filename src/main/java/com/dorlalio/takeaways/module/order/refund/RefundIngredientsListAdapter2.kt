/*
 * Lists a product's add-on items in a read-only refund summary, showing each name, its refund
 * count and the refunded amount. It has no edit mode or callbacks, and orderBean must be set
 * before binding or the price text stays null.
 */
package com.dorlalio.takeaways.module.order.refund

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderRefundInfoBean
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.utils.formatDigits

class RefundIngredientsListAdapter2 : DorlaLioBaseListAdapter<ProductAppendages>(R.layout.item_recycler_refund_ingredients2) {

    var orderBean: OrderInfoBean? = null

    var refundInfoBean: OrderRefundInfoBean? = null


    override fun convert(holder: BaseViewHolder, item: ProductAppendages) {
        holder.getViewOrNull<TextView>(R.id.tvName)?.let {
            it.text = item.item_title_lang?.getCurrentText()
        }

        holder.getViewOrNull<TextView>(R.id.tvProductNum)?.text = item.refundNum.toString()

        var priceTextView = holder.getViewOrNull<TextView>(R.id.tvPrice)
        priceTextView?.text = formatPrice(item)

    }

    private fun formatPrice(item: ProductAppendages): String? {
        // Refund type 1 prices by final_price, while any other value or a null refundInfoBean
        // prices by pay_price. The result is multiplied by refundNum, so a refundNum of 0 gives a
        // zero amount.
        val price = if (refundInfoBean?.refundType == 1) {
            item.final_price
        } else {
            item.pay_price
        }
        return orderBean?.formatPriceValue(formatDigits(price, 2) * item.refundNum)
    }
}
