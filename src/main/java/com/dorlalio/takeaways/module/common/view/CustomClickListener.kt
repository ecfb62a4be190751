/*
 * Turns raw touch events on a view into single-tap, double-tap and long-press callbacks by passing
 * them to a GestureDetector.
 */
package com.dorlalio.takeaways.module.common.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class CustomClickListener(val context: Context, val listener: OnClickListener?) :
    View.OnTouchListener {

    private val gestureDetector: GestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Fires only after the double-tap window passes without a second tap, so a double tap
            // does not also report a single click.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                listener?.onSingleClick()
                return super.onSingleTapConfirmed(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                listener?.onDoubleClick()
                return super.onDoubleTap(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                listener?.onLongPress()
            }

            // Returning true makes onTouch claim the down event, so the view keeps delivering the
            // rest of the gesture to the detector.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }


    /**
     * Empty default bodies let callers override only the callbacks they need.
     */
    abstract class OnClickListener {
        open fun onSingleClick() {}
        open fun onDoubleClick() {}
        open fun onLongPress() {}
    }

}
