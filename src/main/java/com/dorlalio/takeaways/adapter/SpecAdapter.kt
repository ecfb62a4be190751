/*
 * Lists spec strings with one selectable marker: the row whose layout position equals
 * selectPosition has its icon selected, and setSelectedList moves that position and redraws all
 * rows.
 */
package com.dorlalio.takeaways.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.takeaways.R

class SpecAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_spec) {

    /**
     * -1 matches no row, so nothing is selected until a position is set.
     */
    var selectPosition = -1

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvSpec, item)
        helper.getView<ImageView>(R.id.ivSpec)?.apply {
            this.isSelected = (helper.layoutPosition == selectPosition)
        }
    }

    fun setSelectedList(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

}
