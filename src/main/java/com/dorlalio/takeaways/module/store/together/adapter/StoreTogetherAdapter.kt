/*
 * Binds each CartBagBean row of the pool list by handing it, along with the adapter-wide type,
 * status and currency code, to the row's StoreTogetherItemView, which does all of the drawing.
 */
package com.dorlalio.takeaways.module.store.together.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.module.store.together.view.StoreTogetherItemView

class StoreTogetherAdapter : BaseQuickAdapter<CartBagBean, BaseViewHolder>(R.layout.item_recycler_together) {
    var mType = 0
    var mStatus = 1
    var currency_code = "USD"

    /**
     * None of the setters below refreshes the list, so a changed setting reaches only the rows
     * bound after it.
     */
    override fun convert(holder: BaseViewHolder, item: CartBagBean) {
        holder.getView<StoreTogetherItemView>(R.id.itemView).setData(mType, mStatus, currency_code, item)
    }

    fun setType(type: Int) {
        mType = type
    }

    fun setStatus(status: Int) {
        mStatus = status
    }

    fun setCurrencyCode(code: String) {
        currency_code = code
    }
}
