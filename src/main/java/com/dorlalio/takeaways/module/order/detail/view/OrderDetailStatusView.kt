/*
 * A vertical card that shows an order's state: a headline, an optional subline with the expected
 * delivery time, a status icon, a five-step progress bar, a tips line and rider info. setOrderInfo
 * is the entry point: it cancels any running countdown, writes the status message and tips, then
 * tests the order's flags in a fixed order to choose the texts, icon and progress step. For orders
 * waiting for payment or for acceptance it starts a CountDownTimer that rewrites the tips line
 * every second and, when time runs out, hands the order to a presenter looked up from the hosting
 * activity or its current fragment. The timer is cancelled on the next setOrderInfo call, on
 * onStop and on detach.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewOrderDetailStatusBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.order.OrderContract
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatCustomTime2
import com.dorlalio.takeaways.utils.formatMinuteTime
import com.dorlalio.takeaways.utils.isStatus
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class OrderDetailStatusView : LinearLayout {

    /**
     * Passed to startCountDownTimer to pick the timeout config, the base timestamp, the tips
     * strings and the presenter callback.
     */
    private val TYPE_COUNTDOWN_PAY = 1
    private val TYPE_COUNTDOWN_TAKEN = 2
    /**
     * At most one timer is kept here; it is cancelled before a new one replaces it.
     */
    private var countDownTimer: CountDownTimer? = null

    private val viewBinding: ViewOrderDetailStatusBinding

    /**
     * Invoked when the status text is tapped; the click handler reads this field at click time, so
     * a listener set after setOrderInfo still takes effect.
     */
    private var orderStatusListener: (() -> Unit)? = null
    /**
     * Resolved once in the constructor and never refreshed; if it stays null, countdown expiry
     * triggers no call at all.
     */
    private var orderPresenter: OrderContract.Presenter? = null

    /**
     * The last order passed to setOrderInfo; the timer guards and callbacks read it, and it is
     * never cleared.
     */
    private var mOrderInfoBean: OrderInfoBean? = null

    /**
     * Inflates the layout into this view, then looks for a presenter first on the host activity as
     * OrderBaseView and, failing that, on MainActivity's current fragment.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundResource(R.drawable.bg_12_white)
        viewBinding = ViewOrderDetailStatusBinding.inflate(LayoutInflater.from(getContext()), this)

        if (this.orderPresenter == null) {
            this.orderPresenter = (ActivityUtils.getActivityByContext(getContext()) as? OrderContract.OrderBaseView)
                ?.getOrderBasePresenter()
        }
        if (this.orderPresenter == null) {
            this.orderPresenter =
                (ActivityUtils.getActivityByContext(getContext()) as? MainActivity)?.getCurrentFragment()
                    ?.let {
                        if (it is OrderContract.OrderBaseView) it.getOrderBasePresenter() else null
                    }
        }
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML with
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundResource(R.drawable.bg_12_white)
        viewBinding = ViewOrderDetailStatusBinding.inflate(LayoutInflater.from(getContext()), this)

        if (this.orderPresenter == null) {
            this.orderPresenter = (ActivityUtils.getActivityByContext(getContext()) as? OrderContract.OrderBaseView)
                ?.getOrderBasePresenter()
        }
        if (this.orderPresenter == null) {
            this.orderPresenter =
                (ActivityUtils.getActivityByContext(getContext()) as? MainActivity)?.getCurrentFragment()
                    ?.let {
                        if (it is OrderContract.OrderBaseView) it.getOrderBasePresenter() else null
                    }
        }
    }

    fun setOnOrderStatusListener(listener: (() -> Unit)?) {
        this.orderStatusListener = listener
    }

    /**
     * A null order returns at once, leaving the current content and any running timer untouched.
     */
    fun setOrderInfo(orderInfoBean: OrderInfoBean?) {
        if (orderInfoBean == null) return
        // Cancels the previous countdown so a refresh or a new order never leaves two timers
        // writing the tips line.
        reset()

        mOrderInfoBean = orderInfoBean
        visible(true)

        // These defaults mean "hide": an empty subTip hides the subline, an imgResId of 0 hides
        // the icon and a progress of 0 or less hides the progress bar.
        var proTip = ""

        var subTip: CharSequence = ""

        var imgResId = 0

        var progress = 0


        //step1
        setStatesAndTips(mOrderInfoBean!!)

        //step2
        viewBinding.ivStatus2.visible(false)

        // Only the first branch whose test holds decides the display, so the order of these checks
        // matters when an order matches more than one.
        when {
            //待支付
            mOrderInfoBean!!.isWaitPay -> {
                proTip = resources.getString(R.string.order_status_wait_pay)
                imgResId = R.mipmap.icon_order_detail_wait_pay
                // If the deadline has already passed, the presenter is told at once and no timer
                // is started.
                startCountDownTimer(TYPE_COUNTDOWN_PAY)
            }
            //等待接单
            mOrderInfoBean!!.isWaitOrder -> {
                // Both branches currently yield the same string.
                proTip = if (orderInfoBean.isCash) { //货到付款
                    resources.getString(R.string.order_status_waiting)
                } else {
                    resources.getString(R.string.order_status_waiting)
                }
                imgResId = R.mipmap.icon_order_detail_waitting
                startCountDownTimer(TYPE_COUNTDOWN_TAKEN)
                // Step 1 of the five steps set further down.
                progress = 1
            }
            //已完成
            mOrderInfoBean!!.status.isStatus(65536) -> {
                //配送方式配送-店铺配送（包括自取+配送
                proTip = resources.getString(
                    if (mOrderInfoBean!!.isDeliveryStore) R.string.order_status_delivered_store else R.string.order_status_delivered
                )
                imgResId =
                    R.mipmap.icon_order_detail_delivered
            }
            //配送中
            mOrderInfoBean!!.isDelivering -> {
                // For delivery types 4 and 2 no main icon is set, so ivStatus is hidden and a
                // small icon is placed over step 4 of the progress bar instead.
                when (orderInfoBean.delivery_type) {
                    //自提
                    1 -> {
                        proTip = resources.getString(R.string.order_status_to_shop)
                        imgResId =
                            R.mipmap.icon_order_detail_take_their
                    }
                    //店铺配送
                    4 -> {
                        proTip = resources.getString(R.string.order_status_delivery_time)
                        subTip =
                            getExpectTimeStr(orderInfoBean)
                        setSmallStatusIcon(4, R.mipmap.icon_order_detail_delivering_store_s)
                        progress = 4
                    }
                    //平台配送
                    2 -> {
                        proTip = resources.getString(R.string.order_status_delivery_time)
                        subTip =
                            getExpectTimeStr(orderInfoBean)
                        setSmallStatusIcon(4, R.mipmap.icon_order_detail_delivering_s)
                        progress = 4
                    }
                    else -> {
                        // Unknown delivery type: text only, with icon and progress left hidden.
                        proTip = "Waiting"
                    }
                }
            }
            //取货中
            mOrderInfoBean!!.isTaking -> {
                proTip = resources.getString(R.string.order_status_delivery_time)
                subTip =
                    getExpectTimeStr(orderInfoBean)
                // Places the small icon over step 3, matching progress 3.
                setSmallStatusIcon(3, R.mipmap.icon_order_detail_delivering_s)
                progress = 3
            }
            //等待送货
            mOrderInfoBean!!.isWaitDelivery -> {
                // Self-pickup leaves progress at 0, so the progress bar is hidden for these
                // orders.
                if (orderInfoBean.isDeliverySelf) { //自提单
                    proTip = resources.getString(R.string.order_status_to_shop)
                    imgResId =
                        R.mipmap.icon_order_detail_take_their
                } else {
                    proTip = resources.getString(R.string.order_status_delivery_time)
                    subTip =
                        getExpectTimeStr(orderInfoBean)
                    imgResId = R.mipmap.icon_order_detail_cooking
                    progress = 2
                }
            }
            //备餐
            mOrderInfoBean!!.isReadying -> {
                when (orderInfoBean.delivery_type) {
                    //自提
                    1 -> {
                        proTip = resources.getString(R.string.order_status_to_shop)
                        imgResId =
                            R.mipmap.icon_order_detail_take_their
                    }
                    //店铺配送
                    4 -> {
                        proTip = resources.getString(R.string.order_status_delivery_time)
                        subTip =
                            getExpectTimeStr(orderInfoBean)
                        imgResId = R.mipmap.icon_order_detail_cooking
                        progress = 2
                    }
                    //平台配送
                    2 -> {
                        proTip = resources.getString(R.string.order_status_delivery_time)
                        subTip =
                            getExpectTimeStr(orderInfoBean)
                        imgResId = R.mipmap.icon_order_detail_cooking
                        progress = 2
                    }
                    else -> {
                        proTip = "Waiting"
                    }
                }
            }
            //取消中
            mOrderInfoBean!!.status.isStatus(8) -> {
                // Hides the whole card and returns before the texts, icon, progress and rider info
                // are updated; the next setOrderInfo call shows the card again through
                // visible(true).
                visible(false)
                return
            }
            //已取消
            mOrderInfoBean!!.status.isStatus(16) -> {
                proTip = resources.getString(R.string.order_status_cancelled)
                imgResId = R.mipmap.icon_order_detail_canceled
            }
            //已退款
            mOrderInfoBean!!.status.isStatus(262144) -> {
                proTip = resources.getString(R.string.order_status_refund)
                imgResId =
                    R.mipmap.icon_order_detail_refund_sc
                // A negative progress hides the bar just as 0 does.
                progress = -1
            }
            else -> {
                proTip = "Waiting"
            }
        }

        // The refunding icon overrides whatever icon the branch chose, and also shows an icon
        // where the branch left none.
        if (mOrderInfoBean!!.isRefunding) {
            imgResId = R.mipmap.icon_order_detail_refunding
        }

        if (viewBinding.tvStatusPro != null) {
            viewBinding.tvStatusPro.text = proTip
        }

        // An empty subTip hides the subline, so text left over from a previous order never stays
        // visible.
        if (subTip.isNotEmpty()) {
            if (viewBinding.tvStatusSub != null) {
                viewBinding.tvStatusSub.visible(true)
            }
            if (viewBinding.tvStatusSub != null) {
                viewBinding.tvStatusSub.text = subTip
            }
        } else {
            if (viewBinding.tvStatusSub != null) {
                viewBinding.tvStatusSub.visible(false)
            }
        }

        if (imgResId > 0) {
            if (viewBinding.ivStatus != null) {
                viewBinding.ivStatus.visible(true)
            }
            if (viewBinding.ivStatus != null) {
                viewBinding.ivStatus.setImageResource(imgResId)
            }
        } else {
            if (viewBinding.ivStatus != null) {
                viewBinding.ivStatus.visible(false)
            }
        }

        if (progress > 0) {
            if (viewBinding.statusProgressView != null) {
                viewBinding.statusProgressView.visible(true)
            }
            if (viewBinding.statusProgressView != null) {
                // The bar always spans five steps; for example progress 4 marks the fourth of
                // five.
                viewBinding.statusProgressView.setMaxSteps(5)?.setStep(progress)
            }
        } else {
            if (viewBinding.statusProgressView != null) {
                viewBinding.statusProgressView.visible(false)
            }
        }

        //bottom
        viewBinding.orderDetailRiderInfo.update(orderInfoBean = orderInfoBean)

    }

    /**
     * Shows and wires up the status message when it is non-empty; for unpaid orders it is not made
     * visible here, so it keeps whatever visibility it already had. The tips set here are replaced
     * every second while a countdown runs.
     */
    private fun setStatesAndTips(mOrderInfoBean: OrderInfoBean) {
        val status = mOrderInfoBean.statusMsg
        var tipsInfo = mOrderInfoBean.tipsInfo
        if (status?.isNotEmpty() == true) {
            if (!mOrderInfoBean.isWaitPay) {
                if (viewBinding.tvStatus != null) {
                    viewBinding.tvStatus.visible(true)
                }
            }
            if (viewBinding.tvStatus != null) {
                viewBinding.tvStatus.text = status
            }
            if (viewBinding.tvStatus != null) {
                viewBinding.tvStatus.setOnClickListener { v ->
                    orderStatusListener?.invoke()
                }
            }
        } else {
            if (viewBinding.tvStatus != null) {
                viewBinding.tvStatus.visible(false)
            }
        }

        //tips
        viewBinding.tvTips.text = tipsInfo
    }

    /**
     * The work is posted so it runs after layout, when widths are measured; by then setOrderInfo
     * has also applied setMaxSteps(5). The margin centres the icon inside its step's slot: with a
     * 500 px bar, stepWidth is 100, and for step 4 with a 40 px icon the margin is 3*100 +
     * (100-40)/2 = 330.
     */
    private fun setSmallStatusIcon(step: Int, iconRes: Int) {
        viewBinding.ivStatus2.visible(true)
        post {
            viewBinding.ivStatus2.setImageResource(iconRes)
            val stepWidth = viewBinding.statusProgressView.width / viewBinding.statusProgressView.getMaxSteps()
            val layoutParams = viewBinding.ivStatus2.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart =
                (step - 1) * stepWidth + (stepWidth - viewBinding.ivStatus2.width) / 2
            viewBinding.ivStatus2.layoutParams = layoutParams
        }
    }

    /**
     * Only stops the countdown; views are overwritten by setOrderInfo itself.
     */
    private fun reset() {
        stopCountDownTimer()
    }

    /**
     * Returns early unless the order's current state matches the countdown type, so a timer never
     * runs for an order that has moved on.
     */
    private fun startCountDownTimer(countDownType: Int) {
        if (mOrderInfoBean == null) return
        if (countDownType == TYPE_COUNTDOWN_PAY && !mOrderInfoBean!!.isWaitPay) return
        if (countDownType == TYPE_COUNTDOWN_TAKEN && !mOrderInfoBean!!.isWaitOrder) return

        val baseTime: Long
        val timeOut: Float
        if (countDownType == TYPE_COUNTDOWN_PAY) {
            // Config timeouts are in minutes and the base timestamps are in seconds; a missing
            // config gives 0, which puts the deadline at the base time.
            timeOut = DorlaLioUtils.getConfig()?.user_order_timeout ?: 0f
            baseTime = mOrderInfoBean!!.create_time ?: 0
        } else {
            timeOut = DorlaLioUtils.getConfig()?.store_order_timeout ?: 0f
            baseTime = mOrderInfoBean!!.user_pay_time
        }

        // Deadline in seconds; for example a create_time of 1000 with a 15-minute timeout gives
        // 1000 + 900 = 1900.
        val timeoutSec = baseTime + (timeOut * 60).toLong()
        val countDownInterval = 1000L
        // Remaining milliseconds: the deadline in ms minus the device time adjusted by
        // BusinessHelper.dServeSecond; for example 1,900,000 minus an adjusted now of 1,300,000
        // leaves 600,000 ms, which is 10 minutes.
        val countDownTime: Long =
            timeoutSec * 1000 - (System.currentTimeMillis() - BusinessHelper.dServeSecond)
        // Already expired: the presenter is notified without starting a timer, and this repeats on
        // every setOrderInfo call made with such an order.
        if (countDownTime <= 0) {
            LogUtils.e("-----startCountDownTimer--timeOut: $timeoutSec --countDownTime: $countDownTime")
            if (countDownType == TYPE_COUNTDOWN_PAY) {
                orderPresenter?.orderPayTimeOut(mOrderInfoBean)
            } else if (countDownType == TYPE_COUNTDOWN_TAKEN) {
                orderPresenter?.orderTimeOut(mOrderInfoBean)
            }
            return
        }

        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object : CountDownTimer(countDownTime, countDownInterval) {
            // Runs about once a second and rebuilds the tips line as prefix, remaining time and
            // suffix, with only the time coloured.
            override fun onTick(millisUntilFinished: Long) {
                val spanStr = SpannableStringBuilder()
                if (countDownType == TYPE_COUNTDOWN_PAY) {
                    val proTips = toResString(R.string.order_tips_wait_pay1)
                    val countDownTime =
                        formatMinuteTime(millisUntilFinished / 1000)
                    val payTips = toResString(R.string.order_tips_wait_pay2)

                    // The span covers just the time text; with a 10-character prefix and a
                    // 5-character time it runs from 10 to 15.
                    spanStr.append(proTips).append(countDownTime).append(payTips).setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.themeColor)
                        ), proTips.length, proTips.length + countDownTime.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else if (countDownType == TYPE_COUNTDOWN_TAKEN) {
                    val proTips = toResString(R.string.order_tips_waiting1)
                    val countDownTime =
                        formatMinuteTime(millisUntilFinished / 1000)
                    val payTips = toResString(R.string.order_tips_waiting2)

                    spanStr.append(proTips).append(countDownTime).append(payTips).setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.themeColor)
                        ), proTips.length, proTips.length + countDownTime.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                viewBinding.tvTips.text = spanStr
            }

            // Expiry reports the order held in mOrderInfoBean through the same presenter calls as
            // the already-expired path.
            override fun onFinish() {
                if (countDownType == TYPE_COUNTDOWN_PAY) {
                    orderPresenter?.orderPayTimeOut(mOrderInfoBean)
                } else if (countDownType == TYPE_COUNTDOWN_TAKEN) {
                    orderPresenter?.orderTimeOut(mOrderInfoBean)
                }
            }
        }
        countDownTimer!!.start()
    }

    private fun stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * Formats delivery_expected_time for the subline shown in the delivery-time branches.
     */
    private fun getExpectTimeStr(orderInfo: OrderInfoBean): String {
        return orderInfo.delivery_expected_time.formatCustomTime2()
    }

    /**
     * Returns the "almost arrive" string when user_expected_time is 0, otherwise the formatted
     * expected_time.
     */
    private fun getArriveTimeStr(orderInfo: OrderInfoBean):String{
        return if (orderInfo.user_expected_time == 0L){
            context.getString(R.string.almost_arrive)
        }else{
            orderInfo.expected_time.formatCustomTime2()
        }
    }

    /**
     * Nothing is restarted here; after reattaching, a countdown resumes only when setOrderInfo is
     * called again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    /**
     * Meant to be called by the host when it stops; it halts the countdown and the progress view's
     * own work, and neither is restarted until the next setOrderInfo call.
     */
    fun onStop() {
        stopCountDownTimer()
        viewBinding.statusProgressView.onStop()
    }

    /**
     * Cancels the countdown so no ticks or timeout callbacks run once the view has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDownTimer()
    }
}
