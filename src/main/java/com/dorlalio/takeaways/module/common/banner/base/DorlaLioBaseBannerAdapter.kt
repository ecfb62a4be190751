/*
 * Single-layout base for banner adapters. It keeps items in the library's mList and returns one
 * layout id for every view type.
 */
package com.dorlalio.takeaways.module.common.banner.base

import com.zhpan.bannerview.BaseBannerAdapter

/**
 *  Banner 基础适配器，单布局适配器
 */
abstract class DorlaLioBaseBannerAdapter<T>(private val layoutResId: Int, list: List<T>? = null) :
    BaseBannerAdapter<T>() {

    init {
        // A null list leaves mList empty.
        if (list != null) {
            mList.addAll(list)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return layoutResId
    }

    /**
     * 追加数据
     */
    fun refreshData(t: List<T>?) {
        // Appends to the current items, so calling it twice with the same list shows the items
        // twice.
        if (t != null) {
            mList.addAll(t)
        }
        notifyDataSetChanged()
    }

    /**
     * 设置数据
     */
    fun setData(t: List<T>?) {
        // A null argument keeps the current items but still notifies the banner.
        if (t != null) {
            mList.clear()
            mList.addAll(t)
        }
        notifyDataSetChanged()
    }
}
