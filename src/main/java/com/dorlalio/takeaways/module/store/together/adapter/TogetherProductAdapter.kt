/*
 * Fills one product row of a pooled cart with the name, the final price, the quantity and an image
 * loaded from a CDN-formatted URL. It adds an optional line of SKU and spec descriptions and a
 * struck-through original price. Whether that description line exists decides which of the two
 * quantity views is shown. The original price appears only when it differs from the final one.
 */
package com.dorlalio.takeaways.module.store.together.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible

class TogetherProductAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_recycler_together_product) {
    override fun convert(holder: BaseViewHolder, item: Product) {
        holder.setText(R.id.tvName, item.title_lang?.currentText)
            .setText(R.id.tvAmount, item.total_final_price.formatRateSymbolValue(item.currency_code))
            .setText(R.id.tvQuant, "x${item.quantity}")
            .setText(R.id.tvQuant2, "x${item.quantity}")

        holder.getView<ImageView>(R.id.ivProduct).load(item.productImage.formatCDN("!112x112.jpg"))

        val tvAppendagesTitle = holder.getView<TextView>(R.id.tvAppendagesTitle)
        // skuDes and specDes are joined back to back with no separator, and if both are null or
        // empty the row gets no description line.
        val strSb = StringBuffer()
        item.skuDes?.let {
            strSb.append(it)
        }
        item.specDes?.let {
            strSb.append(it)
        }
        if (strSb.isEmpty()) {
            tvAppendagesTitle?.visible(false)
            tvAppendagesTitle?.text = ""
            holder.getView<View>(R.id.tvQuant).visible(false)
            holder.getView<View>(R.id.tvQuant2).visible(true)
        } else {
            holder.getView<View>(R.id.tvQuant).visible(true)
            holder.getView<View>(R.id.tvQuant2).visible(false)
            tvAppendagesTitle?.visible(true)
            tvAppendagesTitle?.text = strSb.toString()
        }

        val tvOldAmount = holder.getView<TextView>(R.id.tvOldAmount)
        // Setting the paint flags draws the old price with a line through it. For example,
        // total_amount 10 and total_final_price 8 shows both prices, while equal values hide this
        // view.
        tvOldAmount?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tvOldAmount?.text = item.total_amount.formatRateSymbolValue(item.currency_code)
        tvOldAmount?.visible(item.total_final_price != item.total_amount)
    }
}
