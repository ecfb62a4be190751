/*
 * Spaces items in a two-column StaggeredGridLayoutManager grid, converting a dip interval to
 * pixels once at construction. Even span indexes get half the interval on the right and odd ones
 * get it on the left. Neighbours therefore end up one interval apart, with no outer side margin.
 * Views without staggered layout params keep the offsets they arrive with.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredDividerItemDecoration(context: Context, interval: Int) : RecyclerView.ItemDecoration() {
    var context: Context
    var interval: Int
    /**
     * Truncated to an int: 5 dip at density 1.5 gives 7 px, so each side gets 3.
     */
    private val intervalSize: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, interval.toFloat(),
        context.resources.displayMetrics
    ).toInt()
    private val parentSpace: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16F,
        context.resources.displayMetrics
    ).toInt()

    /**
     * @param context
     * @param interval 行间距，单位dip
     */
    init {
        this.context = context
        this.interval = interval
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        //获取LayoutParams
        val layoutParams = view.layoutParams
        val staggeredGridLayoutManager = if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams
        } else {
            null
        }
        if (staggeredGridLayoutManager != null) {
            //获取view位于第几列
            val spanIndex = staggeredGridLayoutManager.spanIndex
            //如果是左边列的item，就空出右边间距
            if (spanIndex % 2 == 0) {
                outRect.right = intervalSize / 2
                outRect.left = 0
            }
            //如果是右边列的item，就空出左边间距
            else {
                outRect.left = intervalSize / 2
                outRect.right = 0
            }
            // Adapter positions 0 and 1 are taken as the first row and get a top gap; other items
            // rely on the bottom gap of the item above them.
            if (parent.getChildAdapterPosition(view) < 2) {
                //如果是第一行的item,就空出顶部间距
                outRect.top = intervalSize
            } else {
                outRect.top = 0
            }
            //如果是每一行的item,就空出底部间距
            outRect.bottom = intervalSize
        }
    }
}
