/*
 * Adds fixed pixel spacing around RecyclerView items in a vertical list, a horizontal list or a
 * grid. Items whose adapter position is below offsetPosition get no spacing. Lists put space after
 * each item and, with includeEdge, before the first item. Grids split space between columns by
 * span index, either only between items (dividerOnly) or also around the outer edges.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpaceItemDecoration(
    val space: Int,
    /**
     * HORIZONTAL-横向 VERTICAL-纵向 GRID-网格
     */
    private val orientation: Int = VERTICAL,
    /**
     * 是否包含边框之间
     */
    private val includeEdge: Boolean = false,
    /**
     * 是否只作为分割线，只在条目之间设置间距
     */
    private val dividerOnly: Boolean = false,
    /**
     * 位置偏移，标记为不需要设置间距
     */
    private var offsetPosition: Int = 0
) : RecyclerView.ItemDecoration() {

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        const val GRID = 2
    }

    /**
     * getChildAdapterPosition returns -1 for a view with no adapter position, which also falls
     * below zero after the offset, so that view gets no spacing.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // 当前View的位置
        val position = parent.getChildAdapterPosition(view) - offsetPosition
        // 如果不需要设置间距，直接返回即可
        if (position < 0) return

        // dividerOnly is read only in the GRID branch, so both list orientations ignore it.
        when (orientation) {
            VERTICAL -> {
                // 第一个条目顶部设置间距
                if (includeEdge && position == 0) {
                    outRect.top = space
                }
                outRect.bottom = space
            }
            HORIZONTAL -> {
                // 第一个条目左侧设置间距
                if (includeEdge && position == 0) {
                    outRect.left = space
                }
                outRect.right = space
            }
            // Example with space 20 and three columns, not dividerOnly: columns 0, 1 and 2 get
            // left/right 20/10, 10/10 and 10/20, so adjacent items are 20 apart and the outer
            // edges are 20. With dividerOnly the outer edges become 0.
            GRID -> {
                // 如果是网格布局，先要知道是几列的，再以列数划分
                val spanCount: Int
                val spanIndex: Int
                if (parent.layoutManager is GridLayoutManager) {
                    val manager = parent.layoutManager as GridLayoutManager?
                    spanCount = manager!!.spanCount
                    // The column is derived from position alone, which matches the grid only when
                    // each item occupies one span.
                    spanIndex = position % spanCount
                } else if (parent.layoutManager is StaggeredGridLayoutManager) {
                    val manager = parent.layoutManager as StaggeredGridLayoutManager
                    spanCount = manager.spanCount
                    spanIndex = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                } else {
                    // With any other layout manager spanCount is 0, so the last-column test never
                    // matches and every position counts as past the first row.
                    spanCount = 0
                    spanIndex = 0
                }
                if (dividerOnly) {
                    // 设置左右间距
                    outRect.left = if (spanIndex == 0) 0 else space / 2
                    outRect.right = if (spanIndex == spanCount - 1) 0 else space / 2
                    // 第0行不需要设置top
                    if (position >= spanCount) {
                        outRect.top = space
                    }
                } else {
                    // 包含边框或第0行时设置top
                    if (includeEdge || position < spanCount) {
                        outRect.top = space
                    }
                    // 设置所有item的bottom
                    outRect.bottom = space
                    outRect.left = if (spanIndex == 0) space else space / 2
                    outRect.right = if (spanIndex == spanCount - 1) space else space / 2
                }
            }
        }
    }

    private fun dp2px(context: Context, dpVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal,
            context.resources.displayMetrics
        ).toInt()
    }
}
