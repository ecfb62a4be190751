/*
 * Spaces items in a two-column staggered grid. The dp interval is converted to pixels once at
 * construction. Each item's offsets come from its span parity and adapter position. Views without
 * staggered-grid layout params get no offsets.
 */
package com.dorlalio.takeaways.view

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredDividerItemDecoration(context: Context, var interval: Int) : RecyclerView.ItemDecoration() {
    /**
     * For example, 10 dp at density 3 gives 30 px, so each column adds 15 px to the gap between
     * the columns.
     */
    private val intervalSize: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval.toFloat(), context.resources.displayMetrics).toInt()
    var context: Context = context


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (val layoutParams = view.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> {
                //两列之间的左右间隔各占中间的interval/2,第一列的左侧间隔为0，第二列的右侧间隔为0
                if (layoutParams.spanIndex % 2 == 0) {//第一列，右侧interval/2
                    outRect.right = intervalSize/2
                    outRect.left = 0
                } else {//第二列，左侧interval/2
                    outRect.left = intervalSize/2
                    outRect.right = 0
                }
                //第一行顶部为interval，底部也为interval，其他行顶部为0，底部为interval
                if (parent.getChildAdapterPosition(view) < 2) {
                    outRect.top = intervalSize
                } else {
                    outRect.top = 0
                }

                outRect.bottom = intervalSize
            }
            else -> {
            }
        }
    }

}
