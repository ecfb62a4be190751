/*
 * A header showing an order's status. For wait-pay orders it shows a payment countdown, and when
 * the countdown ends it asks the presenter to cancel the order. Other orders get a status string,
 * and any status not recognised also reveals the abnormal layout. The presenter comes from the
 * hosting activity when that activity implements OrderCommonContract.View. setData and detaching
 * from the window both cancel any running timer, so only one countdown is active at a time.
 */
package com.dorlalio.takeaways.module.tickets.order.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.order.TicketsOrderBean
import com.dorlalio.takeaways.databinding.ViewOrderTicketsStatusBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.tickets.order.OrderCommonContract
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.formatMinuteTime
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class OrderTicketsStatusView : LinearLayout {
    lateinit var bind: ViewOrderTicketsStatusBinding
    var mOrderInfoBean: TicketsOrderBean? = null

    var orderPresenter: OrderCommonContract.Presenter? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_order_tickets_status, this)
        bind = ViewOrderTicketsStatusBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_order_tickets_status, this)
        bind = ViewOrderTicketsStatusBinding.bind(rootView)
    }

    fun setData(order: TicketsOrderBean) {

        mOrderInfoBean = order
        // The lookup runs only while no presenter is set. If the activity does not implement the
        // contract, the presenter stays null, onFinish cancels nothing, and the lookup repeats on
        // the next call.
        if (orderPresenter == null) {
            val activity = ActivityUtils.getActivityByContext(context)
            val view = if (activity is OrderCommonContract.View) activity else null
            orderPresenter = view?.orderBasePresenter
        }
        // Stops the countdown of a previously bound order before this order's state is applied.
        stopCountDownTimer()
        bind.abnormalLayout.visible(false)
        if (order.isWaitPay) {
            bind.payTimeLayout.visible(true)
            bind.tvOrderStatus.visible(false)
            startCountDownTimer() // 启动计时器
        } else {
            bind.payTimeLayout.visible(false)
            bind.tvOrderStatus.visible(true)
            // Cancelled is checked before travel, and travel before completed. Anything else
            // counts as abnormal.
            val statusStr = when {
                order.isCancel -> { // 已取消
                    R.string.order_status_cancelled.toResString()
                }
                order.isTravel -> { //已出行
                    R.string.tickets_status_departure.toResString()
                }
                order.isCompleted-> {
                    R.string.order_status_completed.toResString()
                }
                else -> {
                    bind.abnormalLayout.visible(true)
                    R.string.tickets_order_status_abnormal.toResString()
                }
            }
            bind.tvOrderStatus.text = statusStr

        }


    }

    /**
     * 根据订单信息，启动倒计时
     */
    private var countDownTimer: CountDownTimer? = null
    private fun startCountDownTimer() {
        // The configured timeout is in minutes. A missing config yields 0.
        val timeOuts = DorlaLioUtils.getConfig()?.user_order_timeout?:0f
        // Deadline in seconds. For example, create_time 1000 with a 15-minute timeout gives 1000 +
        // 900 = 1900.
        val timeOut = (mOrderInfoBean!!.create_time ?: 0L) + (timeOuts * 60).toLong()
        // Remaining milliseconds are the deadline in ms minus local time adjusted by dServeSecond.
        // For example, 1,900,000 - 1,300,000 = 600,000, which is ten minutes.
        val countDownTime = timeOut*1000 - (System.currentTimeMillis() - BusinessHelper.dServeSecond)
        // An already expired deadline starts no timer and sends no cancel request, and the time
        // text keeps its old value.
        if (countDownTime <= 0) {
            LogUtils.e("-----startCountDownTimer--timeOut: $timeOut --countDownTime: $countDownTime")
            return
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object : CountDownTimer(countDownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, formatted by formatMinuteTime.
                val timeOut = (millisUntilFinished / 1000)
                val timeStr = timeOut.formatMinuteTime()
                bind.tvTime.text = timeStr
            }
            // Fires once when the countdown reaches zero.
            override fun onFinish() {
                //订单超时，自动取消
                orderPresenter?.orderCancel(mOrderInfoBean!!.order_no!!,false, false,false)
            }
        }
        countDownTimer!!.start()
    }

    private fun stopCountDownTimer() {
        LogUtils.d("-----stopCountDownTimer")
        countDownTimer?.cancel()
    }

    /**
     * Cancelling here stops ticks and the cancel request once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDownTimer()
    }
}
