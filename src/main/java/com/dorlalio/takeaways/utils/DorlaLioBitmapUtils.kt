package com.dorlalio.takeaways.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object DorlaLioBitmapUtils {

    /** Draws a view into a bitmap; a view never laid out is measured at its wrapped size first. */
    fun view2Bitmap(view: View): Bitmap {
        // A view that was never laid out is measured with no limits, so it takes its wrapped size.
        if (view.width <= 0 || view.height <= 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // createBitmap throws for a zero size, so an empty view gives a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
