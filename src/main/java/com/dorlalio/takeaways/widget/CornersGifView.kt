/*
 * Clips all drawing of an image view to a rounded rectangle whose radius defaults to 4 dp.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image (still or animated gif, as the loader gives it) drawn inside rounded corners.
 */
class CornersGifView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 圆角半径 (px)
     */
    var cornerRadius: Float = 4f * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // A radius of 0 or less, or a view not yet sized, draws without clipping.
        if (cornerRadius <= 0f || width == 0 || height == 0) {
            super.draw(canvas)
            return
        }
        // The path is rebuilt on every draw from the current size, so a resize needs no extra
        // step. Clipping in draw rather than onDraw also rounds the background.
        clipPath.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Restoring to the saved count keeps the clip from reaching later drawing on the same
        // canvas.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
