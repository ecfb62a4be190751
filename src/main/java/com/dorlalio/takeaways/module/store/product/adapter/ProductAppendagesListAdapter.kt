package com.dorlalio.takeaways.module.store.product.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.ProductAppendagesList
import com.dorlalio.takeaways.databinding.ItemRecyclerAppendagesListBinding

/**
 * The appendage groups of a product (配料): a title, single or multiple choice, and the items
 * with their adders. The listeners get (group position, item position, quantity).
 */
class ProductAppendagesListAdapter(private val currency: String) :
    BaseQuickAdapter<ProductAppendagesList, BaseViewHolder>(R.layout.item_recycler_appendages_list) {

    /**
     * The listeners are read when an event happens, so setting them after rows were bound still
     * reaches those rows.
     */
    private var mOnReduceListener: ((position: Int, itemPosition: Int, quantity: Int) -> Unit)? = null
    private var mOnInsertListener: ((position: Int, itemPosition: Int, quantity: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ProductAppendagesList) {
        val binding = ItemRecyclerAppendagesListBinding.bind(holder.itemView)
        binding.tvAppendagesTitle.text = item.group_title
        binding.selectType.setText(
            if (item.haveSingleSelect()) R.string.appendages_single_select else R.string.appendages_multi_select
        )
        // The group's data index, without headers, goes to the child adapter, so its events name
        // their group.
        val position = holder.layoutPosition - headerLayoutCount
        // Every full bind builds a new child adapter and layout manager. The payload bind below
        // reuses the child adapter already set.
        val childAdapter = ProductCondimentsAdapter(position, currency).apply {
            setInsertListener { parent, itemPosition, quantity -> mOnInsertListener?.invoke(parent, itemPosition, quantity) }
            setReduceListener { parent, itemPosition, quantity -> mOnReduceListener?.invoke(parent, itemPosition, quantity) }
        }
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = childAdapter
        childAdapter.setList(item.items)
    }

    /**
     * A payload of item positions (Array<Int>) refreshes only those items' counts.
     */
    override fun convert(holder: BaseViewHolder, item: ProductAppendagesList, payloads: List<Any>) {
        // With no child adapter bound yet, the payload update does nothing.
        val childAdapter = ItemRecyclerAppendagesListBinding.bind(holder.itemView).recycler.adapter
            as? ProductCondimentsAdapter ?: return
        // Single choice also turns the other items on or off, so all of them are bound again.
        if (item.haveSingleSelect()) {
            childAdapter.notifyDataSetChanged()
            return
        }
        // A payload is expected to be an Array of item positions. Other payloads and entries that
        // are not Int are ignored. Each item gets the whole array as its payload.
        payloads.forEach { payload ->
            (payload as? Array<*>)?.forEach { index ->
                if (index is Int) childAdapter.notifyItemChanged(index, payload)
            }
        }
    }

    fun setReduceListener(block: (position: Int, itemPosition: Int, quantity: Int) -> Unit) {
        mOnReduceListener = block
    }

    fun setInsertListener(block: (position: Int, itemPosition: Int, quantity: Int) -> Unit) {
        mOnInsertListener = block
    }
}
