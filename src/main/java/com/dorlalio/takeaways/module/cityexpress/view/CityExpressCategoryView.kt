/*
 * Shows category items in a four-column grid and keeps one selected index. The adapter draws each
 * check image by comparing its row with that index. select and reset mark only the old and the new
 * rows as changed, and initData clears the choice before swapping in a list.
 */
package com.dorlalio.takeaways.module.cityexpress.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.base.base.BaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.cityexpress.CityExpressCategoryBean
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load

/**
 * 城际快递首页-物品分类：分类图标排成四列，点一项选中它（单选），再点同一项不变。
 */
class CityExpressCategoryView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * -1 means nothing is selected.
     */
    private var selectedIndex = -1

    private val categoryAdapter = object : BaseAdapter<CityExpressCategoryBean>(R.layout.item_recycler_city_express_category, null) {
        override fun convert(holder: BaseViewHolder, item: CityExpressCategoryBean) {
            holder.getView<ImageView>(R.id.cityExpressCategoryItemImage).apply {
                load(item.icon?.getCurrentText().formatCDN(DorlaLioConstant.CDN_CITY_EXPRESS_CATEGORY))
                contentDescription = item.name?.getCurrentText()
            }
            holder.setText(R.id.cityExpressCategoryItemName, item.name?.getCurrentText())
            holder.getView<ImageView>(R.id.cityExpressCategoryItemSelect).apply {
                setImageResource(R.drawable.selector_check_accent)
                // The check state is read from selectedIndex only at bind time. That is why select
                // must notify both the old and the new rows; a row that is not rebound keeps its
                // old check state.
                isSelected = holder.layoutPosition == selectedIndex
            }
        }
    }

    init {
        layoutManager = GridLayoutManager(context, 4)
        isNestedScrollingEnabled = false
        adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { _, _, position -> select(position) }
    }

    private fun select(position: Int) {
        // Tapping the selected item again does nothing, so a tap can never deselect; only reset or
        // initData clear the choice.
        if (position == selectedIndex) return
        val old = selectedIndex
        selectedIndex = position
        if (old >= 0) categoryAdapter.notifyItemChanged(old)
        categoryAdapter.notifyItemChanged(position)
    }

    /**
     * A new list drops the earlier selection.
     */
    fun initData(list: MutableList<CityExpressCategoryBean>?) {
        selectedIndex = -1
        // setList replaces all the data, so the old index is not notified separately here.
        categoryAdapter.setList(list)
    }

    /**
     * With 8 items and selectedIndex 3 this gives the fourth item; with -1, or an index past the
     * end, getOrNull gives null.
     */
    fun getSelectItem(): CityExpressCategoryBean? = categoryAdapter.data.getOrNull(selectedIndex)

    fun reset() {
        val old = selectedIndex
        selectedIndex = -1
        if (old >= 0) categoryAdapter.notifyItemChanged(old)
    }
}
