/*
 * Renders each ProductType's name in a list row and highlights at most one row. Callers move the
 * highlight with setSelect, which redraws every row.
 */
package com.dorlalio.takeaways.module.store.product.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.product.ProductType

/**
 *  超市-> 二级
 */
class SuperSecondAdapter : DorlaLioBaseListAdapter<ProductType>(R.layout.item_recycler_super_second) {

    var selectPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: ProductType) {
        val view = holder.getView<TextView>(R.id.tvSecondCollection)
        view.text = item.name
        // The highlight is keyed to the row's layoutPosition, not to the item. The default of 0
        // highlights the first row.
        view.isSelected = selectPosition == holder.layoutPosition
    }

    fun setSelect(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

}
