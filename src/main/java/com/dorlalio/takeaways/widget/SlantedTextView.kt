/*
 * Draws a filled shape in slantedBackgroundColor behind the text, then lets the text view draw on
 * top. Padding is widened at construction so the text clears the slant.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A tag whose background is slanted: the right edge leans, so the label looks cut at an angle.
 */
class SlantedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 背景色
     */
    var slantedBackgroundColor: Int = Color.parseColor("#FF5A00")
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()

    init {
        // h is 4 dp: the left gains 4 dp and the right 8 dp, e.g. 8 px and 16 px at density 2.
        val h = (4 * resources.displayMetrics.density).toInt()
        setPadding(paddingLeft + h, paddingTop, paddingRight + 2 * h, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // 右侧斜边宽度
        val slant = h / 2f
        // The top edge spans the full width and the bottom edge stops slant short: at height 40
        // the bottom right corner sits at w - 20.
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(w, 0f)
        path.lineTo(w - slant, h)
        path.lineTo(0f, h)
        path.close()
        paint.color = slantedBackgroundColor
        canvas.drawPath(path, paint)
        // Called after the path is drawn so the text lies over the colour.
        super.onDraw(canvas)
    }
}
