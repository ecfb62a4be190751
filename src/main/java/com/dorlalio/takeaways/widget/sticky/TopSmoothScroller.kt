package com.dorlalio.takeaways.widget.sticky

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroll that ends with the target item at the top of the list.
 */
class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    /**
     * The target's start meets the list's start, both for vertical and for horizontal lists.
     */
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
