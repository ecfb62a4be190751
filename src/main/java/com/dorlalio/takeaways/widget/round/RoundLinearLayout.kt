package com.dorlalio.takeaways.widget.round

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout drawn as a capsule in the colour of the background it was given.
 */
class RoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Only a plain colour background is rounded; any other stays as given.
        background = roundBackground(background)
    }
}
