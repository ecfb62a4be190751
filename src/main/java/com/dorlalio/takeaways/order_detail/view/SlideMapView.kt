package com.dorlalio.takeaways.order_detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.mapbox.mapboxsdk.maps.MapView

/**
 * The order detail's map inside a scrolling page: while a finger is on the map, the page doesn't
 * take the gesture, so the map pans instead of the page scrolling.
 */
class SlideMapView : MapView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // Asking on DOWN keeps the scrolling parent from taking the first move. Asking again
            // on each MOVE renews the request.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> parent?.requestDisallowInterceptTouchEvent(true)
            // The request is released at the end of the gesture so the page can scroll again on
            // the next one.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
