/*
 * Binds each product to a CartFragmentItemView with the adapter-wide haveInvalid flag and
 * stretches every row to its parent's width.
 */
package com.dorlalio.takeaways.module.cart.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.module.cart.view.CartFragmentItemView

class CartFragmentItemAdapter(var haveInvalid: Boolean = false) :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_recycler_cart_fragment_item) {

    override fun convert(holder: BaseViewHolder, item: Product) {
        var cartImageView = holder.getView<CartFragmentItemView>(R.id.cartImageView)
        cartImageView.setData(item, haveInvalid)
        // 宽度撑满父布局
        var layout = cartImageView.layoutParams
        // The width is forced on every bind, after setData. Assigning layoutParams back to the
        // view makes it request a new layout.
        layout.width = ViewGroup.LayoutParams.MATCH_PARENT
        cartImageView.layoutParams = layout
    }
}
