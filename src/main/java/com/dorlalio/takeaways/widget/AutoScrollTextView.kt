package com.dorlalio.takeaways.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One-line text that scrolls by itself (marquee) when it is longer than the view.
 */
class AutoScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee without end.
        marqueeRepeatLimit = -1
        // The marquee also needs the view selected before it starts.
        isSelected = true
    }

    /**
     * The marquee runs only on a focused view, so this view always reports focus.
     */
    override fun isFocused(): Boolean = true
}
