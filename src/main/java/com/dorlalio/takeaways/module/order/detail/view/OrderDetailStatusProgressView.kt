/*
 * Draws an order's status as a horizontal row of equal-width progress bars and animates the bar
 * for the current step. setMaxSteps must run first: it rebuilds one bar per step, and setStep then
 * reads those bars by child index. setStep fills every earlier bar and starts a repeating Rx
 * interval on the main thread that cycles the current bar. That one subscription is kept in a
 * shared field, replaced on each setStep and disposed by onStop or on detach.
 */
package com.dorlalio.takeaways.module.order.detail.view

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

class OrderDetailStatusProgressView : LinearLayout {
    /**
     * Every bar's max, so a bar counts as full at 100.
     */
    private val MAX_PROGRESS = 100
    private var maxStep: Int = 0
    private var disposable: Disposable? = null

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.divider_horizontal_4, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.divider_horizontal_4, null)
    }

    fun getMaxSteps(): Int {
        return maxStep
    }

    fun setMaxSteps(value: Int): OrderDetailStatusProgressView {
        // A zero or negative count is ignored, keeping the previous bars and maxStep.
        if (value <= 0) return this

        this.maxStep = value
        // Clears the old bars so the child count equals the new step count, which setStep's index
        // lookup relies on.
        removeAllViews()

        for (index in 1..maxStep) {
            // Zero width with weight 1 splits the row evenly between the bars, each 5dp tall.
            val params = LayoutParams(0, dp(5f))
            params.weight = 1f
            val progressBar = ProgressBar(context, null, 0, R.style.OrderProgressBar)
            progressBar.max = MAX_PROGRESS
            progressBar.progressDrawable =
                progressBar.resources.getDrawable(R.drawable.bg_progress_order)
            addView(progressBar, params)
        }
        return this
    }

    fun setStep(value: Int) {
        // Clamps to 1..maxStep: with 4 steps, 7 becomes 4 and 0 becomes 1; if setMaxSteps never
        // ran, cur ends at 0 and the loop does nothing.
        var cur = value
        if (cur <= 0) cur = 1
        if (cur > maxStep) cur = maxStep
        // Bars before the current step are filled; the current one animates in a loop
        for (index in 1..cur) {
            // The cast assumes the only children are the bars that setMaxSteps added.
            val child: ProgressBar = getChildAt(index - 1) as ProgressBar
            if (index == cur) {
                // Stops the earlier animation so only one bar cycles at a time.
                disposable?.dispose()
                disposable = Observable.interval(50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Adds 2 every 50 ms and wraps from 98 to 0, so one full sweep takes
                            // 50 ticks, or 2.5 s.
                            child.progress = (child.progress + 2) % MAX_PROGRESS
                        },
                        { t -> }
                    )
            } else {
                child.progress = MAX_PROGRESS
            }
        }
    }

    /**
     * Only stops the animation; each bar keeps its current progress.
     */
    fun onStop() {
        disposable?.dispose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }
}
