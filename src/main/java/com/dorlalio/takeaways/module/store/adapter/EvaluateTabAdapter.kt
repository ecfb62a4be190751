/*
 * Draws evaluation filter tabs as labels of the form content(num), for example "Good(12)", and
 * highlights the tab whose layout position equals selectPosition.
 */
package com.dorlalio.takeaways.module.store.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.EvaluateTab

class EvaluateTabAdapter: BaseQuickAdapter<EvaluateTab, BaseViewHolder>(R.layout.item_recycler_evaluate_tab) {

     /**
      * Setting a new index notifies both the new and the previous row so that both rebind. For
      * example, moving from 0 to 2 notifies rows 2 and 0, and setting the same value notifies that
      * row twice.
      */
     var selectPosition: Int = 0
        set(value) {
            val preIndex = field
            field = value
            notifyItemChanged(value)
            notifyItemChanged(preIndex)
        }

    override fun convert(holder: BaseViewHolder, item: EvaluateTab) {
        holder.getView<TextView>(R.id.tvTabContent).isSelected = holder.layoutPosition == selectPosition
        holder.setText(R.id.tvTabContent, item.content +"(${item.num.toString()})" )
    }
}
