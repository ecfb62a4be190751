package com.dorlalio.takeaways.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that wraps over as many lines as it needs.
 */
class MultlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // This runs after the XML attributes are applied, so singleLine or maxLines set there are
        // overridden.
        isSingleLine = false
        maxLines = Int.MAX_VALUE
    }
}
