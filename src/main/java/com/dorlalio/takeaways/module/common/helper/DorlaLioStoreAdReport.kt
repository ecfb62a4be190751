/*
 * Reports store exposures for one RecyclerView. The constructor attaches a scroll listener, and a
 * visibility pass runs when scrolling goes idle, on the first onScrolled callback, or when
 * startStatistics is called. Each pass turns the layout manager's visible positions into an index
 * range. It checks every item view in that range for on-screen area and finds a StoreItemView,
 * either the item itself or a direct child. Each store found goes to
 * DorlaLioReportHelper.reportBrowseStore.
 */
package com.dorlalio.takeaways.module.common.helper

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemView

/**
 * 统计指定 RecyclerView 的店铺可见性。
 */
class DorlaLioStoreAdReport(private val recyclerView: RecyclerView) {

    //第一次启动的时刻是否可见
    private var isFirstVisible = true

    init {
        init()
    }

    private fun init() {
        // If the RecyclerView is not VISIBLE at construction, no listener is ever registered. Only
        // startStatistics can then trigger a pass.
        if (recyclerView.visibility != View.VISIBLE) return
        //滚动停止的时候，获取当前可见区域的子view集合
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Passes run only once scrolling stops, so items that flash past during a fling
                // are not counted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getVisibleViews()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 第一次判断可见性的处理
                if (isFirstVisible) {
                    isFirstVisible = false
                    getVisibleViews()
                }
            }
        })
    }

    /**
     * 开始统计可见性。
     */
    fun startStatistics() {
        getVisibleViews()
    }

    /**
     * 遍历Rv可见范围内的子view，统计可见view
     */
    private fun getVisibleViews() {
        val rect = Rect()
        // Returns false when the RecyclerView has no on-screen area, e.g. when it is behind a
        // hidden parent.
        if (!recyclerView.getGlobalVisibleRect(rect)) {
            LogUtils.dTag("Report_Log", "RecyclerView 不可见")
            return
        }
        try {
            // With any other layout manager, the default {0, 0} checks only position 0.
            var range = intArrayOf(0, 0)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                range = findRangeLinear(layoutManager)
            } else if (layoutManager is GridLayoutManager) {
                range = findRangeGrid(layoutManager)
            } else if (layoutManager is StaggeredGridLayoutManager) {
                range = findRangeStaggeredGrid(layoutManager)
            }
            if (range.size < 2) return
            // The range is inclusive at both ends. A position with no attached view gives null,
            // which recordViewCount ignores.
            for (i in range[0]..range[1]) {
                recordViewCount(layoutManager!!.findViewByPosition(i))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断 item view 是否可见，可见时上报其中店铺的曝光。
     */
    private fun recordViewCount(itemView: View?) {
        if (itemView == null) {
            return
        }
        val rect = Rect()
        // An item that is only partly on screen still counts, because any non-empty global rect
        // passes.
        if (itemView.visibility != View.VISIBLE || !itemView.getGlobalVisibleRect(rect)) {
            LogUtils.dTag("Report_Log", "Item View 不可见, rect = $rect")
            return
        }
        LogUtils.dTag("Report_Log", "Item View 可见, rect = $rect")
        // 如果是 RV 中的  StoreItemView 或者是  StoreItemView 的 直接 layout
        var storeView = itemView as? StoreItemView
        // Only direct children are searched, and the first StoreItemView found wins.
        if (storeView == null && itemView is ViewGroup) {
            val childViewCount: Int = itemView.childCount
            for (i in 0 until childViewCount) {
                val childView: View = itemView.getChildAt(i)
                if (childView is StoreItemView) {
                    storeView = childView
                    break
                }
            }
        }
        if (storeView != null) {
            val store = storeView.store ?: return
            DorlaLioReportHelper.reportBrowseStore(store)
            LogUtils.dTag("Report_Log", "统计店铺可见性：${store.name}")
        }
    }

    private fun findRangeLinear(manager: LinearLayoutManager): IntArray {
        val spanStartPos = manager.findFirstVisibleItemPosition()
        val spanEndPos = manager.findLastVisibleItemPosition()
        return intArrayOf(spanStartPos, spanEndPos)
    }

    private fun findRangeGrid(manager: GridLayoutManager): IntArray {
        val spanStartPos = manager.findFirstVisibleItemPosition()
        val spanEndPos = manager.findLastVisibleItemPosition()
        return intArrayOf(spanStartPos, spanEndPos)
    }

    /**
     * Each array holds one position per span, filled in by the manager.
     */
    private fun findRangeStaggeredGrid(manager: StaggeredGridLayoutManager): IntArray {
        val spanStartPos = IntArray(manager.spanCount)
        val spanEndPos = IntArray(manager.spanCount)
        manager.findFirstVisibleItemPositions(spanStartPos)
        manager.findLastVisibleItemPositions(spanEndPos)
        return findRange(spanStartPos, spanEndPos)
    }

    /**
     * Takes the lowest start and the highest end across spans. For example, starts [3, 2] and ends
     * [7, 9] give [2, 9]. Both arrays must be non-empty.
     */
    private fun findRange(startPos: IntArray, endPos: IntArray): IntArray {
        var min: Int = startPos[0]
        var max: Int = endPos[0]
        for (value in startPos) {
            if (min > value) {
                min = value
            }
        }
        for (value in endPos) {
            if (max < value) {
                max = value
            }
        }
        return intArrayOf(min, max)
    }

    /**
     * Sends the zero-delay "BrowseStore" event without running a visibility pass.
     */
    fun reportNow() {
        DorlaLioReportHelper.reportBrowseStoreNow()
    }
}
