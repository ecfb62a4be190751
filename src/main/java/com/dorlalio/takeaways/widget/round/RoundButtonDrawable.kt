package com.dorlalio.takeaways.widget.round

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

/**
 * A filled rounded rectangle with an optional border. With radius-adjust-bounds on, the corner
 * radius follows the bounds and is half the shorter side, so the shape is a full capsule.
 */
class RoundButtonDrawable : GradientDrawable() {

    private var radiusAdjustBounds = true

    fun setIsRadiusAdjustBounds(isRadiusAdjustBounds: Boolean) {
        // It takes effect at the next bounds change. Turning it off keeps the last radius.
        radiusAdjustBounds = isRadiusAdjustBounds
        invalidateSelf()
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        if (radiusAdjustBounds) {
            // Half the shorter side: a 300 x 48 px button gets a 24 px radius.
            cornerRadius = minOf(r.width(), r.height()) / 2f
        }
    }
}
