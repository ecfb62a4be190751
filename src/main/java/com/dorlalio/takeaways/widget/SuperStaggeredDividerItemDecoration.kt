/*
 * Spaces a two-column staggered grid in which adapter position 0 gets no offsets at all and every
 * other item gets a 16 dip margin on its outer side. Positions 1 and 2 are placed by their
 * position, 1 in the left column and 2 in the right, and both get a top gap. Later items choose
 * their side by span index parity. Intervals are converted from dip to pixels once at
 * construction.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SuperStaggeredDividerItemDecoration(context: Context, interval: Int) : RecyclerView.ItemDecoration() {
    var context: Context
    var interval: Int
    private val intervalSize: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, interval.toFloat(),
        context.resources.displayMetrics
    ).toInt()
    /**
     * Outer margin applied to the outward-facing side of each column, fixed at 16 dip whatever the
     * interval.
     */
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
            val childAdapterPosition = parent.getChildAdapterPosition(view)

            // Position 0 is zeroed and returns early, so it never receives the top or bottom
            // interval.
            if (childAdapterPosition == 0) {
                outRect.top = 0
                outRect.right = 0
                outRect.left = 0
                outRect.bottom = 0
                return
            }
            //获取view位于第几列
            val spanIndex = staggeredGridLayoutManager.spanIndex
            //如果是左边列的item，就空出右边间距
            if (spanIndex % 2 == 0) {
                outRect.right = intervalSize / 2
                outRect.left = parentSpace
            }
            //如果是右边列的item，就空出左边间距
            else {
                outRect.left = intervalSize / 2
                outRect.right = parentSpace
            }
            // Positions 1 and 2 override the parity result, so their sides follow their order
            // after position 0 rather than spanIndex. Example with an interval of 8 dip at density
            // 2 (16 px) and a 32 px margin: position 1 gets left 32, right 8, top 16 and bottom
            // 16, while position 2 gets left 8 and right 32.
            if (childAdapterPosition < 3) {
                if (childAdapterPosition == 1) {
                    outRect.right = intervalSize / 2
                    outRect.left = parentSpace
                } else {
                    outRect.left = intervalSize / 2
                    outRect.right = parentSpace
                }
                outRect.top = intervalSize
            } else {
                // Later rows get no top gap; the bottom interval of the item above separates them.
                outRect.top = 0
            }
            //如果是每一行的item,就空出底部间距
            outRect.bottom = intervalSize
        }
    }
}
