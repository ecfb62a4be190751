/*
 * Smooth scroller that lines up the target item with the start edge of the RecyclerView, both
 * vertically and horizontally.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CustomLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

}
