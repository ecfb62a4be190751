/*
 * Records which stores are seen: after scrolling stops, and on the first scroll callback, it finds
 * the visible adapter positions. It then checks the view at each position and stores the Store of
 * any shown StoreItemView, keyed by store_id. The way the visible range is found depends on the
 * layout manager type. A store seen again replaces its old entry, and no entry is ever removed
 * from the map.
 */
package com.dorlalio.takeaways.module.takeaway.view.store

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.bean.store.Store
import java.util.concurrent.ConcurrentHashMap

@Deprecated("无用")
class StoreRecyclerView : RecyclerView {

    /**
     * Keyed by store_id, so each store appears once no matter how often it becomes visible.
     */
    private val concurrentHashMap = ConcurrentHashMap<Int, Store>()
    /**
     * RecyclerView also calls onScrolled with zero deltas after a layout that changes the visible
     * items. This flag makes the first such call record the items shown at first, even before any
     * user scroll.
     */
    private var isFirstVisible = true

    constructor(context: Context) : super(context) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    SCROLL_STATE_IDLE -> getVisibleViews()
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

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    SCROLL_STATE_IDLE -> getVisibleViews()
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

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    SCROLL_STATE_IDLE -> getVisibleViews()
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

    /**
     * Nothing is recorded when the list itself has no area on screen.
     */
    private fun getVisibleViews() {
        val result = Rect()
        if (!getGlobalVisibleRect(result)) return

        // Any exception while finding or checking views is printed, and the rest of that pass is
        // skipped.
        try {
            var range = IntArray(2)
            val layoutManager = layoutManager
            // Any other layout manager keeps the default range {0, 0}, so only position 0 is
            // checked.
            when (layoutManager) {
                is LinearLayoutManager -> {
                    range = findRangeLinear(layoutManager)
                }
                is GridLayoutManager -> {
                    range = findRangeGrid(layoutManager)
                }
                is StaggeredGridLayoutManager -> {
                    range = findRangeStaggeredGrid(layoutManager)
                }
            }
            if (range.size < 2) return

            val min = range[0]
            val max = range[1]

            // When nothing is visible both ends are NO_POSITION (-1); the loop then runs once for
            // -1, finds no view and records nothing.
            for (i in min..max) {
                recordViewCount(layoutManager!!.findViewByPosition(i))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The view must be shown, VISIBLE and have some area on screen. It counts if it is a
     * StoreItemView itself or if one of its direct children is. Deeper levels are not searched,
     * and with several matching children the last one wins.
     */
    private fun recordViewCount(view: View?) {
        view ?: return
        if (!view.isShown) return
        if (view.visibility != View.VISIBLE) return
        if (!view.getGlobalVisibleRect(Rect())) return

        var storeItemView: StoreItemView? = view as? StoreItemView
        if (storeItemView == null && view is ViewGroup) {
            for (i in 0 until view.childCount) {
                view.getChildAt(i)?.let {
                    if (it is StoreItemView) {
                        storeItemView = it
                    }
                }
            }
        }

        if (storeItemView != null) {
            val store = storeItemView?.store
            if (store != null) {
                concurrentHashMap[store.store_id] = store
                // Each recorded store is also logged under the StoreItemView tag with its name.
                LogUtils.dTag("StoreItemView", "统计店铺可见性：${store.name}")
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

    /**
     * Each span reports its own first and last visible positions, and findRange merges them into
     * one range.
     */
    private fun findRangeStaggeredGrid(manager: StaggeredGridLayoutManager): IntArray {
        val startPos = IntArray(manager.spanCount)
        val endPos = IntArray(manager.spanCount)
        manager.findFirstVisibleItemPositions(startPos)
        manager.findLastVisibleItemPositions(endPos)
        return findRange(startPos, endPos)
    }

    /**
     * Takes the smallest start and the largest end; e.g. starts [3, 5] and ends [8, 10] give [3,
     * 10]. Both arrays must hold at least one entry, which they do when spanCount is at least 1.
     */
    private fun findRange(startPos: IntArray, endPos: IntArray): IntArray {
        var min = startPos[0]
        var max = endPos[0]

        for (i in 1 until startPos.size) {
            if (min > startPos[i]) {
                min = startPos[i]
            }
        }
        for (i in 1 until endPos.size) {
            if (max < endPos[i]) {
                max = endPos[i]
            }
        }

        return intArrayOf(min, max)
    }

}
