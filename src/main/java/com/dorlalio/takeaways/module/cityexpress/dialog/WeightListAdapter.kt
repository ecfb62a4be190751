/*
 * Binds each weight string to a text row and tracks a single highlighted row by index, with -1
 * meaning no selection.
 */
package com.dorlalio.takeaways.module.cityexpress.dialog

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.base.base.BaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.cityexpress.helper.CityExpressHelper

/**
 * 城际快递-重量列表适配器
 */
class WeightListAdapter(dataList: MutableList<String>)
    : BaseAdapter<String>(R.layout.item_weight_list, dataList) {

    private var selectedItemIndex = -1

    /**
     * Re-binds only the old and the new row, and a tap on the selected row does nothing; e.g.
     * moving from 2 to 5 notifies 2 and then 5, and convert then sets isSelected on row 5 only.
     */
    fun updateItem(position: Int) {
        if (position == selectedItemIndex) return

        if (selectedItemIndex >= 0) notifyItemChanged(selectedItemIndex)

        selectedItemIndex = position
        notifyItemChanged(selectedItemIndex)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.tvContent).apply {
            // Row 0 gets the format_weight resource text, and every other row gets the kg suffix.
            text = CityExpressHelper.getCityExpressWeightCompany(item, holder.layoutPosition == 0)
            isSelected = holder.layoutPosition == selectedItemIndex
        }
    }

    /**
     * Clears the highlight, then re-binds the previously selected row so that it draws unselected.
     */
    fun reset() {
        val index = selectedItemIndex
        selectedItemIndex = -1
        notifyItemChanged(index)
    }
}
