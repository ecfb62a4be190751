/*
 * Shows a product's add-on items as rows on a refund screen, each with a name, a quantity and a
 * price that scales with the chosen refund count. In edit mode each row can be selected and shows
 * a counter bounded to 1..quantity. A tap or a counter change updates the item in place and then
 * calls onSelectChangedListener so the owner can recompute totals. Selection taps refresh the row
 * through the "checked" payload path rather than a full rebind.
 */
package com.dorlalio.takeaways.module.order.refund

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.module.common.view.CommonAdderView
import com.dorlalio.takeaways.utils.formatDigits
import com.dorlalio.takeaways.utils.setDrawable
import com.dorlalio.takeaways.utils.visible

class RefundIngredientsListAdapter : DorlaLioBaseListAdapter<ProductAppendages>(R.layout.item_recycler_refund_ingredients) {

    /**
     * When false, the name gets no select drawable and no click handler, and the counter is
     * hidden.
     */
    var editModel = false

    var orderBean: OrderInfoBean? = null

    var onSelectChangedListener: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ProductAppendages) {
        holder.getViewOrNull<TextView>(R.id.tvName)?.let {
            it.text = item.item_title_lang?.getCurrentText()
            if (editModel) {
                it.setDrawable(1, R.drawable.selector_select_primary)
                it.isSelected = item.selected
                it.setOnClickListener {
                    item.selected = !item.selected
                    notifyItemChanged(holder.layoutPosition, "checked")
                    onSelectChangedListener?.invoke()
                }
            }
        }

        holder.getViewOrNull<TextView>(R.id.tvProductNum)?.text = "x" + item.quantity

        var priceTextView = holder.getViewOrNull<TextView>(R.id.tvPrice)
        priceTextView?.text = formatPrice(item.final_price, item.selectedNum)

        var addView: CommonAdderView? = holder.getViewOrNull(R.id.addView)
        addView?.let {
            it.visible(editModel)
            it.setMaxNum(item.quantity)
            it.setMinNum(1)
            // A selectedNum of 0 is taken as unset and raised to 1 so it fits the counter's
            // minimum.
            if (item.selectedNum == 0) {
                item.selectedNum = 1
            }
            it.setCurrentNum(item.selectedNum)
            it.setOnNumChangedListener { num ->
                item.selectedNum = num
                priceTextView?.text = formatPrice(item.final_price, item.selectedNum)
                onSelectChangedListener?.invoke()
            }
        }
    }

    /**
     * Any payload other than "checked" is ignored, and the row stays as it was.
     */
    override fun convert(holder: BaseViewHolder, item: ProductAppendages, payloads: List<Any>) {
        if (payloads.isEmpty()){
            convert(holder,item)
        }else {
            if (payloads[0].toString() == "checked"){
                holder.getView<TextView>(R.id.tvName).isSelected = item.selected
                holder.getView<TextView>(R.id.tvPrice).text = formatPrice(item.final_price, item.selectedNum)
                holder.getViewOrNull<CommonAdderView>(R.id.addView)?.setCurrentNum(item.selectedNum)
            }
        }
    }

    /**
     * Returns null while orderBean is unset. Otherwise the formatDigits result for price is
     * multiplied by num, so a result of 2.5 with num 3 passes 7.5 to formatPriceValue.
     */
    private fun formatPrice(price: Double, num: Int): String? {
        return orderBean?.formatPriceValue(formatDigits(price, 2) * num)
    }
}
