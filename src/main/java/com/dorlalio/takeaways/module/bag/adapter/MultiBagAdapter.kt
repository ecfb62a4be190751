/*
 * Renders a list of MultiBag items as two kinds of row, an empty bag row and a filled bag row.
 * Each row shows a 1-based bag number taken from its position.
 */
package com.dorlalio.takeaways.module.bag.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseMultiItemAdapter
import com.dorlalio.takeaways.bean.bag.MultiBag
import com.dorlalio.takeaways.module.bag.view.BagContentItemView
import com.dorlalio.takeaways.module.bag.view.BagInsertView

class MultiBagAdapter(dataList: List<MultiBag>) : DorlaLioBaseMultiItemAdapter<MultiBag>(dataList) {

    /**
     * View type 0 uses the empty-bag layout and type 1 uses the content layout, so convert must
     * handle the same two numbers.
     */
    init {
        addItemType(0, R.layout.item_recycler_bag_empty)
        addItemType(1, R.layout.item_recycler_bag_content)
    }

    override fun convert(holder: BaseViewHolder, item: MultiBag) {
        when(holder.itemViewType){
            0 -> { // empty
                // Positions start at 0, so the first row (layoutPosition 0) shows as bag 1. The
                // item itself is never read.
                holder.getView<BagInsertView>(R.id.bagInsertView).setData(holder.layoutPosition+1)
            }
            1 -> {
                holder.getView<BagContentItemView>(R.id.bagContentItemView).setData(holder.layoutPosition+1)
            }
        }
    }
}
