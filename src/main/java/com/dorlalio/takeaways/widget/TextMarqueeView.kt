/*
 * A text view that always claims focus, so a marquee set on it can scroll without real focus.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * This code implements scrolling textView
 */
class TextMarqueeView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * TextView checks isFocused when deciding whether to run its marquee.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
