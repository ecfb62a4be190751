package com.dorlalio.takeaways.module.store.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.ProductOptions
import com.dorlalio.takeaways.databinding.ItemRecyclerProductAttrBinding

/**
 * The option groups of a product (规格), one ProductAttrItemView a group; choosing a value
 * tells the listener so the dialog can look up the matching variant.
 */
class ProductAttrAdapter(private val haveSuper: Boolean = false) :
    BaseQuickAdapter<ProductOptions, BaseViewHolder>(R.layout.item_recycler_product_attr) {

    private var attrItemOnClick: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ProductOptions) {
        val binding = ItemRecyclerProductAttrBinding.bind(holder.itemView)
        // haveSuper is passed unchanged to every group's view.
        binding.productAttrView.setData(item, haveSuper)
        // The click carries no position. The listener is read at click time, so it may be set
        // after binding.
        binding.productAttrView.setOptionItemOnClick { attrItemOnClick?.invoke() }
    }

    fun setAttrItemOnClick(listener: () -> Unit) {
        attrItemOnClick = listener
    }
}
