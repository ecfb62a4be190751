/*
 * Keeps the parent from taking vertical drags while letting it take horizontal ones. While
 * isDispatch is true, each touch records its start point on down. On later events it sets the
 * parent's permission to intercept from the drag direction. Every event then goes on to normal
 * RecyclerView handling.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class DorlaLioRecyclerView : RecyclerView {
    /**
     * When false, the parent's intercept permission is left untouched and events pass straight
     * through.
     */
    var isDispatch = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var startX = 0
    private var startY = 0

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isDispatch) {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    // Blocks parent interception from the first touch, so the parent cannot take
                    // the gesture before its direction is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val endX = ev.x.toInt()
                    val endY = ev.y.toInt()
                    val disX = abs(endX - startX)
                    val disY = abs(endY - startY)

                    // A move from (100,100) to (160,120) gives disX 60 over disY 20, so the parent
                    // may intercept; equal distances count as vertical and stay blocked.
                    if (disX > disY) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }

                // Lifts the block set on down, so it does not outlive the gesture.
                MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private var disallowInterface = false

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        disallowInterface = disallowInterface
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
