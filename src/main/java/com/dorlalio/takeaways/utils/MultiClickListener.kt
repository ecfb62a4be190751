package com.dorlalio.takeaways.utils

import android.view.View

/**
 * A click listener that lets through one click in [minClickDelayTime] ms: taps that follow too
 * fast (a double tap on "submit") are ignored.
 */
abstract class MultiClickListener(private val minClickDelayTime: Long = 1000L) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onMultiClick(v: View)

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The first click always passes. With the 1000 ms default, a tap 999 ms after the last
        // accepted one is dropped, and dropped taps do not restart the wait.
        if (lastClickTime == 0L || now - lastClickTime >= minClickDelayTime) {
            lastClickTime = now
            onMultiClick(v)
        }
    }
}
