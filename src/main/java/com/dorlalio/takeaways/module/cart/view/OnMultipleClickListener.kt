/*
 * Counts taps that arrive in quick succession. Each tap goes to onItemClick at once and restarts a
 * doubleTime-millisecond timer. When the timer runs out with no further tap, onDoubleClick
 * receives the first view tapped and the tap count, which then resets, so three quick taps give
 * onDoubleClick(view, 3).
 */
package com.dorlalio.takeaways.module.cart.view

import android.view.View
import android.view.ViewConfiguration

/**
 * 重写双击事件的ClickListener
 * 相比于CLICK方式，有延迟
 * @param doubleTime 双击间隔时间（最长间隔）单位ms
 */
abstract class OnMultipleClickListener (
    private var doubleTime: Int
) : View.OnClickListener {
    constructor() : this(ViewConfiguration.getDoubleTapTimeout())

    private var view: View? = null
    private var countNum: Int = 0

    override fun onClick(v: View) {
        if (view == null) view = v
        //将已有的runnable清除掉
        v.removeCallbacks(runnable)
        onItemClick(v)
        countNum++
        //开始一个runnable，如果doubleTime内没有重复触发点击，将回调onDoubleClick并传入点击次数
        v.postDelayed(runnable, doubleTime.toLong())
    }

    private val runnable = Runnable {
        onDoubleClick(view, countNum)
        countNum = 0
    }

    abstract fun onItemClick(v: View)

    abstract fun onDoubleClick(view: View?, num: Int)
}
