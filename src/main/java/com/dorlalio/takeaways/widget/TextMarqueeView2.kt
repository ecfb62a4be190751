/*
 * A single-line text view whose text scrolls as a marquee that never stops repeating. All three
 * constructors apply the same settings, and isSelected always returns true, which TextView treats
 * as enough to run the marquee without focus. Fading edges stay off because every call to enable
 * them passes false.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextMarqueeView2 : AppCompatTextView {
    constructor(context: Context) : super(context) {
        // 设置单行
        setSingleLine()
        // 跑马灯效果，无限循环
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A limit of -1 asks TextView to repeat forever.
        marqueeRepeatLimit = -1
        isFocusableInTouchMode = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isFocusableInTouchMode = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isFocusableInTouchMode = true
    }

    override fun setHorizontalFadingEdgeEnabled(horizontalFadingEdgeEnabled: Boolean) {
        // 避免系统重置,取消渐变
        super.setHorizontalFadingEdgeEnabled(false)
    }

    /**
     * Always selected, whatever setSelected was given.
     */
    override fun isSelected(): Boolean {
        return true
    }
}
