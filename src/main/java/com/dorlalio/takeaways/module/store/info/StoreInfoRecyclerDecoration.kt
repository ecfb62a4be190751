package com.dorlalio.takeaways.module.store.info

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the environment pictures grid: [space] between columns and between rows, none on
 * the outer edges.
 */
class StoreInfoRecyclerDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // A manager that is not a grid counts as one column, which gives no side gaps at all.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // Each item takes its share of the gaps so all columns keep the same width.
        outRect.left = column * space / spanCount
        // Example with 3 columns and space 30: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, column 2 gets 20 and 0. Each gap between columns adds up to 30, and each item
        // loses 20 in width.
        outRect.right = space - (column + 1) * space / spanCount
        // The first row gets no top gap.
        if (position >= spanCount) outRect.top = space
    }
}
