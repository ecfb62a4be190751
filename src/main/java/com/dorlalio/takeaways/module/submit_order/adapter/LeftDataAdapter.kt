/*
 * Renders the date column of the delivery-time picker: each string is one row, and row backgrounds
 * are chosen from one stored selected index so that the selected row and its two neighbours each
 * get a distinct shape.
 */
package com.dorlalio.takeaways.module.submit_order.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.toResColor

class LeftDataAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_data_left) {

    private var selectPosition = -1 // 颜色选中效果用的匹配值

    override fun convert(holder: BaseViewHolder, item: String) {
        val leftTvDate: TextView = holder.getView(R.id.tvData)
        // 选中上下的背景
        if (holder.layoutPosition == selectPosition) {
            // 选中的
            leftTvDate.setBackgroundColor(R.color.white.toResColor())
        } else if (holder.layoutPosition == selectPosition - 1) {
            // 选中角标的上一个背景
            leftTvDate.setBackgroundResource(R.drawable.bg_list_down)
        } else if (holder.layoutPosition == selectPosition + 1) {
            // 选中角标的下一个背景
            leftTvDate.setBackgroundResource(R.drawable.bg_list_up)
        } else {
            // 普通状态
            leftTvDate.setBackgroundColor(R.color.common_activity_bg.toResColor())
        }
        leftTvDate.text = item
    }

    /**
     * Every row is rebound, not just the tapped one, because the old selection and both neighbours
     * change too; e.g. after setSelect(3), row 3 is white, row 2 gets bg_list_down, row 4 gets
     * bg_list_up and all others the page colour.
     */
    fun setSelect(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

}
