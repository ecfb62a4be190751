/*
 * Finds which RecyclerView items are on screen and passes each one to a callback. Construction
 * adds a scroll listener, but only if the list is visible at that moment. The listener runs a scan
 * on the first onScrolled event and again each time scrolling comes to rest, and
 * startRecordViewCount runs the same scan on demand. A scan gets the first and last visible
 * adapter positions from the layout manager and walks that range inclusively. Each position is
 * reported again on every scan, because nothing records what was already reported.
 */
package com.dorlalio.takeaways.module.buried_point.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.module.buried_point.impl.RecyclerViewBuriedPointCallBack

class DorlaLioRecyclerViewBuriedPoint(
    private val recyclerView: RecyclerView,
    private val buriedPointCallBack: RecyclerViewBuriedPointCallBack?
) {

    private val TAG = "DorlaLioRecyclerViewBuriedPoint"
    /**
     * Cleared on the first onScrolled call, so only that event triggers a scan; after that, scans
     * come only from the idle state.
     */
    private var isFirstVisible = true

    private fun init() {
        // A list that is not VISIBLE at construction never gets a listener, so only
        // startRecordViewCount can scan it.
        if (recyclerView.visibility != View.VISIBLE) return
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getVisibleViews()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isFirstVisible) {
                    isFirstVisible = false
                    getVisibleViews()
                }
            }
        })
    }

    private fun getVisibleViews() {
        val rect = Rect()
        // getGlobalVisibleRect returns false when no part of the list is on screen, so nothing is
        // reported.
        if (!recyclerView.getGlobalVisibleRect(rect)) {
            LogUtils.dTag(TAG, "RecyclerView 不可见")
            return
        }

        try {
            // Stays [0, 0] for a layout manager of another type, so only position 0 is checked. A
            // null layout manager makes the !! below throw, and the catch swallows it.
            var range = IntArray(2)
            val layoutManager = recyclerView.layoutManager

            //获取范围
            if (layoutManager is LinearLayoutManager) {
                range = findRangeLinear(layoutManager)
            } else if (layoutManager is GridLayoutManager) {
                range = findRangeGrid(layoutManager)
            } else if (layoutManager is StaggeredGridLayoutManager) {
                range = findRangeStaggeredGrid(layoutManager)
            }
            if (range.size < 2) {
                return
            }

            var index = range[0]
            // The walk is inclusive: range [3, 7] checks positions 3 through 7, five calls. When
            // nothing is visible both ends are RecyclerView.NO_POSITION (-1); findViewByPosition
            // then returns null and recordViewCount skips it.
            while (index < range[1] + 1) {
                val child = layoutManager!!.findViewByPosition(index)
                recordViewCount(index, child)
                index++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 录入某个 view 是否可见
     */
    private fun recordViewCount(index: Int, view: View?) {
        if (view == null) {
            return
        }
        val rect = Rect()
        // An item counts only if its own visibility is VISIBLE and some part of it lies on screen,
        // so a partly clipped item is still reported.
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(rect)) {
            LogUtils.dTag(TAG, "Item View 不可见, rect = $rect")
        } else {
            LogUtils.dTag(TAG, "Item View 可见, rect = $rect")
            if (buriedPointCallBack != null) {
                // This is an unchecked cast to the raw ViewHolder adapter type. A null adapter
                // makes it throw, and getVisibleViews catches that.
                buriedPointCallBack.buriedPoint(
                    recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>,
                    index,
                    view
                )
            }
        }
    }

    private fun findRangeLinear(manager: LinearLayoutManager): IntArray {
        return intArrayOf(
            manager.findFirstVisibleItemPosition(),
            manager.findLastVisibleItemPosition()
        )
    }

    private fun findRangeGrid(manager: GridLayoutManager): IntArray {
        return intArrayOf(
            manager.findFirstVisibleItemPosition(),
            manager.findLastVisibleItemPosition()
        )
    }

    private fun findRangeStaggeredGrid(manager: StaggeredGridLayoutManager): IntArray {
        val startPos = IntArray(manager.spanCount)
        val endPos = IntArray(manager.spanCount)
        manager.findFirstVisibleItemPositions(startPos)
        manager.findLastVisibleItemPositions(endPos)
        return findRange(startPos, endPos)
    }

    /**
     * Merges the per-span positions into one range from the smallest start to the largest end. For
     * example, starts [4, 2, 5] and ends [9, 11, 8] give [2, 11].
     */
    private fun findRange(startPos: IntArray, endPos: IntArray): IntArray {
        var start = startPos[0]
        var end = endPos[0]
        for (startPo in startPos) {
            if (start > startPo) {
                start = startPo
            }
        }
        for (endPo in endPos) {
            if (end < endPo) {
                end = endPo
            }
        }
        return intArrayOf(start, end)
    }

    /**
     * Runs a scan at once, without waiting for a scroll event.
     */
    fun startRecordViewCount() {
        getVisibleViews()
    }

    init {
        init()
    }
}
