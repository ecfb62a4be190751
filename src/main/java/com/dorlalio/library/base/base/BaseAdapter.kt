/*
 * Single-layout BaseQuickAdapter that also lets a subclass report extra rows after the data
 * through getDefItemCount and gives those rows their own view type.
 */
package com.dorlalio.library.base.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 单布局列表适配器：传入的 ArrayList 由适配器直接持有（与 BaseQuickAdapter 相同），其它列表先复制。
 * 子类的 getDefItemCount 多报的行（数据之后，如支付渠道的「更多」行）也是普通条目行。
 */
abstract class BaseAdapter<T>(@LayoutRes layoutResId: Int, dataList: List<T>?) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, (dataList as? ArrayList<T>) ?: dataList?.let { ArrayList(it) }) {

    override fun getItemViewType(position: Int): Int {
        // row is the position counted from the first data item; for example, with one header,
        // position 5 is row 4. A row at or beyond data.size but below getDefItemCount gets
        // getDefItemViewType, unless the empty view is showing.
        val row = position - headerLayoutCount
        return if (!hasEmptyView() && row >= data.size && row < getDefItemCount()) getDefItemViewType(row)
        else super.getItemViewType(position)
    }
}
