/*
 * Makes a TextView shrink its text size uniformly to fit, using the limits and gravity read from
 * the AutoTextView XML attributes. The one-argument constructor skips this setup and leaves plain
 * AppCompatTextView behavior.
 */
package com.dorlalio.takeaway.libs.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.dorlalio.takeaway.libs.R

/**
 * 自动改变文字大小
 */
class CustomAutoSizeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initUI(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initUI(attributeSet)
    }

    private fun initUI(attributeSet: AttributeSet?) {
        // Without XML attributes, no auto-size or gravity is configured.
        if (attributeSet == null) return
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AutoTextView)
        // 未设置时以TextView的textSize作为最大值
        val maxSize = typedArray.getDimension(R.styleable.AutoTextView_max_size, this.textSize)
        // The defaults are in pixels: getDimension() converts them, and the fallback is 10sp in pixels.
        val minSize = typedArray.getDimension(R.styleable.AutoTextView_min_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, resources.displayMetrics))

        val gravity = typedArray.getInt(R.styleable.AutoTextView_auto_gravity, Gravity.NO_GRAVITY)
        // Attribute values 1 to 4 map to start, top, end and bottom. Any other value, including
        // the NO_GRAVITY default of 0, centers the text.
        val gravityVal = when (gravity) {
            1 -> Gravity.START
            2 -> Gravity.TOP
            3 -> Gravity.END
            4 -> Gravity.BOTTOM
            else -> Gravity.CENTER
        }
        setGravity(gravityVal)
        // The dimensions are pixel values and are passed as PX. The step granularity is 1 unit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize.toInt(), maxSize.toInt(), 1, TypedValue.COMPLEX_UNIT_PX)

        typedArray.recycle()
    }
}
