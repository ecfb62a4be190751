package com.dorlalio.takeaways.module.store.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ItemRecyclerSuperProductBinding

/**
 * Products of a supermarket in a grid. Each listener gets the tapped view, the position of the
 * list this adapter belongs to (setParentsPosition), the product's position and the product:
 * "+" adds one, "select" opens the options, the card opens the product.
 */
class SuperProductAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_recycler_super_product) {

    /**
     * Read when a row is tapped, so a value set after binding still applies to every row.
     */
    private var parentsPosition = 0
    /**
     * Each listener is read at tap time. While one is unset, its tap does nothing.
     */
    private var onceClickListener: ((View, Int, Int, Product) -> Unit)? = null
    private var selectListener: ((View, Int, Int, Product) -> Unit)? = null
    private var itemViewListener: ((View, Int, Int, Product) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Product) {
        val productView = ItemRecyclerSuperProductBinding.bind(holder.itemView).productItemView
        productView.setData(item)
        // Positions are read at tap time, so a recycled row reports the product it shows now.
        productView.setOnOnceListener {
            // Example: with one header, the row at layout position 3 reports product position 2.
            onceClickListener?.invoke(it, parentsPosition, holder.layoutPosition - headerLayoutCount, item)
        }
        productView.setOnSelectListener {
            selectListener?.invoke(it, parentsPosition, holder.layoutPosition - headerLayoutCount, item)
        }
        // The whole card opens the product through itemViewListener.
        holder.itemView.setOnClickListener {
            itemViewListener?.invoke(it, parentsPosition, holder.layoutPosition - headerLayoutCount, item)
        }
    }

    fun setParentsPosition(parentsPosition: Int) {
        this.parentsPosition = parentsPosition
    }

    fun setonOnceClickListener(listener: (View, Int, Int, Product) -> Unit) {
        onceClickListener = listener
    }

    fun setOnSelectListener(listener: (View, Int, Int, Product) -> Unit) {
        selectListener = listener
    }

    fun setItemViewListener(listener: (View, Int, Int, Product) -> Unit) {
        itemViewListener = listener
    }
}
