/*
 * An AppBarLayout behavior that, on each touch-down, aborts any animation still running in the
 * behavior's internal scroller and then lets normal interception proceed. It finds the scroller by
 * reflection, walking up the superclass chain to a class named HeaderBehavior and reading its
 * field "scroller". The result is cached in overScroller.
 */
package com.dorlalio.takeaways.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixAppBarLayout : AppBarLayout.Behavior {

    private var overScroller: OverScroller? = null

    constructor() : super()

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            initOverScroller()
            // abortAnimation stops a fling still moving the bar when a new touch begins. The debug
            // log is written only when no scroller was found.
            overScroller?.abortAnimation() ?: Log.d("FixAppBarLayout", "scroller is null")
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    private fun initOverScroller() {
        // The lookup repeats on each touch-down until it succeeds. A failed lookup leaves the
        // field null.
        if (overScroller != null)
            return
        var tmpScroller: Any? = null
        try {
            var superClass: Class<*>? = javaClass.superclass
            while (superClass != null) {
                // If no class of that name exists or the field is missing, nothing is cached. A
                // reflection exception is printed.
                if (superClass.simpleName == "HeaderBehavior") {
                    val filed = superClass.getDeclaredField("scroller")
                    filed.isAccessible = true
                    tmpScroller = filed.get(this)
                    break
                }
                superClass = superClass.superclass
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (tmpScroller is OverScroller) {
            overScroller = tmpScroller
        }
    }
}
