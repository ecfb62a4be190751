/*
 * getItemOffsets reserves a gap after each item: below it for vertical lists, to its right for
 * horizontal ones. onDraw paints the drawable into that gap. Both ask hasDivider, so a skipped
 * last item gets neither space nor line. The gap size comes from the drawable's intrinsic height
 * or width, falling back to one density unit.
 */
package com.dorlalio.takeaways.module.common.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between the items of a linear list, drawn with the given drawable (a 1px light line
 * until one is set); with showLastDivider false there is none after the last item.
 */
class CustomDivider(
    context: Context,
    private val orientation: Int = LinearLayoutManager.VERTICAL,
    private val showLastDivider: Boolean = true
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable = ColorDrawable(0xFFEEEEEE.toInt())
    /**
     * Density as an int, but never below 1: at 2.75 density it is 2 px, and at 0.75 it is 1 px.
     */
    private val defaultSize = maxOf(1, context.resources.displayMetrics.density.toInt())

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    private fun size(): Int {
        val s = if (orientation == LinearLayoutManager.VERTICAL) divider.intrinsicHeight else divider.intrinsicWidth
        // A ColorDrawable reports an intrinsic size of -1, so the default line always uses
        // defaultSize.
        return if (s > 0) s else defaultSize
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        if (showLastDivider) return true
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, position 4 gets no divider because 4 < 4 is false, while position 3 gets
        // one. A detached view at NO_POSITION gets none.
        return position != RecyclerView.NO_POSITION && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size())
        } else {
            outRect.set(0, 0, size(), 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            if (orientation == LinearLayoutManager.VERTICAL) {
                val top = child.bottom
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size())
            } else {
                val left = child.right
                divider.setBounds(left, parent.paddingTop, left + size(), parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }
}
