/*
 * Adds an optional rounded background track beneath the marks that the IndicatorView base draws.
 */
package com.dorlalio.takeaways.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.zhpan.indicator.IndicatorView

/**
 * A page indicator whose marks run over a rounded track in the background colour (none until
 * setIndicatorBackgroundColor is called).
 */
class DorlaLioIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IndicatorView(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val trackRect = RectF()
    private var hasTrack = false

    fun setIndicatorBackgroundColor(color: Int) {
        trackPaint.color = color
        hasTrack = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Also skipped while the view has no size.
        if (hasTrack && width > 0 && height > 0) {
            trackRect.set(0f, 0f, width.toFloat(), height.toFloat())
            // Half the height as radius makes both ends semicircles, a pill shape at any width.
            val radius = height / 2f
            canvas.drawRoundRect(trackRect, radius, radius, trackPaint)
        }
        // The base draws its marks after the track, so they sit on top.
        super.onDraw(canvas)
    }
}
