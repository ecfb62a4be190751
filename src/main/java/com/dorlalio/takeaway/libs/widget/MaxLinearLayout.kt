/*
 * Limits a LinearLayout's height to a fraction of the app screen height. The fraction is read from
 * the maxH attribute when the layout is inflated from XML.
 */
package com.dorlalio.takeaway.libs.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.dorlalio.takeaway.libs.R

/**
 * 最大高度 LinearLayout：maxH 为屏幕高度的比例，未设置时不限制高度。
 */
open class MaxLinearLayout : LinearLayout {

    /**
     * -1 means no limit. The code-only constructor never reads attributes, so a layout built with
     * it has no limit.
     */
    private var maxHeight = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(attributeSet)
    }

    private fun init(attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxViewGroup)
        // -1f marks the attribute as unset. maxH 0.5 on a 2000 px screen gives a limit of 1000 px,
        // while maxH 0 gives 0, which onMeasure treats as no limit.
        val maxH = typedArray.getFloat(R.styleable.MaxViewGroup_maxH, -1f)
        typedArray.recycle()
        if (maxH != -1f) {
            maxHeight = (ScreenUtils.getAppScreenHeight() * maxH).toInt()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When a limit exists, an AT_MOST spec replaces the parent's height spec entirely, so the
        // parent's own height limit plays no part.
        super.onMeasure(widthMeasureSpec, if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }
}
