/*
 * Draws one filled right triangle across the view's bounds in a single paint colour. The colour
 * starts as red until setBgColor changes it and forces a redraw.
 */
package com.dorlalio.takeaways.module.store.product.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The small corner under a product's label: a right triangle filled with the label's end colour.
 */
class LabelTriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.RED
    }
    private val path = Path()

    fun setBgColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is rebuilt on every draw, so it follows the current width and height.
        path.reset()
        // The path goes top-left, top-right, bottom-right, which puts the right angle in the
        // top-right corner. A 10×10 view fills (0,0), (10,0), (10,10).
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }
}
