/*
 * Single-line text view that scrolls overflowing text without end, reporting itself focused so the
 * marquee runs even without real focus.
 */
package com.dorlalio.library.base.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 单行跑马灯文字：始终视为获得焦点，文字超出宽度时一直滚动。
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    /**
     * TextView only animates a marquee while it is focused or selected, so returning true starts
     * it without taking input focus.
     */
    override fun isFocused(): Boolean = true
}
