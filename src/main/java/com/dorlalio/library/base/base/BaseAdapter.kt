package com.dorlalio.library.base.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 单布局列表适配器：传入的列表会被复制，之后的增删通过适配器进行。
 */
abstract class BaseAdapter<T>(@LayoutRes layoutResId: Int, dataList: List<T>?) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, dataList?.let { ArrayList(it) })
