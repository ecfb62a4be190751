package com.dorlalio.takeaways.module.bag.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R

/**
 * The item rows of one bag's card (BagContentItemView): one row a line.
 */
class BagContentItemAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_bag_content_item) {

    /**
     * The item string is shown unchanged as the row's name.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
    }
}
