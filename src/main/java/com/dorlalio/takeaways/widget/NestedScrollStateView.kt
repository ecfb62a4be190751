/*
 * Wraps NestedScrollView to report a drag, scrolling or idle state alongside forwarded scroll
 * changes. Touch dispatch reports DRAG on down and move. On up, cancel or outside it starts a
 * background thread that samples scrollY about every 50 ms. When two samples match, the thread
 * stops and posts IDLE; otherwise it posts SCROLLING. isStart, lastScrollY and lastTime are shared
 * between the UI thread and that sampling thread, and isStart is the flag that ends the loop.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.LogUtils

class NestedScrollStateView : NestedScrollView, NestedScrollView.OnScrollChangeListener {
    private val TAG = "NestedScrollStateView"

    /**
     * scrollY from the previous sample. It is kept across gestures, so the first sample after a
     * new release compares against where the last loop ended.
     */
    private var lastScrollY = 0
    private var lastTime = 0L
    /**
     * True while the sampling loop should keep running; it is cleared by a new touch, by an idle
     * sample and by detaching.
     */
    private var isStart = false
    private var listener: NestedScrollStateOnChangeListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Registers the view as its own scroll listener, so onScrollChange can forward each change to
     * the external listener.
     */
    private fun init() {
        setOnScrollChangeListener(this)
    }

    companion object {
        /**
         * 拖拽中
         */
        const val SCROLL_STATE_DRAG = 0x01

        /**
         * 滑动中
         */
        const val SCROLL_STATE_SCROLLING = 0x02

        /**
         * 空闲
         */
        const val SCROLL_STATE_IDLE = 0x03
    }

    interface NestedScrollStateOnChangeListener {

        fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)

        /**
         * 状态回调
         */
        fun onScrollState(state: Int)
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        listener?.let {
            it.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onTouchEvent(ev)
    }

    /**
     * dispatchTouchEvent 当ACTION_DOWN,ACTION_MOVE 时回调拖拽状态；
     * 当ACTION_UP,ACTION_CANCEL,ACTION_OUTSIDE 就启动线程去判断
     * onScrollChange 只处理监听和判断滚动距离
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        LogUtils.dTag(TAG, ev?.action)
        // A new touch clears isStart, which ends any running sampling loop and suppresses its
        // queued SCROLLING posts.
        if (ev?.action == MotionEvent.ACTION_DOWN || ev?.action == MotionEvent.ACTION_MOVE) {
            isStart = false
            listener?.let {
                it.onScrollState(SCROLL_STATE_DRAG)
            }
        } else if (ev?.action == MotionEvent.ACTION_CANCEL || ev?.action == MotionEvent.ACTION_OUTSIDE || ev?.action == MotionEvent.ACTION_UP) {
            isStart = true
            // Each release starts a fresh thread; any earlier loop still running reads the same
            // isStart flag.
            start()
        }
        return super.dispatchTouchEvent(ev)
    }


    private fun start() {
        val thread = Thread {
            while (isStart) {
                // lastTime throttles the loop, which spins and takes a sample only once more than
                // 50 ms have passed. Example: samples of 400 then 400 post IDLE, while 400 then
                // 520 post SCROLLING.
                if (System.currentTimeMillis() - lastTime > 50) {
                    val newScrollY = scrollY
                    lastTime = System.currentTimeMillis()
                    LogUtils.dTag(TAG, "newScrollY = $newScrollY, lastScrollY = $lastScrollY")
                    if (newScrollY - lastScrollY == 0) {
                        isStart = false
                        // post hands the callback to the UI thread, so listeners are called there
                        // rather than on the sampling thread.
                        post {
                            listener?.let {
                                it.onScrollState(SCROLL_STATE_IDLE)
                            }
                        }
                    } else {
                        post {
                            // Rechecked at delivery because a touch or an idle sample may have
                            // cleared isStart after this was queued.
                            if (isStart) {
                                listener?.let {
                                    it.onScrollState(SCROLL_STATE_SCROLLING)
                                }
                            }
                        }

                    }
                    lastScrollY = newScrollY
                }
            }
        }
        thread.start()
    }

    override fun onDetachedFromWindow() {
        // Stops the sampling loop so it does not keep running after the view leaves the window.
        isStart = false
        super.onDetachedFromWindow()
    }

    /**
     * 添加状态监听
     */
    fun setNestedScrollStateOnChangeListener(listener: NestedScrollStateOnChangeListener?) {
        this.listener = listener
    }
}
