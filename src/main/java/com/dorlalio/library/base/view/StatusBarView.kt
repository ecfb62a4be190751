/*
 * A view whose measured height equals the system status bar height, for use as a spacer; width
 * comes from the parent's measure spec and the height spec is ignored.
 */
package com.dorlalio.library.base.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View

/**
 * function：状态栏高度view
 */
class StatusBarView : View {
    private var mStatusBarHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.MeasureSpec.getSize(widthMeasureSpec),
            getStatusBarHeight()
        )
    }

    private fun getStatusBarHeight(): Int {
        // Looked up once and cached; if the system dimen is missing or zero it falls back to 25dp,
        // e.g. 50px at density 2.0 (25*2+0.5 truncated).
        if (mStatusBarHeight == 0) {
            val res = Resources.getSystem()
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) {
                mStatusBarHeight = res.getDimensionPixelSize(id)
            }
            if (mStatusBarHeight <= 0) {
                mStatusBarHeight = dp2px(25f)
            }
        }
        return mStatusBarHeight
    }

    private fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
