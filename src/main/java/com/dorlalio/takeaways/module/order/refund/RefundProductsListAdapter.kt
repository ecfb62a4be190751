/*
 * Shows an order's products for refund selection, each with a picture, title, price, quantity, an
 * optional counter and a nested list of add-ons. In edit mode a product can be checked by its
 * checkbox or by tapping the row, and its refund count can be changed within 1..quantity. canCheck
 * sums the selections across all rows and refuses any step that would select every unit, unless
 * the order allows a full refund. Each accepted change updates the Product in place, refreshes the
 * row through the "checked" payload path and calls onSelectChangedListener.
 */
package com.dorlalio.takeaways.module.order.refund

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.common.view.CommonAdderView
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatDigits
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible

class RefundProductsListAdapter : DorlaLioBaseListAdapter<Product>(R.layout.item_recycler_refund_product) {

    var editModel = false

    var orderBean: OrderInfoBean? = null

    var onSelectChangedListener: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Product) {
        // Products flagged isRefund stay visible, but their checkbox, row and counter are
        // disabled.
        val canRefund = !item.isRefund

        holder.getView<ImageView>(R.id.ivCheck).let {
            it.isEnabled = canRefund
            it.visible(editModel)
            it.isSelected = item.selected
            it.setOnClickListener {
                // Only checking is limited and unchecking always passes; selectedNum is the count
                // the product would add to the total.
                if (!item.selected && !canCheck(item.selectedNum)) {
                    it.showToast(R.string.tips_can_not_refund_all)
                } else {
                    item.selected = !item.selected
                    notifyItemChanged(holder.layoutPosition, "checked")
                    onSelectChangedListener?.invoke()
                }
            }
        }

        holder.getView<View>(R.id.rootView).let {
            it.isEnabled = canRefund
            it.setOnClickListener {
                // Outside edit mode the checkbox is hidden, so a row tap does nothing.
                if (!editModel) {
                    return@setOnClickListener
                }
                // A row tap is checked against the limit in the same way as the checkbox.
                if (!item.selected && !canCheck(item.selectedNum)) {
                    it.showToast(R.string.tips_can_not_refund_all)
                    return@setOnClickListener
                }
                item.selected = !item.selected
                notifyItemChanged(holder.layoutPosition, "checked")
                onSelectChangedListener?.invoke()
            }
        }

        holder.getView<ImageView>(R.id.ivPicture).let {
            load(
                it,
                formatCDN(item.img, "!180x180.jpg")
            )
        }

        holder.getView<View>(R.id.tvIsRefund).visible(item.isRefund)

        holder.setText(R.id.tvName, item.title)

        var priceTextView = holder.getView<TextView>(R.id.tvPrice)
        priceTextView.setTextColor(
            priceTextView.resources.getColor(
                if (editModel) R.color.colorTextAccent else R.color.colorTextPrimary
            )
        )
        priceTextView.text = formatPrice(item.final_price, item.selectedNum)

        holder.setText(R.id.tvNum, "x" + item.quantity)

        var addView: CommonAdderView? = holder.getViewOrNull(R.id.addView)
        addView?.let {
            it.isEnabled = canRefund
            it.setEnable(canRefund)
            it.visible(editModel && !item.isRefund)
            it.setMaxNum(item.quantity)
            it.setMinNum(1)
            // A selectedNum of 0 is treated as unset and raised to 1 to match the counter's
            // minimum.
            if (item.selectedNum == 0) {
                item.selectedNum = 1
            }
            it.setCurrentNum(item.selectedNum)
            it.setOnNumChangedListener { num ->
                if (item.selected && !canCheck(num - item.selectedNum)) {
                    it.showToast(R.string.tips_can_not_refund_all)
                    it.setCurrentNum(item.selectedNum)
                    return@setOnNumChangedListener
                }
                item.selectedNum = num
                priceTextView.text = formatPrice(item.final_price, item.selectedNum)
                onSelectChangedListener?.invoke()
            }
        }

        holder.getViewOrNull<RecyclerView>(R.id.recyclerViewPl)?.let {
            var plList = item.condiments
            if (plList.isNullOrEmpty()) {
                it.visible(false)
            } else {
                it.visible(true)
                // The nested adapter is built once per view, and editModel, orderBean and the
                // callback are copied at that moment. A reused view keeps the values it was
                // created with, and only its list is replaced.
                if (it.adapter == null) {
                    it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    it.adapter = RefundIngredientsListAdapter().apply {
                        editModel = this@RefundProductsListAdapter.editModel
                        orderBean = this@RefundProductsListAdapter.orderBean
                        onSelectChangedListener = this@RefundProductsListAdapter.onSelectChangedListener
                    }
                }
                (it.adapter as? RefundIngredientsListAdapter)?.setList(item.condiments)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Product, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            if (payloads[0].toString() == "checked") {
                holder.getView<ImageView>(R.id.ivCheck).isSelected = item.selected
                holder.getViewOrNull<CommonAdderView>(R.id.addView)?.setCurrentNum(item.selectedNum)

                holder.getView<TextView>(R.id.tvPrice).text = formatPrice(item.final_price, item.selectedNum)

                // Checking a product marks all of its add-ons selected, while unchecking leaves
                // them as they are. Each add-on row is then refreshed with the same payload.
                holder.getViewOrNull<RecyclerView>(R.id.recyclerViewPl)?.adapter.let {
                    if (it is RefundIngredientsListAdapter) {
                        it.data.forEachIndexed { i, product ->
                            if (item.selected) {
                                product.selected = true
                            }
                            it.notifyItemChanged(i, "checked")
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null while orderBean is unset; otherwise the formatDigits result for price,
     * multiplied by num, goes to formatPriceValue.
     */
    private fun formatPrice(price: Double, num: Int): String? {
        return orderBean?.formatPriceValue(formatDigits(price, 2) * num)
    }

    // Unless the order allows a full refund, selecting must leave at least one unit unrefunded.
    private fun canCheck(selectedNum: Int): Boolean {

        // A negative value is a decrease in a checked count, which can only move away from the
        // limit.
        if (selectedNum < 0) {
            return true
        }

        if (orderBean?.canRefundAll() == true) {
            return true
        }

        // Sums quantity over every product but selectedNum only over checked ones, so a checked
        // product being changed is counted with its current count.
        var totalNum = 0
        var selectedProductNum = 0
        data.forEach {
            totalNum += it.quantity
            if (it.selected) {
                selectedProductNum += it.selectedNum
            }
        }

        // For example, quantities 2 and 3 give a totalNum of 5. With the first product checked at
        // 2, checking the second at 3 gives 2 + 3 >= 5 and is refused, while checking it at 2
        // gives 4 and passes.
        if (selectedProductNum + selectedNum >= totalNum) {
            return false
        }
        return true
    }
}
