package com.dorlalio.takeaways.app

import android.content.Context
import android.content.res.Configuration

/**
 * Follows the screen size of a view's context (foldables, split screen): init records it,
 * screenChange tells whether a new configuration changed it, isLargeScreen whether the screen is
 * a large one (an unfolded foldable or a tablet, 600dp wide and more).
 */
class DorlaLioScreenChangeDelegate(private val context: Context) {

    companion object {
        private const val LARGE_SCREEN_WIDTH_DP = 600
    }

    /**
     * Both values are 0 until init, so isLargeScreen is false before init or screenChange.
     */
    private var screenWidthDp = 0
    private var screenHeightDp = 0

    fun init() {
        // Reads the configuration of the context given to the constructor.
        val configuration = context.resources.configuration
        screenWidthDp = configuration.screenWidthDp
        screenHeightDp = configuration.screenHeightDp
    }

    /**
     * True when the screen size differs from the one recorded last; the new size is recorded.
     */
    fun screenChange(newConfig: Configuration): Boolean {
        // Only the dp size is compared. Rotation swaps width and height, so it counts as a change.
        val changed = newConfig.screenWidthDp != screenWidthDp || newConfig.screenHeightDp != screenHeightDp
        screenWidthDp = newConfig.screenWidthDp
        screenHeightDp = newConfig.screenHeightDp
        return changed
    }

    fun isLargeScreen(): Boolean {
        // Judged on width alone: a phone in landscape at 640dp wide counts as large.
        return screenWidthDp >= LARGE_SCREEN_WIDTH_DP
    }
}
