/*
 * Renders the time-slot column: each string is one row, and only the row whose position equals the
 * stored index is marked selected and shows its check icon.
 */
package com.dorlalio.takeaways.module.submit_order.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R

class RightTimeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_time_right) {

    private var selectPosition = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvTime: TextView = holder.getView(R.id.tvTime)
        tvTime.text = item
        tvTime.isSelected = selectPosition == holder.layoutPosition
        holder.setVisible(R.id.ivSelect, selectPosition == holder.layoutPosition)
    }

    /**
     * Rebinds all rows so the previously marked row is cleared as well.
     */
    fun setSelect(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

}
