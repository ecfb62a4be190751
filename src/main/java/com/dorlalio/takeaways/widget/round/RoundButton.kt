package com.dorlalio.takeaways.widget.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button drawn as a capsule in the colour of the background it was given.
 */
class RoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // This runs after the XML background is set, so only a plain colour from there becomes a
        // capsule.
        background = roundBackground(background)
    }
}

/**
 * The background as a RoundButtonDrawable: a plain colour becomes the fill of the rounded shape;
 * any other background is kept as it is.
 */
internal fun roundBackground(background: android.graphics.drawable.Drawable?): android.graphics.drawable.Drawable? {
    // Shapes, gradients, state lists and a null background come back unchanged.
    if (background !is ColorDrawable) return background
    return RoundButtonDrawable().apply {
        color = ColorStateList.valueOf(background.color)
        setIsRadiusAdjustBounds(true)
    }
}
