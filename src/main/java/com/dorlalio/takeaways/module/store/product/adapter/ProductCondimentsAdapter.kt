/*
 * Binds each condiment row to a name, a currency-formatted price and a ProductAdderView stepper,
 * and passes single add and remove taps on to listeners set by the owner. Each event carries
 * parentPosition, the row's layout position and a quantity of 1. Payload updates refresh only the
 * count.
 */
package com.dorlalio.takeaways.module.store.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.module.cart.view.ProductAdderView
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString

class ProductCondimentsAdapter(
    var parentPosition: Int,
    var currency: String
) : BaseQuickAdapter<ProductAppendages, BaseViewHolder>(R.layout.item_recycler_product_condiments) {

    /**
     * Both listeners are nullable and called with ?., so a tap before setReduceListener or
     * setInsertListener is dropped silently.
     */
    private var mOnReduceListener: ((parentPosition: Int, position: Int, quantity: Int) -> Unit)? = null
    private var mOnInsertListener: ((parentPosition: Int, position: Int, quantity: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ProductAppendages) {
        helper.setText(R.id.tvName, item.titleName)
        helper.setText(R.id.tvPrice, item.final_price.formatRateSymbolValue(this.currency))
        (helper.getView(R.id.productAdderView) as ProductAdderView).let {
            // Only non-Chinese locales switch the stepper to its condiment styling.
            if (!isZh()) {
                it.setCondimentsType()
            }
            it.setCurrentNum(item.quantity)
            it.setAddEnable(item.haveAdd)
            // The limit flag is true only when quantity equals limit_num exactly; with limit 3 and
            // quantity 3 it is set, with quantity 2 it is not.
            it.setHaveLimit(item.limit_num == item.quantity)
            it.setHaveDelay(false)
            // A recycled holder that showed a disabled item is enabled again for an enabled one.
            if (!item.haveEnabled) {
                it.setCondimentsEnabled()
            } else {
                it.bind.ivAddition.isClickable = true
                if (isZh()) it.bind.ivAddition.setImageResource(R.mipmap.icon_product_addition)
            }
            it.setLimitListener {
                showToast(this, toResString(R.string.add_limit_tipes, item.limit_num))
            }
            it.setAddEnableListener {
                showToast(context.getString(R.string.toast_cart_condiment_select))
            }
            it.setOnOnceReduceListener {
                // layoutPosition is read when the tap happens, not at bind time, so the index
                // reflects the row's current place.
                mOnReduceListener?.invoke(parentPosition, helper.layoutPosition, 1)
            }
            it.setonOnceClickListener {
                mOnInsertListener?.invoke(parentPosition, helper.layoutPosition, 1)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ProductAppendages, payloads: List<Any>) {
        // Any non-empty payload updates just the count. Name, price, limit state and listeners
        // keep their last full binding, and an empty list changes nothing here.
        if (payloads.isNotEmpty()) {
            (helper.getView(R.id.productAdderView) as ProductAdderView).let {
                it.setCurrentNum(item.quantity)
            }
        }
    }

    fun setReduceListener(block: ((parentPosition: Int, position: Int, quantity: Int) -> Unit)) {
        mOnReduceListener = block
    }

    fun setInsertListener(block: ((parentPosition: Int, position: Int, quantity: Int) -> Unit)) {
        mOnInsertListener = block
    }

}
