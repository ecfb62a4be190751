/*
 * Shows a floating coupon badge that setData hides unless the BusinessHelper flag is on and
 * total_amount is above zero. When shown, the text switches every 1200 ms between the formatted
 * amount and a resource string while an endless scale pulse runs on it. The close button hides the
 * badge and clears the shared flag, so later setData calls keep it hidden. Touches drag the badge
 * vertically within bounds, and a short, nearly still press opens the wallet, or the login page
 * when signed out. The pulse is cancelled on detach and restarted on reattach.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.home.HomeDiscountAmount
import com.dorlalio.takeaways.databinding.ViewHomeFloatingBinding
import com.dorlalio.takeaways.module.buried_point.HomeBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletTabEnActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.addCurrencySymbol2
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.getStatusBarHeight
import com.dorlalio.takeaways.utils.inRange
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

/**
 * 优惠券悬浮球
 */
class HomeCouponFloatingView : ConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val viewBinding: ViewHomeFloatingBinding =
        ViewHomeFloatingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set only on down. Because event.y is relative to the already translated view, each move's dy
     * is the finger's new offset from the down point, which becomes 0 once the view has caught up.
     */
    private var lastY = 0
    private val rBottom: Float by lazy {
        resources.getDimension(R.dimen.floating_coupon_bottom)
    }

    /**
     * This is computed once, on the first drag, from top at that moment. For example, with top
     * 1500, a status bar of 60 and 75f.dp() as 200, rTop is -(1500-60-200) = -1240.
     */
    private val rTop: Float by lazy {
        -(top.toFloat() - getStatusBarHeight(context) - 75f.dp())
    }

    private var texts: ArrayList<String> = arrayListOf()
    /**
     * Index into texts, alternating 0 and 1. It is not reset by setData, so the first swap after a
     * call may show either text.
     */
    private var times = 0
    private var scaleAnimator: ObjectAnimator? = null

    private var downTime = 0L
    private var downX = 0
    private var downY = 0

    fun setData(dataBean: HomeDiscountAmount?) {
        // A null total_amount counts as 0.0 and hides the badge.
        if (!BusinessHelper.showCouponFloatingView || dataBean == null || (dataBean.total_amount
                ?: 0.0) <= 0.0
        ) {
            visible(this, false)
            return
        }

        visible(this, true)
        // The order matters because textAction indexes this two-entry list by times.
        texts = arrayListOf(
            dataBean.total_amount.formatRateValue(dataBean.currency_code, 2).addCurrencySymbol2(),
            R.string.view_coupon.toResString()
        )
        // Each setData call replaces the previous infinite animator on the same text view.
        startScaleAnimator()
        startChangeText()
        // Each call replaces the listener, so there is only ever one.
        viewBinding.ivClose.setOnClickListener {
            visible(this, false)
            BusinessHelper.showCouponFloatingView = false
        }

        buriedPointView()
    }

    /**
     * Taking the value modulo 2 keeps the index within the two texts. The action reposts itself,
     * so the cycle runs until it is removed.
     */
    private val textAction = Runnable {
        times = (++times) % 2
        viewBinding.text.text = texts[times]
        startChangeText()
    }

    private fun startScaleAnimator() {
        scaleAnimator?.cancel()
        // Within each 500 ms cycle, the text grows to 1.115 and returns to 1, then holds at 1 for
        // the last keyframe segment.
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.115f, 1f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.115f, 1f, 1f)
        val floatingListAnim =
            ObjectAnimator.ofPropertyValuesHolder(viewBinding.text, scaleX, scaleY).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }
        scaleAnimator = floatingListAnim
        floatingListAnim.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A cancelled animator reports not started, so reattaching resumes the pulse. The check
        // avoids restarting one that is already running.
        scaleAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scaleAnimator?.cancel()
    }

    private fun startChangeText() {
        // Removing before posting stops repeated setData calls from running several text cycles at
        // once.
        viewBinding.text.removeCallbacks(textAction)
        viewBinding.text.postDelayed(textAction, 1200L)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val sy = event.y.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                lastY = sy
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = sy - lastY
                (translationY + dy).let {
                    // The step is applied only when inRange accepts the resulting translation
                    // against rTop and rBottom. Otherwise that move is dropped.
                    if (it.inRange(rTop, rBottom))
                        translationY += dy
                }

            }

            MotionEvent.ACTION_UP -> {
                // This counts as a tap only when the press lasts at most 300 ms and the raw
                // position moved less than 6 px on each axis.
                if (System.currentTimeMillis() - downTime <= 300L && kotlin.math.abs(event.rawX - downX.toFloat()) < 6
                    && kotlin.math.abs(event.rawY - downY.toFloat()) < 6
                ) {
                    toUse()
                }

            }
        }
        // Every event is consumed, so the whole gesture stays with this view.
        return true
    }

    fun buriedPointView() {
        if (showInScreen()) {
            HomeBuriedPointHelper.homeCouponView()
        }
    }

    /**
     * 去使用
     */
    private fun toUse() {
        HomeBuriedPointHelper.homeCouponClick()
        // Signed-out users are sent to the login page instead of the wallet.
        if (DorlaLioUtils.isHasLogin())
            WalletTabEnActivity.start(context, 0)
        else
            DorlaLioUtils.openLoginPage(context)
    }

}
