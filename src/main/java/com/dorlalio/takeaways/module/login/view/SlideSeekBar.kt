/*
 * Overrides touch handling so that a drag can begin only on the thumb. A press anywhere else on
 * the track is refused, and the seek bar then gets no further events from that gesture.
 */
package com.dorlalio.takeaways.module.login.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * 滑动验证条：只能按住滑块拖动，点在轨道其它位置不会让滑块跳过去。
 */
class SlideSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the first touch is checked. Once a drag has started on the thumb, moves and release
        // go to the normal handling.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val thumbBounds = thumb?.bounds
            // 滑块的位置以控件左边距为起点
            val x = event.x - paddingLeft + thumbOffset
            // If the thumb is missing or its bounds are empty, the check is skipped and the bar
            // behaves as a normal seek bar.
            if (thumbBounds != null && !thumbBounds.isEmpty &&
                (x < thumbBounds.left || x > thumbBounds.right)
            ) {
                // Returning false on ACTION_DOWN refuses the gesture, so the thumb does not jump
                // to the touched spot.
                return false
            }
        }
        return super.onTouchEvent(event)
    }
}
