/*
 * Builds the row of action buttons under a city-express order, choosing them from the order type
 * and status and wiring each to the order presenter or to another screen. setOrderInfo clears the
 * row and any running timer, stores the order, then calls show helpers that each create a TextView
 * through addItemView and append it. An unpaid order's pay button also counts down: the countdown
 * starts when that button is added and on every attach, and it stops on detach or reset. On expiry
 * the presenter is told that payment timed out. The presenter is looked up once, in the
 * constructor.
 */
package com.dorlalio.takeaways.module.cityexpress.order.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cityexpress.CityExpressOrderResultEvent
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.module.buried_point.OrdersBuriedPointHelper
import com.dorlalio.takeaways.module.cityexpress.CityExpressActivity
import com.dorlalio.takeaways.module.cityexpress.order.CityExpressOrderContract
import com.dorlalio.takeaways.module.cityexpress.order.confirm.CityExpressConfirmOrderActivity
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.evaluate.EvaluateActivity
import com.dorlalio.takeaways.module.order.select.OrderSelectActivity
import com.dorlalio.takeaways.module.pay.ui.SubmitOrderPayActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatMinuteTime
import com.dorlalio.takeaways.utils.isStatus
import com.dorlalio.takeaways.utils.toResString

class CityExpressOrderHandleView : LinearLayout {
    /**
     * Click listeners and the timer read this when they fire, so they act on the order from the
     * latest setOrderInfo call.
     */
    var mOrderInfoBean: OrderInfoBean? = null
    /**
     * Assigned only by showPay; the countdown will not start while it is null.
     */
    var payItemView: TextView? = null
    /**
     * 1 rewrites the pay label on each tick, 2 disables the countdown, and other values tick with
     * log output only; it also picks the PayInfo source in showPay.
     */
    var from = 1
    private var orderType: String? = "1"
    private var countDownTimer: CountDownTimer? = null
    var orderPresenter: CityExpressOrderContract.Presenter? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable =
            ResourcesCompat.getDrawable(resources, R.drawable.divider_horizontal_4, null)

        // The hosting activity is tried first; if it does not supply a presenter, the current
        // fragment of a CityExpressActivity is tried. If both fail the presenter stays null, and
        // every presenter call below is then skipped by the safe calls.
        if (orderPresenter == null) {
            orderPresenter =
                (ActivityUtils.getActivityByContext(context) as? CityExpressOrderContract.View)?.getOrderPresenter()
        }
        if (orderPresenter == null) {
            orderPresenter =
                (ActivityUtils.getActivityByContext(context) as? CityExpressActivity)?.currentFragment?.let {
                    (it as? CityExpressOrderContract.View)?.getOrderPresenter()
                }
        }
    }

    /**
     * Called before each rebuild so buttons and a timer from an earlier order do not carry over.
     */
    private fun reset() {
        removeAllViews()
        stopCountDownTimer()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarting here recomputes the remaining time from the clock instead of resuming a timer
        // stopped on detach.
        startCountDownTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDownTimer()
    }

    private fun startCountDownTimer() {
        if (from == 2) return
        if (mOrderInfoBean?.isWaitPay() == true && payItemView != null) {
            // The config value is treated as minutes and create_time as seconds. With create_time
            // 1000 and a 15-minute timeout, the deadline is (1000 + 900) * 1000 = 1,900,000 ms,
            // which is compared with the local clock offset by BusinessHelper.dServeSecond. With
            // no config the timeout is 0, so the deadline is the creation time itself.
            val orderTimeout = DorlaLioUtils.getConfig()?.user_order_timeout ?: 0f
            // Time left until the unpaid order times out
            val currentTimeMillis =
                ((mOrderInfoBean?.create_time ?: 0L) + (orderTimeout * 60).toLong()) * 1000 - (System.currentTimeMillis() - BusinessHelper.dServeSecond)
            // An order already past its deadline is reported at once, and no timer is created.
            if (currentTimeMillis <= 0L) {
                orderPresenter?.orderPayTimeOut(mOrderInfoBean)
                return
            }
            // Cancelling first keeps a second timer from writing to the same label.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(currentTimeMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (from == 1) {
                        // Whole seconds left, so 125,400 ms shows as 125 seconds formatted by
                        // formatMinuteTime.
                        payItemView?.text = "${toResString(R.string.to_pay)}(${
                            (millisUntilFinished / 1000).formatMinuteTime()
                        })"
                    } else {
                        LogUtils.d("----- $millisUntilFinished")
                    }
                }

                override fun onFinish() {
                    orderPresenter?.orderPayTimeOut(mOrderInfoBean)
                }

            }
            countDownTimer?.start()
        }
    }

    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
    }

    /**
     * The checks below run in order and the first match returns, so a status that satisfies two
     * checks gets the buttons of the earlier one.
     */
    fun setOrderInfo(orderInfo: OrderInfoBean, from: Int, orderType: String?) {
        reset()
        this.from = from
        this.orderType = orderType
        this.mOrderInfoBean = orderInfo

        // Types 8 and 9 are picker modes that ignore order status and show one button.
        when (orderType) {
            "8" -> {
                showSelectOrder()
                return
            }
            "9" -> {
                showSendOrder()
                return
            }
        }

        if (orderInfo.status.isStatus(1)) {
            showCancel()
            showPay()
            return
        }

        if (orderInfo.isWaitOrder()) {
            showCancel()
            return
        }

        if (orderInfo.isDelivered()) {
            showConfirmOrder()
            return
        }

        // Once a rider has taken the order, the cancel button is replaced by a reminder.
        if (orderInfo.isReadying() || orderInfo.isWaitDelivery() ||
            orderInfo.isTaking() || orderInfo.isDelivering()
        ) {
            if (orderInfo.isRiderTakeOrder()) {
                showReminder()
            } else {
                showCancel()
            }
            return
        }

        if (orderInfo.status.isStatus(8)) {
            // 2 gives view-evaluation plus an accented order-again button, 4 gives only the
            // accented order-again button, and any other value gives a plain order-again button
            // followed by an accented evaluate button.
            when (orderInfo.comment_status) {
                2 -> {
                    showViewEvaluate()
                    showOrderAgain(true)
                }
                4 -> {
                    showOrderAgain(true)
                }
                else -> {
                    showOrderAgain(false)
                    showEvaluate()
                }
            }
            return
        }

        if (orderInfo.status.isStatus(16)) {
            showOrderAgain(true)
            return
        }

        if (orderInfo.status.isStatus(131072)) {

        }

        if (orderInfo.status.isStatus(262144)) {

        }
    }

    private fun showPay() {
        // The reference is kept so the countdown can rewrite this label, and the timer is started
        // only after it is assigned.
        payItemView = addItemView(R.string.to_pay, true) {
            mOrderInfoBean?.let {
                // Without an order number the click does nothing.
                val orderNo = it.order_no ?: return@let
                val amt = it.formatPriceValueByNoSymbol(it.total_pay_price) ?: 0.0
                val payInfo = PayInfo.build(orderNo, amt, false)
                payInfo.currency_code = it.currency_code
                payInfo.businessType = 4
                // With source 4 the hosting activity is finished right after the pay screen is
                // launched.
                payInfo.from = if (from == 1) 5 else 4
                SubmitOrderPayActivity.start(context, payInfo)

                if (payInfo.from == 4) {
                    ActivityUtils.getActivityByContext(context)?.finish()
                }

                OrdersBuriedPointHelper.orderPayClicked(4, orderNo)
            }
        }
        startCountDownTimer()
    }

    private fun showSelectOrder() {
        // The returned TextView is restyled with larger text and padding that override the
        // addItemView defaults.
        addItemView(R.string.select, true) {
            (ActivityUtils.getActivityByContext(context) as? OrderSelectActivity)?.selectOrderComplete(
                2,
                mOrderInfoBean
            )
        }.apply {
            val dp24 = dp(24f)
            val dp6 = dp(6f)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setPadding(dp24, dp6, dp24, dp6)
            setBackgroundResource(R.drawable.bg_8_theme)
        }
    }

    private fun showSendOrder() {
        // Same styling as showSelectOrder except for the text size, and it passes an extra type
        // argument to selectOrderComplete.
        addItemView(R.string.im_send_order, true) {
            (ActivityUtils.getActivityByContext(context) as? OrderSelectActivity)?.selectOrderComplete(
                2,
                mOrderInfoBean,
                "TAKEAWAY"
            )
        }.apply {
            val dp24 = dp(24f)
            val dp6 = dp(6f)
            setPadding(dp24, dp6, dp24, dp6)
            setBackgroundResource(R.drawable.bg_8_theme)
        }
    }

    private fun showCancel() {
        addItemView(R.string.cancel_order) {
            orderPresenter?.putOrderCancel(mOrderInfoBean)
            OrdersBuriedPointHelper.orderCancelClicked(4, mOrderInfoBean?.order_no ?: "")
        }
    }

    private fun showReminder() {
        addItemView(R.string.reminder) {
            orderPresenter?.putOrderUrge(mOrderInfoBean)
        }
    }

    private fun showConfirmOrder() {
        addItemView(R.string.confirm_order) {
            // Event 2 is posted only through the presenter's completion callback.
            orderPresenter?.putOrderReceipt(mOrderInfoBean!!) {
                CityExpressOrderResultEvent.post(2)
            }
        }
    }

    /**
     * A null accent is styled the same as false.
     */
    private fun showOrderAgain(accent: Boolean?) {
        addItemView(R.string.order_again, accent) {
            CityExpressConfirmOrderActivity.start(context, mOrderInfoBean!!)
        }
    }

    private fun showEvaluate() {
        addItemView(R.string.to_evaluate, true) {
            toEvaluate(0)
        }
    }

    private fun showViewEvaluate() {
        addItemView(R.string.view_evaluate) {
            toEvaluate(1)
        }
    }

    /**
     * Type 0 opens evaluation writing and type 1 opens viewing. The order is flagged as city
     * express before it is handed over.
     */
    private fun toEvaluate(type: Int) {
        mOrderInfoBean!!.isCityExpressOrder = true
        EvaluateActivity.start(context, type, mOrderInfoBean!!)
    }

    /**
     * Every button is built here and appended to this row, and the instance is returned so callers
     * can restyle it.
     */
    private fun addItemView(
        @StringRes textResId: Int,
        accent: Boolean? = false,
        listener: View.OnClickListener
    ): TextView =
        TextView(context).apply {
            setText(textResId)
            setPadding(dp(8f), dp(5f), dp(8f), dp(5f))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (accent == true) R.color.white else R.color.colorTextSecondary
                )
            )
            setBackgroundResource(if (accent == true) R.drawable.bg_4_theme else R.drawable.bg_4_eeeff0)
            setOnClickListener(listener)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Index -1 appends, so buttons appear in the order the show helpers are called,
            // separated by the middle dividers set in the constructor.
            addView(this, -1, layoutParams)
        }
}
