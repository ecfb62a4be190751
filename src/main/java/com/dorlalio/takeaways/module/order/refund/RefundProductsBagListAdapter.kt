/*
 * Binds each bag entry of an order to a RefundItemView, passing it the bag, the current edit flag
 * and the order, and sharing one selection callback across all rows.
 */
package com.dorlalio.takeaways.module.order.refund

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.order.refund.view.RefundItemView

class RefundProductsBagListAdapter(val orderBean: OrderInfoBean?) : DorlaLioBaseListAdapter<CartBagBean>(R.layout.item_recycler_refund_item) {

    var editModel = false
    var onSelectChangedListener: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CartBagBean) {
        var refuntItemView = holder.getViewOrNull<RefundItemView>(R.id.refundItemView)
        // The view reads editModel and the callback only at bind time, so later changes reach
        // visible rows only after they are rebound.
        refuntItemView?.onSelectChangedListener = onSelectChangedListener
        refuntItemView?.setData(item, editModel, orderBean)
    }
}
