/*
 * ImageSpan that draws its drawable centred on the middle of the text, between ascent and descent.
 */
package com.dorlalio.takeaways.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/** An image span drawn centred on the text line it sits in. */
class CenterAlignImageSpan : ImageSpan {

    /**
     * Empty bounds get the intrinsic size first, because the span measures itself from the bounds.
     */
    constructor(drawable: Drawable) : super(drawable.apply {
        if (bounds.isEmpty) setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }, DynamicDrawableSpan.ALIGN_BASELINE)

    constructor(context: Context, resourceId: Int, verticalAlignment: Int) : super(context, resourceId, verticalAlignment)

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        val fm = paint.fontMetricsInt
        // y is the baseline. With y 100, ascent -30, descent 10 and bounds.bottom 20, this gives
        // (110 + 70) / 2 - 10 = 80, so the image spans 80..100 around the text's middle at 90.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
