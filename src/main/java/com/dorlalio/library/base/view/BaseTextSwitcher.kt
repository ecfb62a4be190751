/*
 * Cycles through a list of items in a TextSwitcher: startScroll starts a java.util.Timer whose
 * ticks are posted to the UI thread, each tick runs update to advance the counter num, and setText
 * shows the formatted item and then calls the subclass hook afterSetText. setDataList stops
 * scrolling and resets num, so startScroll must be called again after new data.
 */
package com.dorlalio.library.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.ViewSwitcher

import com.dorlalio.library.base.R

import java.util.Timer
import java.util.TimerTask

/**
 * function：TextSwitcher基类
 */
abstract class BaseTextSwitcher<T> : TextSwitcher, ViewSwitcher.ViewFactory {

    companion object {
        // status
        const val STATUS_SCROLL_ING = 5
        const val STATUS_SCROLL_STOP = 1
    }

    private var timer: Timer? = null

    // data
    private val dataList: MutableList<T> = mutableListOf()
    private var status = STATUS_SCROLL_STOP
    /**
     * Counts ticks, not positions: -1 means nothing shown yet, and the shown index is num %
     * dataList.size.
     */
    private var num = -1
    private var scrollWhenOnlyOneData = false

    private fun px2sp(context: Context, px: Int): Float {
        val scale = context.resources.displayMetrics.scaledDensity
        return (px / scale + 0.5).toFloat()
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LibTextSwitcher)
            typedArray.recycle()
        }
        // setFactory calls makeView right away, during the base constructor, so createItemView
        // runs before subclass properties are initialized.
        setFactory(this)
    }

    private fun isScrollIng(): Boolean {
        return status == STATUS_SCROLL_ING
    }

    abstract fun formatContent(pos: Int, data: T): CharSequence

    abstract fun createItemView(context: Context): View

    override fun makeView(): View {
        val view = createItemView(context)
        // TextSwitcher only accepts TextView children, so createItemView must return one.
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    fun setDataList(list: List<T>?) {
        //清空数据
        stopScroll()
        dataList.clear()
        num = -1
        //添加数据
        if (list != null) {
            if (!list.isEmpty()) {
                dataList.addAll(list)
            }
        }
    }

    fun setScrollWhenOnlyOneData(scrollWhenOnlyOneData: Boolean) {
        this.scrollWhenOnlyOneData = scrollWhenOnlyOneData
    }

    fun stopScroll() {
        status = STATUS_SCROLL_STOP
        destroyTimer()
    }

    fun startScroll(intervalTime: Long = 2000) {
        if (!isScrollIng()) {
            initTimer(intervalTime)
            // Set even when initTimer returned early on empty data, so later calls do nothing
            // until stopScroll or setDataList resets it.
            status = STATUS_SCROLL_ING
        }
    }

    private fun initTimer(intervalTime: Long = 2000) {
        if (dataList.size == 0) {
            return
        }
        //只有一个数据,显示但不轮播
        if (dataList.size == 1 && !scrollWhenOnlyOneData) {
            // With one item and no forced scrolling it is shown once with no timer: num goes from
            // -1 to 0 in update.
            num = -1;
            update()
            return
        }
        if (timer == null) {
            this.timer = Timer()
        }
        // Delay 0 fires the first tick at once; the Timer thread only posts, so update and setText
        // run on the UI thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                this@BaseTextSwitcher.post {
                    update()
                }
            }
        }, 0, intervalTime)
    }

    private fun update() {
        val size = dataList.size
        if (size <= 0) {
            return
        }
        // Example with 3 items: num runs 0 to 14, giving positions 0,1,2 repeatedly, and at 15 it
        // is set back to 0, keeping the counter small.
        num++
        if (num == size * 5) {
            //5个轮播周期后重新从第一个开始轮播
            num = 0
        }
        if (num < 0) {
            num = 0
        }
        val pos = num % size
        setText(formatContent(pos, dataList[pos]))
    }

    fun getCurrentPos(): Int {
        val size = dataList.size
        if (num < 0) {
            return -1
        }
        return num % size
    }

    fun getCurrentItem(): T? {
        val currentPos = getCurrentPos()
        if (currentPos < 0) {
            return null
        }
        return dataList[currentPos]
    }

    override fun setText(text: CharSequence?) {
        super.setText(text)
        val childItemView = nextView
        // Uses the same num % size as update, so the hook gets the index of the item just
        // formatted.
        val pos = num % dataList.size
        afterSetText(pos, childItemView)
    }

    /**
     * text(数据)赋值到nextView上后的操作
     */
    abstract fun afterSetText(currentPos: Int, childItemView: View)

    fun getData(): List<T> {
        return dataList
    }

    /**
     * Queued posts may still run update after this; it returns early because the list is empty.
     */
    fun onDestroy() {
        status = STATUS_SCROLL_STOP
        destroyTimer()
        dataList.clear()
    }

    private fun destroyTimer() {
        timer?.cancel()
        // A cancelled Timer cannot schedule again, so it is dropped and initTimer creates a new
        // one.
        timer = null
    }
}
