/*
 * Shows the order's current status as a card with a title, an optional subtitle and an optional
 * icon, and runs a live countdown while the order waits for payment. setOrderInfo first hides the
 * card and cancels any running timer; only the wait-pay branch shows the card again and starts a
 * CountDownTimer. The timer rewrites the subtitle every second with the remaining time in the
 * theme colour. When the pay deadline passes it reports this through orderPresenter, which the
 * host must assign for that report to happen. The timer is also cancelled when the view leaves the
 * window.
 */
package com.dorlalio.takeaways.module.cityexpress.order.view

import android.content.Context
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewCityExpressStatusBinding
import com.dorlalio.takeaways.module.cityexpress.order.CityExpressOrderContract
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatMinuteTime
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class CityExpressStatusView : ConstraintLayout {

    private val viewBinding: ViewCityExpressStatusBinding =
        ViewCityExpressStatusBinding.bind(
            inflate(
                context,
                R.layout.view_city_express_status,
                this
            )
        )
    /**
     * Holds the running timer. It is cancelled before a replacement starts and on reset or detach,
     * so only one timer writes the subtitle.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Countdown kinds passed to startCountDownTimer; each one sets the order state required, the
     * deadline computed and the tip strings that frame the time.
     */
    val TYPE_COUNTDOWN_PAY = 1
    val TYPE_COUNTDOWN_TAKEN = 2

    /**
     * Stored so the timer callbacks can hand the current order to the presenter.
     */
    var mOrderInfoBean: OrderInfoBean? = null
    var orderPresenter: CityExpressOrderContract.Presenter? = null

    constructor(context: Context) : super(context) {
        setBackgroundResource(R.drawable.bg_8_white)
        setPadding(
            dp(16f),
            dp(16f),
            dp(16f),
            dp(16f)
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.bg_8_white)
        setPadding(
            dp(16f),
            dp(16f),
            dp(16f),
            dp(16f)
        )
    }

    /**
     * Stops ticking once the view is detached, so the timer no longer updates the subtitle or
     * reports a timeout for a view that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDownTimer()
    }

    fun setOrderInfo(orderInfo: OrderInfoBean) {
        // Hiding the card and stopping the timer first means any status other than wait-pay leaves
        // the card hidden, with no timer left running from the previous order.
        reset()
        mOrderInfoBean = orderInfo
        val title: String
        val subtitle: CharSequence
        var iconRes = 0

        if (orderInfo.isWaitPay()) {
            visible(this, true)
            title = resources.getString(R.string.order_status_wait_pay)
            subtitle = ""
            iconRes = R.mipmap.icon_attention_108
            // Called after mOrderInfoBean is assigned, because the timer checks and reads that
            // field.
            startCountDownTimer(TYPE_COUNTDOWN_PAY)
        } else if (orderInfo.isWaitOrder()) {
            title = "Waiting"
            subtitle = ""
        } else {
            title = "Waiting"
            subtitle = ""
        }

        viewBinding.tvTitle.text = title
        // An empty subtitle hides its row; in the pay case onTick shows the row again.
        if (subtitle.isNotEmpty()) {
            visible(viewBinding.tvSubtitle, true)
            viewBinding.tvSubtitle.text = subtitle
        } else {
            visible(viewBinding.tvSubtitle, false)
        }

        if (iconRes > 0) {
            visible(viewBinding.ivIcon, true)
            viewBinding.ivIcon.setImageResource(iconRes)
        } else {
            visible(viewBinding.ivIcon, false)
        }
    }

    private fun reset() {
        visible(this, false)
        stopCountDownTimer()
    }

    private fun startCountDownTimer(countDownType: Int) {
        // Returns early when no order is stored or when the order is not in the state the
        // requested countdown needs, so no timer runs for the wrong state.
        if (mOrderInfoBean == null) {
            return
        }
        if (countDownType == TYPE_COUNTDOWN_PAY && !mOrderInfoBean!!.isWaitPay()) {
            return
        }
        if (countDownType == TYPE_COUNTDOWN_TAKEN && !mOrderInfoBean!!.isWaitOrder()) {
            return
        }
        // Timeouts are configured in minutes, order times are in seconds
        val timeOut = if (countDownType == TYPE_COUNTDOWN_PAY) {
            (mOrderInfoBean!!.create_time ?: 0L) + ((DorlaLioUtils.getConfig()?.user_order_timeout ?: 0f) * 60).toLong()
        } else {
            mOrderInfoBean!!.user_pay_time + ((DorlaLioUtils.getConfig()?.store_order_timeout ?: 0f) * 60).toLong()
        }

        // The deadline is in seconds, so it is scaled to milliseconds and compared with the local
        // clock minus BusinessHelper.dServeSecond. For example, create_time 1000 with a 15-minute
        // timeout gives a deadline of 1900 s, which is 1,900,000 ms minus that adjusted now.
        val countDownTime = (timeOut * 1000) - (System.currentTimeMillis() - BusinessHelper.dServeSecond)
        // An expired deadline starts no timer; for payment the timeout is reported to the
        // presenter at once.
        if (countDownTime <= 0) {
            LogUtils.e("-----startCountDownTimer--timeOut: $timeOut --countDownTime: $countDownTime")
            if (countDownType == TYPE_COUNTDOWN_PAY) {
                orderPresenter?.orderPayTimeOut(mOrderInfoBean)
            }
            return
        }
        countDownTimer?.cancel()
        // Ticks every 1000 ms until the remaining milliseconds run out.
        countDownTimer = object : CountDownTimer(countDownTime, 1000) {
            override fun onTick(l: Long) {
                val builder = SpannableStringBuilder()
                if (countDownType == TYPE_COUNTDOWN_PAY) {
                    val colorCountDown = toResString(R.string.order_tips_wait_pay1)
                    val countDownTime = formatMinuteTime(l / 1000)
                    // The coloured span covers only the countdown text between the prefix and the
                    // suffix: a 6-character prefix followed by a 5-character time gives the range
                    // 6 to 11.
                    builder.append(colorCountDown).append(countDownTime)
                        .append(toResString(R.string.order_tips_wait_pay2))
                        .setSpan(ForegroundColorSpan(ContextCompat.getColor(this@CityExpressStatusView.context, R.color.themeColor)),
                            colorCountDown.length, colorCountDown.length + countDownTime.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } else if (countDownType == TYPE_COUNTDOWN_TAKEN) {
                    val colorCountDown = toResString(R.string.order_tips_waiting1)
                    val countDownTime = formatMinuteTime(l / 1000)
                    builder.append(colorCountDown).append(countDownTime)
                        .append(toResString(R.string.order_tips_waiting2))
                        .setSpan(ForegroundColorSpan(ContextCompat.getColor(this@CityExpressStatusView.context, R.color.themeColor)),
                            colorCountDown.length, colorCountDown.length + countDownTime.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                visible(viewBinding.tvSubtitle, true)
                viewBinding.tvSubtitle.text = builder
            }

            // Only the payment countdown reports expiry; the taken countdown just stops updating.
            override fun onFinish() {
                if (countDownType == TYPE_COUNTDOWN_PAY) {
                    orderPresenter?.orderPayTimeOut(mOrderInfoBean)
                }
            }
        }
        countDownTimer?.start()
    }

    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
    }
}
