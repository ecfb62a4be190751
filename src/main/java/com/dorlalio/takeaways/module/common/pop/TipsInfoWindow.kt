/*
 * Shows a tooltip popup beside an anchor view, with one of two indicator images made visible.
 * Content goes into flContainer through setContentText or setContentInfoView before show is
 * called. show measures the root at most a screen width wide and opens the window below the anchor
 * when the anchor's top is in the upper half of the screen, above it otherwise. It centers the
 * window horizontally on the anchor and sets the chosen indicator's left margin so it lines up
 * with the anchor's center.
 */
package com.dorlalio.takeaways.module.common.pop

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.getScreenHeight
import com.dorlalio.takeaways.utils.getScreenWidth
import com.dorlalio.takeaways.utils.visible

import kotlin.math.max
import kotlin.math.min

class TipsInfoWindow(val context: Context) : PopupWindow(context) {
    private val rootViw: View
    private val flContainer: FrameLayout
    private var ivIndicator: ImageView? = null
    private var ivIndicatorDown: ImageView? = null
    private var ivIndicatorUp: ImageView? = null
    private val rootPaddingH = dp(16f)
    private val rootPaddingV = dp(2f)

    init {
        isOutsideTouchable = true
        isClippingEnabled = true
        // A focusable popup receives key events, so Back closes it.
        isFocusable = true
        setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent))
        rootViw = View.inflate(context, R.layout.layout_window_tips_info, null).apply {
            setPadding(rootPaddingH, rootPaddingV, rootPaddingH, rootPaddingV)
        }
        flContainer = rootViw.findViewById(R.id.flContainer)
        ivIndicatorDown = rootViw.findViewById(R.id.ivIndicatorDown)
        ivIndicatorUp = rootViw.findViewById(R.id.ivIndicatorUp)

        contentView = rootViw
    }

    /**
     * Unlike setContentInfoView, this adds to the container without clearing it, so repeated calls
     * stack text views.
     */
    fun setContentText(contentText: String): TipsInfoWindow {
        val tvInfo = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            text = contentText
        }
        flContainer.addView(tvInfo)
        return this
    }

    fun setContentInfoView(contentInfoView: View): TipsInfoWindow {
        flContainer.removeAllViews()
        flContainer.addView(contentInfoView)
        return this
    }

    fun show(anchor: View) {
        val widthSpec =
            MeasureSpec.makeMeasureSpec(getScreenWidth() - rootPaddingH, MeasureSpec.AT_MOST)
        val heightSpec = MeasureSpec.UNSPECIFIED
        rootViw.measure(widthSpec, heightSpec)

        val width = min(rootViw.measuredWidth, getScreenWidth() - rootPaddingH)
        val height = rootViw.measuredHeight + rootPaddingV * 2

        this.width = width
        this.height = height

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        val center = 0.5
        val down = 1
        val up = 2
        // Example: on a 2000 px tall screen an anchor at y=700 is above the 1000 px midpoint, so
        // the window opens below it and uses the up indicator.
        val gravity = if (location[1].toDouble() < getScreenHeight() * center) {
            up
        } else {
            down
        }

        // Horizontally center the window on the anchor
        val offsetX = location[0] - width / 2 + anchor.measuredWidth / 2

        val offsetY: Int
        when (gravity) {
            down -> {
                offsetY = location[1] - height
            }
            up -> {
                offsetY = location[1] + anchor.measuredHeight
            }
            else -> offsetY = location[1]
        }

        ivIndicator = when {
            gravity == up -> {
                ivIndicatorUp
            }
            else -> {
                ivIndicatorDown
            }
        }
        ivIndicator?.visible(true)

        // Places the indicator under the anchor's center, measured from the window's left edge,
        // less 5 dp and the padding. With a 1080 px screen, a 400 px window and an 80 px anchor at
        // x=100, offsetX is -60 and clamps to 0, so the margin is 140 less those amounts. If the
        // window would pass the right edge, the center is measured back from the screen's right
        // edge instead.
        val indicatorMargin = if (offsetX + width <= getScreenWidth()) (location[0] + anchor.measuredWidth / 2 - max(offsetX, 0) - dp(5f)) - rootPaddingH
        else (width - (getScreenWidth() - location[0] - anchor.measuredWidth / 2) - dp(5f)) - rootPaddingH

        (ivIndicator?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = indicatorMargin

        showAtLocation(
            anchor,
            Gravity.TOP or Gravity.START,
            max(offsetX, 0),
            max(offsetY, 0)
        )
    }
}
