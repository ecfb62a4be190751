/*
 * Banner adapter base that uses one layout for every view type and seeds its items from an
 * optional list.
 */
package com.dorlalio.common.adapter

import com.zhpan.bannerview.BaseBannerAdapter

abstract class DorlaLioBaseBannerAdapter<T>(private val layoutResId:Int, list: MutableList<T>? = null):BaseBannerAdapter<T>() {

    init {
        if (list != null) {
            mList.addAll(list)
        }
    }

    override fun getLayoutId(viewType: Int): Int = layoutResId

    /**
     * Appends to the current items rather than replacing them, then redraws; a null list only
     * triggers the redraw.
     */
    fun refreshData(t: MutableList<T>?){
        t?.let {
            mList.addAll(it)
        }
        notifyDataSetChanged()
    }
}
