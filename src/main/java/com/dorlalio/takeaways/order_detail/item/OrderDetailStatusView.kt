/*
 * Shows the status header of an order detail screen. setOrderInfo maps the order status, delivery
 * type and refund flag to a headline, a sub-line, an icon, an optional clickable status label, a
 * progress step and a tips line, then writes them into child views inflated from a layout. For an
 * unpaid online order it starts a one-second CountDownTimer. Each tick rewrites the tips line with
 * the remaining time highlighted, and the finish calls the listener given to
 * setOnCountDownFinishListener. Every setOrderInfo call and detaching from the window cancel the
 * running timer, so one countdown at most is alive.
 */
package com.dorlalio.takeaways.order_detail.item

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.utils.DorlaLioDateUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.WebViewActivity
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.order_detail.OrderDetailHelper
import com.dorlalio.takeaways.utils.visible

import java.util.Date

class OrderDetailStatusView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs in both constructors after the superclass call, so the layout's child views exist
     * before setOrderInfo looks them up.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.WHITE)
        View.inflate(context, R.layout.view_order_detail_status, this)
    }
    /**
     * Used only to cancel an order whose payment window has already run out.
     */
    private val orderHelper = OrderDetailHelper(context)

    /**
     * Set only by updatePayDowntime and cleared by destroyDownTimer; it stays set after the timer
     * finishes until the next clear.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The latest order, which updateMsgForToPay reads on every tick to rebuild the tips template.
     */
    private var mOrderInfo: OrderInfo? = null

    /**
     * Invoked only when a pay countdown reaches zero, not when the timer is cancelled.
     */
    private var countDownFinishListener: (() -> Unit)? = null

    /**
     * Passing null clears the listener.
     */
    fun setOnCountDownFinishListener(listener: (() -> Unit)?) {
        countDownFinishListener = listener
    }

    //    状态
    //    0 未支付订单
    //    1 商家接单
    //    2 骑手接单
    //    3 骑手取货
    //    4 送达
    //    8：已删除
    //    -1 取消
    @SuppressLint("SetTextI18n")
    fun setOrderInfo(orderInfo: OrderInfo) {
        // Stored first so that timer ticks started further down read this order's msg.
        mOrderInfo = orderInfo
        // Stops a countdown from an earlier order so its ticks cannot overwrite the new tips text.
        destroyDownTimer()

        // Defaults: the server label as headline and raw msg as tips; an iconRs or progress of 0,
        // or an empty tvStatusStr, later hides the icon, progress bar or clickable label, which is
        // also what an unmatched status shows.
        var proMsg = orderInfo.order_status_label
        var subMsg = ""
        var tipsMsg = orderInfo.msg

        var iconRs = 0
        var progress = 0

        var tvStatusStr = ""
        when(orderInfo.order_status) {
            "-1" -> {
                proMsg = resources.getString(R.string.order_status_cancelled)
                tvStatusStr = ""
                iconRs = R.mipmap.icon_order_detail_canceled
            }
            "0" -> {
                // Paid orders, and unpaid orders that are not paid online, are shown as waiting
                // for the merchant at step 1, with {} in msg replaced by shop_ltime; only unpaid
                // online orders get the payment countdown and no progress bar.
                if (orderInfo.pay_status == "1") {
                    tvStatusStr = orderInfo.order_status_label
                    proMsg = resources.getString(R.string.order_status_waiting)
                    tipsMsg = orderInfo.msg.replace("{}", orderInfo.shop_ltime)
                    iconRs = R.mipmap.icon_order_detail_waitting
                    progress = 1
                } else {
                    if (orderInfo.onlinePay == "1") {
                        proMsg = resources.getString(R.string.order_status_wait_pay)
                        updatePayDowntime(orderInfo)
                        iconRs = R.mipmap.icon_order_detail_wait_pay
                    } else {
                        tvStatusStr = orderInfo.order_status_label
                        proMsg = resources.getString(R.string.order_status_waiting)
                        tipsMsg = orderInfo.msg.replace("{}", orderInfo.shop_ltime)
                        iconRs = R.mipmap.icon_order_detail_waitting
                        progress = 1
                    }
                }
            }
            "1" -> {
                // Delivery types 0 and 1 show the expected time as headline; type 1 moves from
                // step 2 to step 3 once driverIsAccept is true; type 3 shows the to-shop text and
                // arrival time with no progress bar. Any other peiType keeps the defaults.
                when(orderInfo.peiType) {
                    "0" -> {
                        tvStatusStr = orderInfo.order_status_label
                        proMsg = getExpectTimeStr(orderInfo)
                        subMsg = resources.getString(R.string.order_status_delivery_time)
                        iconRs = R.mipmap.icon_order_detail_cooking
                        progress = 2
                    }
                    "1" -> {
                        tvStatusStr = orderInfo.order_status_label
                        proMsg = getExpectTimeStr(orderInfo)
                        subMsg = resources.getString(R.string.order_status_delivery_time)
                        if (orderInfo.driverIsAccept()) {
                            iconRs = R.mipmap.icon_order_detail_delivering
                            progress = 3
                        } else {
                            iconRs = R.mipmap.icon_order_detail_cooking
                            progress = 2
                        }
                    }
                    "3" -> {
                        tvStatusStr = orderInfo.order_status_label
                        proMsg = resources.getString(R.string.order_status_to_shop)
                        subMsg = getArriveTimeStr(orderInfo)
                        iconRs = R.mipmap.icon_order_detail_take_their
                    }
                }
            }
            "2" -> {
                // Same mapping as status 1.
                when(orderInfo.peiType) {
                    "0" -> {
                        tvStatusStr = orderInfo.order_status_label
                        proMsg = getExpectTimeStr(orderInfo)
                        subMsg = resources.getString(R.string.order_status_delivery_time)
                        iconRs = R.mipmap.icon_order_detail_cooking
                        progress = 2
                    }
                    "1" -> {
                        tvStatusStr = orderInfo.order_status_label
                        proMsg = getExpectTimeStr(orderInfo)
                        subMsg = resources.getString(R.string.order_status_delivery_time)
                        if (orderInfo.driverIsAccept()) {
                            iconRs = R.mipmap.icon_order_detail_delivering
                            progress = 3
                        } else {
                            iconRs = R.mipmap.icon_order_detail_cooking
                            progress = 2
                        }
                    }
                    "3" -> {
                        tvStatusStr = orderInfo.order_status_label
                        proMsg = resources.getString(R.string.order_status_to_shop)
                        subMsg = getArriveTimeStr(orderInfo)
                        iconRs = R.mipmap.icon_order_detail_take_their
                    }
                }
            }
            "3" -> {
                // Both delivery types reach step 4 here and differ only in the icon.
                when(orderInfo.peiType) {
                    "0" -> {
                        tvStatusStr = orderInfo.order_status_label
                        proMsg = getExpectTimeStr(orderInfo)
                        subMsg = resources.getString(R.string.order_status_delivery_time)
                        iconRs = R.mipmap.icon_order_detail_delivering_store
                        progress = 4
                    }
                    "1" -> {
                        tvStatusStr = orderInfo.order_status_label
                        proMsg = getExpectTimeStr(orderInfo)
                        subMsg = resources.getString(R.string.order_status_delivery_time)
                        iconRs = R.mipmap.icon_order_detail_delivering
                        progress = 4
                    }
                    "3" -> {
                        tvStatusStr = orderInfo.order_status_label
                        proMsg = resources.getString(R.string.order_status_to_shop)
                        subMsg = getArriveTimeStr(orderInfo)
                        iconRs = R.mipmap.icon_order_detail_take_their
                    }
                }
            }
            "4" -> {
                proMsg = resources.getString(R.string.order_status_delivered)
                tvStatusStr = ""
                iconRs = R.mipmap.icon_order_detail_delivered
            }
            "8" -> {
                // Hides the whole view; the child views below are still filled in.
                visibility = GONE
            }
        }
        // A refund value of 1 overrides whatever the status chose, and progress -1 hides the bar
        // just as 0 does; other values keep the status result.
        when(orderInfo.refund) {
            "0" -> {

            }
            "1" -> {
                proMsg = resources.getString(R.string.order_status_refund)
                tvStatusStr = ""
                iconRs = R.mipmap.icon_order_detail_refund_sc
                progress = -1
            }
            "2" -> {

            }
            "3" -> {

            }
        }
        // The divider is shown and hidden together with the label. The click listener is set again
        // on each call, so it opens the link of the current order under the WEB_URL extra.
        if (tvStatusStr.isNotEmpty()) {
            findViewById<TextView>(R.id.tvStatus)?.visible(true)
            findViewById<View>(R.id.dividerStatus)?.visible(true)
            findViewById<TextView>(R.id.tvStatus)?.text = tvStatusStr
            findViewById<TextView>(R.id.tvStatus)?.setOnClickListener {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("WEB_URL", orderInfo.link)
                context.startActivity(intent)
            }
        } else {
            findViewById<TextView>(R.id.tvStatus)?.visible(false)
            findViewById<View>(R.id.dividerStatus)?.visible(false)
        }
        findViewById<TextView>(R.id.tvStatusPro)?.text = proMsg
        if (subMsg.isNotEmpty()) {
            findViewById<TextView>(R.id.tvStatusSub)?.visible(true)
            findViewById<TextView>(R.id.tvStatusSub)?.text = subMsg
        } else {
            findViewById<TextView>(R.id.tvStatusSub)?.visible(false)
        }
        // Resource ids are positive, so 0 means no icon was chosen.
        if (iconRs > 0) {
            findViewById<ImageView>(R.id.ivStatus)?.visible(true)
            findViewById<ImageView>(R.id.ivStatus)?.setImageResource(iconRs)
        } else {
            findViewById<ImageView>(R.id.ivStatus)?.visible(false)
        }
        // Steps 1 to 4 are drawn out of a fixed 5.
        if (progress > 0) {
            findViewById<OrderDetailStatusProgressView>(R.id.statusProgressView)?.visible(true)
            findViewById<OrderDetailStatusProgressView>(R.id.statusProgressView)?.setMaxSteps(5)?.setStep(progress)
        } else {
            findViewById<OrderDetailStatusProgressView>(R.id.statusProgressView)?.visible(false)
        }
        findViewById<TextView>(R.id.tvTips)?.text = tipsMsg
    }

    /**
     * Remaining time is pay_ltime minutes minus the time since dateline, which is in seconds. For
     * example, pay_ltime "15" gives 900000 ms; a dateline 10 minutes ago has used 600000 ms, which
     * leaves 300000 ms counted down in 1-second ticks. A window that is already spent cancels the
     * order instead. Non-numeric pay_ltime or dateline throws NumberFormatException.
     */
    private fun updatePayDowntime(orderInfo: OrderInfo) {
        // The caller already cancels, but this keeps a direct call from leaving two timers
        // running.
        destroyDownTimer()

        val curTime = Date().time
        val expire_time = orderInfo.pay_ltime.toInt() * 60 * 1000
        val lastMilliSecond = (expire_time - (curTime - orderInfo.dateline.toLong() *1000))

        if (lastMilliSecond <= 0) {
            LogUtils.e("OrderDetailStatusView ----- 订单状态异常:  $lastMilliSecond")
            orderHelper.cancelOrderReal(orderInfo.order_id)
        } else {
            countDownTimer = object : CountDownTimer(lastMilliSecond, 1000L) {
                override fun onFinish() {
                    countDownFinishListener?.invoke()
                }
                override fun onTick(millisUntilFinished: Long) {
                    // 更新UI
                    val lastTimeStr = DorlaLioDateUtils.milliSecondToDateStr(context, millisUntilFinished)
                    // Every tick rebuilds the tips text from the template, so no earlier time text
                    // remains.
                    updateMsgForToPay(lastTimeStr)
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Null or empty time text is ignored. The template is mOrderInfo.msg, or a string resource
     * with the time formatted in when msg is missing or empty. {} is replaced by the time, then
     * the first match of the time text is coloured. For example, "Pay within {}" with "14:59"
     * colours index 11 to 16. If the text contains no match, it is set plain.
     */
    internal fun updateMsgForToPay(timeStr: String?) {
        timeStr?.let {
            if (!it.isEmpty()) {
                var subMsg = mOrderInfo?.msg
                if (subMsg == null || subMsg.isEmpty())
                    subMsg = resources.getString(R.string.请于X内付款_超时订单自动关闭, it)
                subMsg = subMsg.replace("{}", it)
                // 修改时间颜色
                val from = subMsg.indexOf(it)
                if(from >= 0) {
                    val stringBuilder = SpannableStringBuilder(subMsg)
                    val nameSpan = ForegroundColorSpan(resources.getColor(R.color.color_ff2200))
                    stringBuilder.setSpan(nameSpan, from, from + it.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    findViewById<TextView>(R.id.tvTips)?.text = stringBuilder
                } else {
                    findViewById<TextView>(R.id.tvTips)?.text = subMsg
                }
            }
        }
    }

    /**
     * Returns expect_msg_time as it is, or an empty string when it is empty, which leaves the
     * headline blank.
     */
    private fun getExpectTimeStr(orderInfo: OrderInfo): String {
        val expectStr = StringBuilder()

        if (orderInfo.expect_msg_time.isNotEmpty()) {
            expectStr.append(orderInfo.expect_msg_time)
        }

        return expectStr.toString()
    }

    /**
     * "0" means the customer should come to the shop now; any other value is parsed as a Long for
     * Utils.convertDate and throws if it is not numeric.
     */
    private fun getArriveTimeStr(orderInfo: OrderInfo): String {
        return if (orderInfo.pei_time == "0") {
            context.getString(R.string.马上到店)
        } else {
            Utils.convertDate(orderInfo.pei_time.toLong(), null)
        }
    }

    /**
     * Does nothing when no timer exists, so it can be called before every new setup.
     */
    private fun destroyDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Stops ticks from updating a view that is off screen and keeps the finish listener from
     * firing after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyDownTimer()
    }
}
