/*
 * Behaviour for AppBarLayout that, on each touch-down, halts any fling still running in the header
 * scroller, so a tap stops the bar mid-fling. After that it hands the event to normal
 * interception. The scroller is fetched once by reflection and cached. Until that succeeds, each
 * touch-down tries again and logs when it fails.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import android.widget.OverScroller

class FixAppBarLayout : AppBarLayout.Behavior {

    private var overScroller: OverScroller? = null

    constructor() : super()
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            initOverScroller()
            if (overScroller == null) {
                Log.d("FixAppBarLayout", "scroller is null")
            } else {
                overScroller?.abortAnimation()
            }
        }
        // The intercept result itself is left entirely to the base behaviour.
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    // Grabs HeaderBehavior's private scroller by reflection so a touch-down can stop an ongoing fling.
    private fun initOverScroller() {
        if (null != overScroller)
            return
        var obj: Any? = null

        try {
            var clazz: Class<*>? = javaClass.superclass
            while (null != clazz) {
                if (clazz.simpleName == "HeaderBehavior") {
                    val field = clazz!!.getDeclaredField("scroller")
                    field.isAccessible = true
                    obj = field.get(this)
                    break
                }
                clazz = clazz.superclass
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The type check keeps any value that is not an OverScroller out of the cache.
        if (obj is OverScroller) {
            overScroller = obj
        }
    }
}
