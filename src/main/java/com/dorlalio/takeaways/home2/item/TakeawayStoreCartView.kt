/*
 * A floating vertical column holding a cart icon, its count badge and a back-to-top icon, which
 * slides in and out by animating its end padding. show() and hide() each run a 200 ms
 * ValueAnimator between the min and max padding dimensions, and on every frame they fade both
 * icons through countAlpha. show() waits 700 ms through a posted runnable and cancels any running
 * hide when it starts. hide() starts at once and cancels both a running show and the pending
 * runnable. The back-to-top icon can be visible only when isZh is true, and in that case the count
 * badge stays hidden.
 */
package com.dorlalio.takeaways.home2.item

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.isZh

class TakeawayStoreCartView : LinearLayout {

    /**
     * Each animator sets itself back to null on the frame that reaches its target padding, and the
     * cancel helpers also null them.
     */
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null

    /**
     * Holds the pending delayed start of showAnimator so that cancelShowViewAnimator can remove it
     * from the queue.
     */
    private var runnable: Runnable? = null

    /**
     * Every constructor inflates the same layout into this view, attaches the cart click listener
     * and hides the badge by passing a count of 0.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        inflate(context, R.layout.view_home_store_cart, this)
        businessCartView.setOnClickListener(TakeawayStoreCartClickListener(this))
        updateCartNum(0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        inflate(context, R.layout.view_home_store_cart, this)
        businessCartView.setOnClickListener(TakeawayStoreCartClickListener(this))
        updateCartNum(0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        inflate(context, R.layout.view_home_store_cart, this)
        businessCartView.setOnClickListener(TakeawayStoreCartClickListener(this))
        updateCartNum(0)
    }

    fun show() {
        // Returns early only while a show animation is actually running.
        if (showAnimator?.isRunning == true) return
        val maxPadding =
            resources.getDimensionPixelOffset(R.dimen.home_shop_cart_max_padding_end)
        val curPadding = paddingEnd
        // The view is already fully out at or past the max padding, so nothing is animated.
        if (curPadding >= maxPadding) return
        showAnimator = ValueAnimator.ofInt(curPadding, maxPadding).apply {
            duration = 200
        }
        showAnimator?.addUpdateListener {
            val nextPadding = it.animatedValue as Int
            setPadding(paddingLeft, paddingTop, nextPadding, paddingBottom)
            businessCartView.alpha = countAlpha(nextPadding)
            backTopView.alpha = countAlpha(nextPadding)
            if (nextPadding >= maxPadding) {
                showAnimator = null
            }
        }
        // Starting the show cancels a running hide first, so the two animators never set the
        // padding at the same time.
        runnable = Runnable {
            cancelHideViewAnimator()
            showAnimator?.start()
        }
        // The show starts 700 ms later on the view's message queue; a hide() called before then
        // removes it.
        postDelayed(runnable, 700)
    }

    fun hide() {
        if (hideAnimator?.isRunning == true) return
        val maxPadding =
            resources.getDimensionPixelOffset(R.dimen.home_shop_cart_max_padding_end)
        val minPadding =
            resources.getDimensionPixelOffset(R.dimen.home_shop_cart_min_padding_end)
        val curPadding = paddingEnd
        // The view is already at or below the min padding, so there is nothing to hide.
        if (curPadding <= minPadding) return
        hideAnimator = ValueAnimator.ofInt(curPadding, minPadding).apply {
            duration = 200
        }
        hideAnimator?.addUpdateListener {
            val nextPadding = it.animatedValue as Int
            setPadding(paddingLeft, paddingTop, nextPadding, paddingBottom)
            businessCartView.alpha = countAlpha(nextPadding)
            backTopView.alpha = countAlpha(nextPadding)
            if (nextPadding <= minPadding) {
                hideAnimator = null
            }
        }
        // Stops a running or pending show before this hide begins, so the padding moves in one
        // direction only.
        cancelShowViewAnimator()
        hideAnimator?.start()
    }

    private fun countAlpha(curPadding: Int): Float {
        val maxPadding =
            resources.getDimensionPixelOffset(R.dimen.home_shop_cart_max_padding_end)
        val minPadding =
            resources.getDimensionPixelOffset(R.dimen.home_shop_cart_min_padding_end)
        // Fully out gives full opacity and fully in gives half; any padding between the two uses
        // the formula below.
        if (curPadding >= maxPadding) return 1f
        if (curPadding <= minPadding) return 0.5f
        // With min 0 and max 100, a padding of 50 gives offset 100, then (100 / 200 + 1) * 0.5 =
        // 0.75. The half-range term uses integer division.
        val offset = (curPadding + (maxPadding - minPadding) / 2)
        return (offset * 1f / (2 * (maxPadding - minPadding)) + 1) * 0.5f
    }

    private fun cancelShowViewAnimator() {
        showAnimator?.cancel()
        // Also removes the delayed show runnable, so it cannot restart the animator after a hide.
        runnable?.let { removeCallbacks(it) }
        showAnimator = null
    }

    private fun cancelHideViewAnimator() {
        hideAnimator?.cancel()
        hideAnimator = null
    }

    fun location(marginBottom: Int) {
        // The cast requires the parent to have given this view margin layout params. Reassigning
        // layoutParams makes the new bottom margin take effect.
        val marginLayoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.bottomMargin = marginBottom
        this.layoutParams = marginLayoutParams
    }

    /**
     * Looked up with findViewById on every access rather than cached.
     */
    val businessCartView: ImageView
        get() = findViewById(R.id.takeawayBusinessCartImg)

    val backTopView: ImageView
        get() = findViewById(R.id.takeawayBackTop)

    fun showOrHideBackTop(isShowBackTop: Boolean) {
        val visibility = if (isShowBackTop) View.VISIBLE else View.GONE
        // Outside isZh the back-to-top icon is always gone, whatever the flag says.
        backTopView.visibility = if (isZh) visibility else View.GONE
    }

    fun updateCartNum(cartNum: Int?) {
        // Under isZh the count is forced to 0, so the badge is hidden. A null count is treated as
        // 0 when choosing visibility.
        val pCartNum = if (isZh) 0 else cartNum
        val visibility = if ((pCartNum ?: 0) > 0) View.VISIBLE else View.GONE
        val businessCartNumTV = findViewById<TextView>(R.id.takeawayBusinessCartNum)
        businessCartNumTV.visibility = visibility
        businessCartNumTV.text = pCartNum.toString()
    }
}
