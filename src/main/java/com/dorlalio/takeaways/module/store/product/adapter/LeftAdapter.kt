package com.dorlalio.takeaways.module.store.product.adapter

import android.graphics.Color
import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.databinding.ItemRecyclerProductLeftBinding

/**
 * Left list of the store menu: one row a category with the number of its products in the cart;
 * the selected row stands out.
 */
class LeftAdapter : BaseQuickAdapter<ProductType, BaseViewHolder>(R.layout.item_recycler_product_left) {

    private var selectPosition = 0

    override fun convert(holder: BaseViewHolder, item: ProductType) {
        val binding = ItemRecyclerProductLeftBinding.bind(holder.itemView)
        binding.leftTypeView.setData(item)
        // Header rows are left out, so selectPosition is an index into data.
        val selected = holder.layoutPosition - headerLayoutCount == selectPosition
        binding.leftTypeView.isSelected = selected
        binding.leftTypeView.bind.tvType.typeface =
            Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.setBackgroundColor(if (selected) Color.WHITE else Color.parseColor("#F5F5F5"))
    }

    fun setSelect(position: Int) {
        // Selecting the current row redraws nothing.
        if (position == selectPosition) return
        val last = selectPosition
        selectPosition = position
        // Only the old row and the new row are redrawn. An index outside the data, such as one
        // past a shrunk list, is skipped. The header count is added back to get the adapter
        // position.
        if (last in data.indices) notifyItemChanged(last + headerLayoutCount)
        if (position in data.indices) notifyItemChanged(position + headerLayoutCount)
    }

    fun getSelectPosition(): Int = selectPosition

    /**
     * The cart was emptied: every category shows no count.
     */
    fun clearNum() {
        // The counts are reset on the ProductType objects themselves, so every holder of these
        // objects sees 0.
        data.forEach { it.quanity = 0 }
        notifyDataSetChanged()
    }
}
