/*
 * Turns touches on a TabLayout into drag, scrolling and idle callbacks. Down and move events
 * report drag and halt polling; up, cancel and outside events start a thread that samples scrollX,
 * posting scrolling while it changes and idle once it holds still. The volatile fields are shared
 * between the UI thread and that thread.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout

/**
 * Reports drag, scrolling and idle states for a TabLayout by watching touch events and then
 * polling scrollX on a background thread until it stops changing.
 */
class TabLayoutStateView : TabLayout {
    private val TAG: String = "TabLayoutStateView"
    @Volatile private var isStart: Boolean = false
    /**
     * Holds the previous scrollX sample and is not reset between polls, so a new poll compares its
     * first sample with where the last poll stopped.
     */
    @Volatile private var lastScrollY: Int = 0
    @Volatile private var lastTime: Long = 0
    /**
     * Thread from the latest start call; an older thread sees it replaced and leaves its loop.
     */
    @Volatile private var poller: Thread? = null
    private var listener: TabLayoutStateOnChangeListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return super.onTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        LogUtils.dTag(TAG, ev?.action)
        when (ev?.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                // Clearing the flag stops a running poller before drag is reported; drag is sent
                // again on every move event.
                isStart = false
                listener?.onScrollState(SCROLL_STATE_DRAG)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                isStart = true
                start()
            }
            MotionEvent.ACTION_OUTSIDE -> {
                isStart = true
                start()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each call starts a new thread; the loop runs until scrollX is unchanged across one sample,
     * isStart is cleared or a newer call has started its own thread.
     */
    private fun start() {
        // 每 50ms 采样一次滚动位置，位置不再变化即视为停止
        poller = Thread {
            while (isStart && poller == Thread.currentThread()) {
                // The loop spins rather than sleeping and samples once more than 50 ms have passed
                // since lastTime, which starts at 0, so the first pass samples at once.
                if (System.currentTimeMillis() - lastTime > 50) {
                    val newScrollY = scrollX
                    lastTime = System.currentTimeMillis()
                    LogUtils.dTag(TAG, "newScrollY = $newScrollY, lastScrollY = $lastScrollY")
                    // Equal samples mean idle: scrollX 240 then 240 reports idle and ends the
                    // loop, while 240 then 310 reports scrolling.
                    if (newScrollY - lastScrollY == 0) {
                        isStart = false
                        post { listener?.onScrollState(SCROLL_STATE_IDLE) }
                    } else {
                        // Runs on the UI thread via post; the callback is dropped if a drag or
                        // idle cleared the flag before it ran.
                        post { if (isStart) listener?.onScrollState(SCROLL_STATE_SCROLLING) }
                    }

                    lastScrollY = newScrollY
                }
            }
        }
        poller?.start()
    }

    override fun onDetachedFromWindow() {
        isStart = false
        super.onDetachedFromWindow()
    }

    fun setTabLayoutStateOnChangeListener(listener: TabLayoutStateOnChangeListener?) {
        this.listener = listener
    }

    private fun init() {}

    interface TabLayoutStateOnChangeListener {
        /**
         * 滑动状态变化
         */
        fun onScrollState(state: Int)
    }

    companion object {
        /**
         * TabLayout 正在拖动
         */
        const val SCROLL_STATE_DRAG = 1
        /**
         * TabLayout 正在滑动
         */
        const val SCROLL_STATE_SCROLLING = 2
        /**
         * TabLayout 空闲中
         */
        const val SCROLL_STATE_IDLE = 3
    }
}
