/*
 * RecyclerView decoration that reserves dividerSize pixels beside each item. Into that space it
 * paints a white strip and then a coloured divider inset by the dp offsets. With orientation
 * HORIZONTAL the space and lines go above or below items; with VERTICAL they go to the left or
 * right. site picks the side: START before every item, END after every item, and MIDDLE before
 * every item except the first. getItemOffsets and onDraw must use the same choice so each line
 * lands in the gap that was reserved for it.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R

class LinearItemDecoration(context: Context, startOffset: Int, endOffset: Int, private var orientation: Int) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Values for site, the side of each item where its divider goes.
         */
        const val START = 0
        const val MIDDLE = 1
        const val END = 2

        /**
         * HORIZONTAL draws horizontal lines above or below items; VERTICAL draws vertical lines to
         * their left or right.
         */
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(HORIZONTAL, VERTICAL)
    annotation class Orientation

    private val dividerPaint: Paint = Paint()
    private val dividerBgPaint: Paint = Paint()
    private var site = MIDDLE
    private var dividerSize = 0
    private var startOffset = 0
    private var endOffset = 0

    init {
        dividerBgPaint.isAntiAlias = true
        dividerBgPaint.color = Color.WHITE
        dividerPaint.isAntiAlias = true
        dividerPaint.color = context.resources.getColor(R.color.colorDivider)
        dividerSize = context.resources.getDimensionPixelSize(R.dimen.dimenDivider)
        // Offsets arrive in dp and are kept in pixels.
        this.startOffset = dp2px(context, startOffset.toFloat())
        this.endOffset = dp2px(context, endOffset.toFloat())
    }

    /**
     * Uses one offset for both ends; with every default left in place the divider spans the full
     * item with no inset.
     */
    constructor(context: Context, offset: Int = 0, @Orientation orientation: Int = HORIZONTAL) : this(context, offset, offset, orientation)

    /**
     * Values other than START, MIDDLE and END make getItemOffsets reserve nothing and onDraw paint
     * empty rectangles.
     */
    fun site(site: Int): LinearItemDecoration {
        this.site = site
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == HORIZONTAL) {
            when (site) {
                START -> outRect.top = dividerSize
                // getChildAdapterPosition returns NO_POSITION (-1) for a view no longer in the
                // adapter, so such a view also gets no space.
                MIDDLE -> if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = dividerSize
                }
                END -> outRect.bottom = dividerSize
            }
        } else {
            when (site) {
                START -> outRect.left = dividerSize
                MIDDLE -> if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = dividerSize
                }
                END -> outRect.right = dividerSize
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            val dividerBgRect = Rect()
            val dividerRect = Rect()
            // Example, HORIZONTAL START with dividerSize 2 and startOffset 48: a child at left 0,
            // right 1080, top 200 gets a white strip (0,198,1080,200) and a divider
            // (48,198,1032,200). In this orientation startOffset insets both ends.
            if (orientation == HORIZONTAL) {
                when (site) {
                    START -> {
                        dividerBgRect.set(childAt.left, childAt.top - dividerSize, childAt.right, childAt.top)
                        dividerRect.set(childAt.left + startOffset, childAt.top - dividerSize, childAt.right - startOffset, childAt.top)
                    }
                    // When MIDDLE skips the first child both rects stay empty, so the drawRect
                    // calls below paint nothing for it.
                    MIDDLE -> if (i > 0) {
                        dividerBgRect.set(childAt.left, childAt.top - dividerSize, childAt.right, childAt.top)
                        dividerRect.set(childAt.left + startOffset, childAt.top - dividerSize, childAt.right - startOffset, childAt.top)
                    }
                    END -> {
                        dividerBgRect.set(childAt.left, childAt.bottom, childAt.right, childAt.bottom + dividerSize)
                        dividerRect.set(childAt.left + startOffset, childAt.bottom, childAt.right - startOffset, childAt.bottom + dividerSize)
                    }
                }
            } else {
                when (site) {
                    START -> {
                        dividerBgRect.set(childAt.left - dividerSize, childAt.top, childAt.left, childAt.bottom)
                        dividerRect.set(childAt.left - dividerSize, childAt.top + startOffset, childAt.left, childAt.bottom - endOffset)
                    }
                    MIDDLE -> if (i > 0) {
                        dividerBgRect.set(childAt.left - dividerSize, childAt.top, childAt.left, childAt.bottom)
                        dividerRect.set(childAt.left - dividerSize, childAt.top + startOffset, childAt.left, childAt.bottom - endOffset)
                    }
                    END -> {
                        dividerBgRect.set(childAt.right, childAt.top, childAt.right + dividerSize, childAt.bottom)
                        dividerRect.set(childAt.right, childAt.top + startOffset, childAt.right + dividerSize, childAt.bottom - endOffset)
                    }
                }
            }
            // The white strip goes first so the inset margins show white and the divider colour
            // sits on top.
            canvas.drawRect(dividerBgRect, dividerBgPaint)
            canvas.drawRect(dividerRect, dividerPaint)
        }
    }

    private fun dp2px(context: Context, dpVal: Float): Int {
        // Uses the system display density, not the context's, and adds 0.5 to round: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5px.
        return (dpVal * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
