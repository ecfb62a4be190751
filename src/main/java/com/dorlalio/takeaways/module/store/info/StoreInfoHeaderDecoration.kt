package com.dorlalio.takeaways.module.store.info

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the header pictures row: [space] after every picture but the last.
 */
class StoreInfoHeaderDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Views with no adapter position and the last item get no right gap; with no adapter the
        // count is 0 and no item gets one.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.right = space
        }
        // Every item gets the bottom gap, the last one included.
        outRect.bottom = space
    }
}
