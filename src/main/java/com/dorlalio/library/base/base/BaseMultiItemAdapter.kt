package com.dorlalio.library.base.base

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 多布局列表适配器：子类在 init 中用 addItemType 登记各类型的布局；传入的 ArrayList 由适配器直接持有，其它列表先复制。
 */
abstract class BaseMultiItemAdapter<T : MultiItemEntity>(dataList: List<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>((dataList as? ArrayList<T>) ?: dataList?.let { ArrayList(it) })
