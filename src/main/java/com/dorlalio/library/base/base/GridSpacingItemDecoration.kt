/*
 * Sets item offsets in a grid so columns and rows get even gaps, using each item's adapter
 * position to find its column and whether it sits in the first row.
 */
package com.dorlalio.library.base.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格等间距：列与行之间都留 spacing 像素；includeEdge 为 true 时四周也留 spacing。
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            // With edges, each cell's left and right offsets sum to spacing, and neighbouring
            // cells' inner offsets also sum to spacing. For spanCount 3 and spacing 30, column 0
            // gets left 30/right 10, column 1 gets 20/20 and column 2 gets 10/30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // Without edges, the outer sides get zero. For spanCount 3 and spacing 30, column 0
            // gets left 0/right 20, column 1 gets 10/10 and column 2 gets 20/0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Only rows after the first get a top gap, and no bottom offset is set.
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
