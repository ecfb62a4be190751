/*
 * Turns each AppBarLayout offset change into calls to the one abstract onStateChanged. It sends an
 * offset event every time, a state event only when the computed state changes, and a stop event
 * once the offset has stayed still for STOP_DELAY ms. The last layout and offset are kept so the
 * delayed stop event can report them.
 */
package com.dorlalio.takeaways.widget

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports the state of an AppBarLayout from its offset changes:
 * STATE_EXPANDED (1), STATE_COLLAPSED (2), STATE_IDLE (0, between the two), STATE_SCROLL_STOP (3,
 * the offset has stopped changing) and STATE_OFFSET_CHANGED (99, on every offset change).
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    companion object {
        const val STATE_IDLE = 0
        const val STATE_EXPANDED = 1
        const val STATE_COLLAPSED = 2
        const val STATE_SCROLL_STOP = 3
        const val STATE_OFFSET_CHANGED = 99

        // 偏移量不再变化多久视为滚动停止
        private const val STOP_DELAY = 200L
    }

    /**
     * -1 matches no state, so the first offset change always reports one.
     */
    private var currentState = -1
    private var lastOffset = 0
    private var appBar: AppBarLayout? = null

    private val stopRunnable = Runnable {
        onStateChanged(appBar, STATE_SCROLL_STOP, lastOffset)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBar = appBarLayout
        lastOffset = verticalOffset
        onStateChanged(appBarLayout, STATE_OFFSET_CHANGED, verticalOffset)
        val state = when {
            verticalOffset == 0 -> STATE_EXPANDED
            // Offsets are zero or negative as the bar collapses, hence abs: with totalScrollRange
            // 300, offset -300 counts as collapsed.
            appBarLayout != null && abs(verticalOffset) >= appBarLayout.totalScrollRange -> STATE_COLLAPSED
            else -> STATE_IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state, verticalOffset)
        }
        // Cancelling before reposting restarts the wait on each change, so STATE_SCROLL_STOP comes
        // once, 200 ms after the last change.
        appBarLayout?.removeCallbacks(stopRunnable)
        appBarLayout?.postDelayed(stopRunnable, STOP_DELAY)
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: Int, verticalOffset: Int)
}
