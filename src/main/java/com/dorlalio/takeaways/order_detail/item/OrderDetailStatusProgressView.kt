/*
 * Horizontal row of equal-width thin progress bars that marks how far an order has advanced.
 * setMaxSteps must run first: it clears the row and adds one bar per step, with spacer dividers
 * between them. setStep then fills every bar before the given step and animates the current one
 * with an RxJava interval. The single subscription is kept in disposable, so a new step or
 * detaching from the window stops the old animation.
 */
package com.dorlalio.takeaways.order_detail.item

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 订单详情
 * 订单状态进度图
 */
class OrderDetailStatusProgressView : LinearLayout {

    /**
     * Bar maximum. The looping animation wraps progress back to 0 when it reaches this value.
     */
    private val MAX_PROGRESS: Int = 100
    private var maxStep: Int = 0
    private var disposable: Disposable? = null

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.divider_space_16, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.divider_space_16, null)
    }

    @SuppressLint("CheckResult")
    fun setMaxSteps(value: Int): OrderDetailStatusProgressView {
        // Zero or negative counts are ignored, leaving the existing bars and maxStep unchanged.
        if (value > 0) {
            maxStep = value
            removeAllViews()
            for (i in 1..maxStep) {
                // Width 0 with weight 1 splits the row evenly, so 4 steps give each bar a quarter
                // of the space left after the dividers. Height is 6 dp.
                val layoutParams = LayoutParams(0, dp(6f))
                layoutParams.weight = 1F
                val progressBar = ProgressBar(
                    context,
                    null,
                    0,
                    R.style.OrderProgressBar
                )
                progressBar.max = MAX_PROGRESS
                progressBar.progressDrawable =
                    progressBar.resources.getDrawable(R.drawable.bg_progress_order)
                addView(progressBar, layoutParams)

            }
        }

        return this
    }

    @SuppressLint("CheckResult")
    fun setStep(value: Int) {
        var value = value
        // Clamps the value to 1..maxStep, so 7 with 5 bars becomes 5. If setMaxSteps never ran,
        // maxStep is 0, the value ends at 0 and the loop draws nothing.
        if (value <= 0) {
            value = 1
        }
        if (value > maxStep) {
            value = maxStep
        }
        for (i in 1..value) {
            // The cast assumes every child was added by setMaxSteps.
            val pgb = getChildAt(i - 1) as ProgressBar
            if (i == value) {
                // Only one bar animates at a time because the previous interval is disposed first.
                // Bars after the new step are not reset and keep their current progress.
                disposable?.dispose()
                disposable = Observable.interval(30, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Adds 2 every 30 ms and wraps, so 98 goes to 0 and one sweep takes 50
                        // ticks, about 1.5 s.
                        pgb.progress = (pgb.progress + 2) % MAX_PROGRESS
                    }
            } else {
                pgb.progress = MAX_PROGRESS
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the interval so it stops updating the bar once the view leaves the window.
        disposable?.dispose()
    }
}
