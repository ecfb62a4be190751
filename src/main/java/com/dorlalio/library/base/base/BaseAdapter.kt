package com.dorlalio.library.base.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 单布局列表适配器：传入的 ArrayList 由适配器直接持有（与 BaseQuickAdapter 相同），其它列表先复制。
 */
abstract class BaseAdapter<T>(@LayoutRes layoutResId: Int, dataList: List<T>?) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, (dataList as? ArrayList<T>) ?: dataList?.let { ArrayList(it) })
