/*
 * Renders the tips card at the top of an order's detail screen: a message line, an optional
 * description and up to three action buttons, all chosen from the current OrderInfo. Callers pass
 * each new order snapshot to update, which clears the previous state and picks a branch first by
 * the refund field, then by delivery type (peiType) and then by order_status. Each branch calls a
 * mix of message setters (setMsgValue, setReceiveTime, setDesc) and button initialisers, and each
 * initialiser fills one fixed slot. Clicks are handed to OrderDetailHelper. An unpaid online order
 * also starts a CountDownTimer that rewrites the message every second; the owner must call destroy
 * to stop it.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.cardview.widget.CardView

import com.dorlalio.common.utils.DorlaLioDateUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.order_detail.OrderDetailHelper
import com.dorlalio.takeaways.order_detail.interface_.CommonCallBackInterface

import java.util.Date

/**
 * The three action slots are tvPay (initialisers without a suffix), tvCancel (suffix 2) and
 * tvRefund (suffix 3). A branch that fills the same slot twice keeps the last setup.
 */
class OrderDetailContentTipsView : CardView {

    /**
     * The main message line. Its start icon, padding, colour and size are all set through
     * setMsgValue or setReceiveTime, never directly by a status branch.
     */
    private var tvMsg: TextView
    private var tvDesc: TextView
    private var tvPay: TextView
    private var tvCancel: TextView
    /**
     * Third slot. Whatever its name, it only ever shows confirm pick-up or a contact label, and it
     * keeps the styling from the layout because nothing here sets its background or colour.
     */
    private var tvRefund: TextView

    /**
     * Performs every click action. It is built from this view's context in each constructor.
     */
    private var orderHelper: OrderDetailHelper

    /**
     * Must be set by update before any other method runs. Every renderer and every click listener
     * reads it, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var orderDetail: OrderInfo
    /**
     * Non-null only while an unpaid online order's payment countdown is running. It is cleared by
     * destroyDownTimer.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Invoked only when the payment countdown finishes, with the arguments (-1, 0, null).
     */
    var commonCallBackInterface: CommonCallBackInterface? = null

    /**
     * All three constructors do the same work: they inflate the layout into this card, round its
     * corners and bind the five text views. Because the fields are non-null vars with no
     * initialiser, each constructor must assign every one of them.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_order_detail_content_tips, this)
        // Converts the dp_10 dimension to whole pixels for the CardView corner radius.
        radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
        tvMsg = findViewById(R.id.order_detail_content_tips_tv_msg)
        tvDesc = findViewById(R.id.order_detail_content_tips_tv_desc)
        tvPay = findViewById(R.id.order_detail_content_tips_btn1)
        tvCancel = findViewById(R.id.order_detail_content_tips_btn2)
        tvRefund = findViewById(R.id.order_detail_content_tips_btn3)
        orderHelper = OrderDetailHelper(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_order_detail_content_tips, this)
        radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
        tvMsg = findViewById(R.id.order_detail_content_tips_tv_msg)
        tvDesc = findViewById(R.id.order_detail_content_tips_tv_desc)
        tvPay = findViewById(R.id.order_detail_content_tips_btn1)
        tvCancel = findViewById(R.id.order_detail_content_tips_btn2)
        tvRefund = findViewById(R.id.order_detail_content_tips_btn3)
        orderHelper = OrderDetailHelper(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_order_detail_content_tips, this)
        radius = resources.getDimensionPixelOffset(R.dimen.dp_10).toFloat()
        tvMsg = findViewById(R.id.order_detail_content_tips_tv_msg)
        tvDesc = findViewById(R.id.order_detail_content_tips_tv_desc)
        tvPay = findViewById(R.id.order_detail_content_tips_btn1)
        tvCancel = findViewById(R.id.order_detail_content_tips_btn2)
        tvRefund = findViewById(R.id.order_detail_content_tips_btn3)
        orderHelper = OrderDetailHelper(context)
    }

    /**
     * The hosting screen should call this when the view goes away, so the payment countdown stops
     * calling back into a detached view.
     */
    fun destroy() {
        destroyDownTimer()
    }

    private fun destroyDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Builds the whole card from scratch for the given order. Calling it again with a new snapshot
     * is how the card is refreshed. tvMsg is not reset here, so an order that matches no branch
     * keeps the previous message.
     */
    fun update(orderInfo: OrderInfo) {
        orderDetail = orderInfo
        // Stops any earlier payment countdown. Without this, an old timer would keep overwriting
        // tvMsg after the order left the unpaid state.
        destroyDownTimer()
        // Hides every slot and the description first, so each branch only has to show what it
        // needs.
        tvPay.visibility = View.GONE
        tvCancel.visibility = View.GONE
        tvRefund.visibility = View.GONE
        tvDesc.visibility = View.GONE
        var isRefundStatus = false
        // Refund states "0", "1" and "3" own the whole card and return early, skipping the
        // delivery-type branches. A null or unmatched refund value falls through to normal status
        // handling.
        orderDetail.refund?.let {
            when (it) {
                "0" -> {// 申请退款
                    initRefund()
                    return
                }
                "1" -> {// 同意退款
                    initCompleteRefund()
                    return
                }
                "2" -> {// 拒绝退款
                    // A refused refund still renders the normal status card first, and only
                    // afterwards has its second slot overridden.
                    isRefundStatus = true
                }
                "3" -> {// 申请客服介入
                    initRefundCustomer()
                    return
                }
            }
        }
        // "0" means shop delivery, "1" means platform delivery and "3" means self pick-up. Any
        // other value leaves every slot hidden.
        orderDetail.peiType?.let {
            when (it) {
                "0" -> initShopStatus()

                "1" -> initPlatformStatus()

                "3" -> initSelfStatus()

            }
        }
        // This runs last so that the customer-intervention button replaces whatever the status
        // branch put in the second slot.
        if (isRefundStatus) {
            initRefuseRefund()
        }
    }

    /**
     * Applying for a refund and an agreed refund render the same: the order message with the
     * notice icon, plus reorder in the first slot.
     */
    private fun initRefund() {
        initAgainOrderBtn()
        setMsgValue(-1, null)
    }

    private fun initCompleteRefund() {
        initAgainOrderBtn()
        setMsgValue(-1, null)
    }

    private fun initRefuseRefund() {
        initCustomerInBtn2()
    }

    private fun initRefundCustomer() {
        //显示tvMsg中的msg
        setMsgValue(-1, null)
        //再来一单
        initAgainOrderBtn()
    }

    /**
     * Self pick-up has no delivering or delivered states. Status "8" passes false, so no
     * contact-shop button is ever added for pick-up orders.
     */
    private fun initSelfStatus() {
        orderDetail.order_status?.let {
            when (it) {
                "0" -> { //等待商家接单
                    waitShopAccept()
                }

                "1", "2" -> { //商家已接单,正在处理订单,等待移动端扫码拣货,等待商家出餐(2)
                    shopAcceptOrderForSelf()
                }

                "8" -> { //已完成订单,已完成订单(超时未评价)
                    // Status "8" is a completed order. It reaches orderComplete, which then splits
                    // on whether the order has already been reviewed.
                    orderComplete(false)
                }

                "-1" -> { //订单取消
                    orderCancel(null)
                }
            }
        }
    }

    private fun initShopStatus() {
        orderDetail.order_status?.let {
            when (it) {
                "0" -> { // 等待商家接单
                    waitShopAccept()
                }
                "1", "2" -> { // 商家已接单,正在处理订单,等待移动端扫码拣货,等待商家出餐(2)
                    shopAcceptOrderForShop()
                }
                "3" -> { // 订单正在配送
                    sendingOrderForShop()
                }
                "4" -> { // 订单已送达
                    sendAlreadyOrderForShop()
                }
                "-1" -> { // 订单取消
                    orderCancel(null)
                }
                "8" -> { // 已完成订单,已完成订单(超时未评价)
                    orderComplete(true)
                }
            }
        }
    }

    private fun initPlatformStatus() {
        orderDetail.order_status?.let {
            when (it) {
                "0" -> { // 等待商家接单
                    waitShopAccept()
                }
                "1", "2" -> { // 商家已接单,正在处理订单,等待移动端扫码拣货,等待商家出餐(2)
                    // While the shop has accepted but no rider has taken the order, there is no
                    // expected arrival time to show, so only the plain message is used.
                    if (!orderDetail.driverIsAccept()) { //未接单
                        shopAcceptOrderForPlatform()
                    } else {
                        driverAcceptOrderForPlatform()
                    }
                }
                "3" -> { // 订单正在配送
                    sendingOrderForPlatform()
                }
                "4" -> { // 订单已送达
                    sendAlreadyOrderForPlatform()
                }
                "-1" -> { // 订单取消
                    orderCancel(null)
                    initAgainOrderBtn()
                }
                "8" -> { //已完成订单,已完成订单(超时未评价)
                    orderComplete(true)
                }
            }
        }
    }

    /**
     * 订单取消
     */
    private fun orderCancel(msg: String?) {
        //显示tvMsg中的msg
        setMsgValue(-1, msg)
        //再来一单
        initAgainOrderBtn()
    }

    /**
     * 等待商家接单
     * 已支付：tvMsg显示商家接单时限，操作按钮：再来一单、取消订单
     * 未支付且在线支付：tvMsg显示支付倒计时，操作按钮：去支付、取消订单
     * 未支付其他：tvMsg显示商家接单时限，操作按钮：再来一单、取消订单
     */
    private fun waitShopAccept() {
        // Only a pay_status of exactly "1" counts as paid. Any other value, including null, goes
        // to the unpaid branch.
        if (orderDetail.pay_status == "1") { //已支付
            val msg = orderDetail.msg
            val shopAcceptTime = orderDetail.shop_ltime
            // Fills the "{}" placeholder with shop_ltime. For example, msg "accept within {} min"
            // with shop_ltime "10" becomes "accept within 10 min".
            val replaceAcceptTime = msg.replace("{}", shopAcceptTime)
            //显示tvMsg中的msg
            setMsgValue(-1, replaceAcceptTime)
            //再来一单
            initAgainOrderBtn()
            //取消订单
            initCancelOrderBtn2()
        } else { //未支付
            // Here the message is written only by the countdown ticks, so tvMsg keeps its old text
            // until the first tick arrives.
            if ("1" == orderDetail.onlinePay) {
                updatePayDowntime()
                //去支付
                initPayOrderBtn()
                //取消订单
                initCancelOrderBtn2()
            } else {
                val msg = orderDetail.msg
                val shopAcceptTime = orderDetail.shop_ltime
                val replaceAcceptTime = msg.replace("{}", shopAcceptTime)
                //显示tvMsg中的msg
                setMsgValue(-1, replaceAcceptTime)
                //再来一单
                initAgainOrderBtn()
                //取消订单
                initCancelOrderBtn2()
            }
        }
    }

    /**
     * 2. 商家已接单,正在处理订单,等待移动端扫码拣货,等待商家出餐(2)
     * 2.1 自取
     * 2.1.1 操作按钮：二维码、申请退款、确认取餐
     */
    private fun shopAcceptOrderForSelf() {
        //显示tvMsg中的msg
        setMsgValue(-1, null)
        //二维码
        initQrCodeOrderBtn()
        //申请退款
        initRefundBtn2()
        //确认取餐
        initGetGoodsBtn3()
    }

    /**
     * 2. 商家已接单,正在处理订单,等待移动端扫码拣货,等待商家出餐(2)
     * 2.1 商家自配
     * 2.1.1 tvMsg：预计送达时间
     * 2.1.2 操作按钮：再来一单、申请退款、联系商家
     */
    private fun shopAcceptOrderForShop() {
        //预计送达时间
        setReceiveTime()
        //由E_Gets商家配送
        setDesc(R.string.由E_Gets商家配送)
        //再来一单
        initAgainOrderBtn()
        //申请退款
        initRefundBtn2()
        //联系商家
        initContactShopBtn3(1)
    }

    /**
     * 3. 订单正在配送
     * 3.1 商家自配
     * 3.1.1 tvMsg：预计送达时间
     * 3.1.2 操作按钮：催单、申请退款
     */
    private fun sendingOrderForShop() {
        //预计送达时间
        setReceiveTime()
        //由E_Gets商家配送
        setDesc(R.string.由E_Gets商家配送)
        //催单
        initReminderBtn()
        //申请退款
        initRefundBtn2()
    }

    /**
     * 4. 订单已送达
     * 4.1 商家自配
     * 4.1.1 操作按钮：确认送达、申请退款、联系商家
     */
    private fun sendAlreadyOrderForShop() {
        //显示tvMsg中的msg
        setMsgValue(-1, null)
        //确认送达
        initSendReceivedBtn()
        //申请退款
        initRefundBtn2()
        //联系商家
        initContactShopBtn3(1)
    }

    /**
     * 2. 商家已接单,正在处理订单,等待移动端扫码拣货,等待商家出餐(2)
     * 2.1 平台配送，无骑手接单
     * 2.1.1 操作按钮：催单；在线支付为申请退款，否则为取消订单
     */
    private fun shopAcceptOrderForPlatform() {
        //显示tvMsg中的msg
        setMsgValue(-1, null)
        //催单
        initReminderBtn()
        // The second slot depends on how the order was paid: refund for online payment, cancel for
        // cash on delivery.
        if (orderDetail.isOnlinePayOrder()) { //在线支付
            //申请退款
            initRefundBtn2()
        } else { //货到付款
            //取消订单
            initCancelOrderBtn2()
        }
    }

    /**
     * 2. 商家已接单,正在处理订单,等待移动端扫码拣货,等待商家出餐(2)
     * 2.1 平台配送，已有骑手接单
     * 2.1.1 tvMsg：预计送达时间
     * 2.1.2 操作按钮：催单；在线支付为申请退款，否则为取消订单
     */
    private fun driverAcceptOrderForPlatform() {
        //预计送达时间
        setReceiveTime()
        //由E_Gets骑手配送
        setDesc(R.string.由E_Gets骑手配送)
        //催单
        initReminderBtn()
        if (orderDetail.isOnlinePayOrder()) { //在线支付
            //申请退款
            initRefundBtn2()
        } else { //货到付款
            //取消订单
            initCancelOrderBtn2()
        }
    }

    /**
     * 3. 订单正在配送
     * 3.1 平台配送
     * 3.1.1 tvMsg：预计送达时间
     * 3.1.2 操作按钮：催单；在线支付为申请退款，否则为取消订单
     */
    private fun sendingOrderForPlatform() {
        //预计送达时间
        setReceiveTime()
        //由E_Gets骑手配送
        setDesc(R.string.由E_Gets骑手配送)
        //催单
        initReminderBtn()
        if (orderDetail.isOnlinePayOrder()) { //在线支付
            //申请退款
            initRefundBtn2()
        } else { //货到付款
            //取消订单
            initCancelOrderBtn2()
        }
    }

    /**
     * 4. 订单已送达
     * 4.1 平台配送
     * 4.1.1 操作按钮：确认送达；在线支付为申请退款，否则为再来一单；联系商家
     */
    private fun sendAlreadyOrderForPlatform() {
        //显示tvMsg中的msg
        setMsgValue(-1, null)
        //确认送达
        initSendReceivedBtn()
        // For cash on delivery, reorder takes the second slot in the outlined style, because the
        // first slot already holds confirm delivery.
        if (orderDetail.isOnlinePayOrder()) { //在线支付
            //申请退款
            initRefundBtn2()
        } else { //货到付款
            //再来一单
            initAgainOrderBtn2(false)
        }
        //联系商家
        initContactShopBtn3(1)
    }

    /**
     * 订单完成：按是否已评价分别显示
     */
    private fun orderComplete(isPei: Boolean) {
        // Only "1" counts as reviewed. Null or any other value is treated as not yet reviewed.
        if ("1" == orderDetail.comment_status) { //已评价
            orderCompleteByEvaluate(isPei)
        } else { //未评价
            orderCompleteNoEvaluate(isPei)
        }
    }

    /**
     * 未评价
     * 未超时操作按钮：去评价、再来一单、联系商家
     * 已超时操作按钮：再来一单、联系商家
     */
    private fun orderCompleteNoEvaluate(isPei: Boolean) {
        //显示tvMsg中的msg
        setMsgValue(-1, null)

        // This is assigned exactly once on every path below.
        val isOverdue: Boolean //是否超时评价
        //可评价截止时间字段hide_comment_time
        var hide_comment_time = orderDetail.hide_comment_time
        // When there is no review deadline, the review window is treated as closed.
        if (hide_comment_time.isNullOrEmpty()) {
            isOverdue = true
        } else {
            // A deadline of "0" also means the review window is closed.
            if (TextUtils.equals("0", hide_comment_time)) {
                isOverdue = true
            } else {
                // The deadline is stored in seconds and converted to milliseconds before it is
                // compared with now. For example, "120" becomes 120000 ms.
                isOverdue = Utils.isDateOneBigger(
                    System.currentTimeMillis(),
                    hide_comment_time.toLong() * 1000
                )
            }
        }

        // When the review window is closed there is no review button, so reorder moves into the
        // first slot and contact shop moves up to the second.
        if (isOverdue) { //是否超时评价
            //订单超时后，不允许评价
            //再来一单
            initAgainOrderBtn()
            //联系商家
            if(isPei){
                // With the first slot taken by reorder, contact shop goes in the second slot here,
                // not the third.
                initContactShopBtn2()
            }
        } else {
            //去评价
            initEvaluateBtn()
            //再来一单
            initAgainOrderBtn2(false)
            //联系商家
            if(isPei){
                // The review button holds the first slot and reorder the second, so contact shop
                // goes in the third slot.
                initContactShopBtn3(1)
            }
        }
    }

    /**
     * 已评价
     * 操作按钮：查看评价、再来一单、联系商家
     */
    private fun orderCompleteByEvaluate(isPei: Boolean) {
        //显示tvMsg中的msg
        setMsgValue(-1, null)
        //查看评价
        initLookEvaluateBtn()
        //再来一单
        initAgainOrderBtn2(true)
        //联系商家
        if(isPei){
            initContactShopBtn3(1)
        }
    }

    /**
     * A drawableStart of -1 selects the notice icon and 0 shows no icon. A null or empty text
     * falls back to orderDetail.msg.
     */
    private fun setMsgValue(drawableStart: Int, text: CharSequence?) {
        var drawableStart = drawableStart
        // This lets callers ask for the default icon without knowing its resource id.
        if (drawableStart == -1) {
            drawableStart = R.mipmap.common_icon_notice
        }
        //顺序是起始、上、结束、下
        tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawableStart,
            0,
            0,
            0
        )
        // The 5dp gap is added only when an icon is actually drawn.
        val padding = if (drawableStart > 0) Utils.dip2px(context, 5f) else 0
        tvMsg.compoundDrawablePadding = padding
        // The fallback path leaves colour and size as they are, so tvMsg keeps whatever styling
        // the previous call applied.
        if (text == null || text.isEmpty()) {
            tvMsg.text = orderDetail.msg
        } else {
            // Styled text keeps the colour and size its caller set beforehand. setReceiveTime
            // relies on this to keep its grey 12sp base under the spans.
            if (text is SpannableStringBuilder) {
            } else {
                tvMsg.setTextColor(context.resources.getColor(R.color.title_color))
                tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            tvMsg.text = text
        }
    }

    /**
     * 更改tv_msg的显示内容
     */
    private fun setReceiveTime() {
        // With no expected time this falls back to the plain message with the notice icon.
        // Otherwise it shows the time enlarged and darkened, followed by expect_msg_show in a
        // smaller grey.
        var expectMsgTime = orderDetail.expect_msg_time
        if (expectMsgTime.isNullOrEmpty()) {
            setMsgValue(-1, null)
            return
        } else {
            // This base style applies to the text after the time. The spans below override it for
            // the time part only.
            tvMsg.setTextColor(context.resources.getColor(R.color.color_999999))
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            try {
                val date_time = orderDetail.expect_msg_show
                //只突出显示时间部分，不含空格
                val timeLength = expectMsgTime.length
                // The length was taken before the separator was appended, so the spans cover only
                // the time. For example, "12:30" gives spans over indices 0 to 5.
                expectMsgTime += resources.getString(R.string.空格2)
                //设置文本格式
                val time = expectMsgTime + date_time
                val ssb = SpannableStringBuilder(time)
                // Darkens only the leading time characters.
                ssb.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_333333)),
                    0,
                    timeLength,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Sets the time characters to 23, and the second argument means that size is read
                // as dp, not pixels.
                ssb.setSpan(
                    AbsoluteSizeSpan(23, true),
                    0,
                    timeLength,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Passing 0 draws no icon and no padding. Because ssb is a SpannableStringBuilder,
                // the grey 12sp base set above is kept.
                setMsgValue(0, ssb)
            } catch (e: Exception) {
                // Any failure while building the styled text falls back to the unstyled order
                // message with the notice icon.
                setMsgValue(-1, orderDetail.msg)
            }

        }
    }

    /**
     * 设置说明文本
     */
    private fun setDesc(@StringRes resStrId: Int) {
        // Passing 0 or a negative id hides the description line.
        if (resStrId <= 0) {
            tvDesc.visibility = View.GONE
        } else {
            tvDesc.setText(resStrId)
            tvDesc.visibility = View.VISIBLE
        }
    }

    /**
     * 再来一单
     */
    private fun initAgainOrderBtn() {
        // Reorder in the first slot uses the filled style. Each call replaces the previous click
        // listener, so only the last initialiser for a slot handles clicks.
        tvPay.setText(R.string.再来一单)
        tvPay.visibility = View.VISIBLE
        tvPay.setBackgroundResource(R.drawable.order_detail_tips_btn_bg)
        tvPay.setTextColor(resources.getColor(R.color.white))
        tvPay.setOnClickListener {
            orderHelper.orderAgain(orderDetail)
        }
    }

    /**
     * 催单
     */
    private fun initReminderBtn() {
        tvPay.setText(R.string.催单)
        tvPay.visibility = View.VISIBLE
        tvPay.setBackgroundResource(R.drawable.order_detail_tips_btn_cancel_bg)
        tvPay.setTextColor(resources.getColor(R.color.color_333333))
        tvPay.setOnClickListener {
            // Only the order id is sent to the helper here, not the whole OrderInfo.
            orderHelper.remindOrder(orderDetail.order_id)
        }
    }

    /**
     * 二维码
     */
    private fun initQrCodeOrderBtn() {
        tvPay.setText(R.string.二维码)
        tvPay.visibility = View.VISIBLE
        tvPay.setTextColor(resources.getColor(R.color.white))
        tvPay.setBackgroundResource(R.drawable.order_detail_tips_btn_bg)
        tvPay.setOnClickListener {
            orderHelper.openQrCodeWindow(orderDetail)
        }
    }

    /**
     * 去支付
     */
    private fun initPayOrderBtn() {
        tvPay.setText(R.string.去支付)
        tvPay.visibility = View.VISIBLE
        tvPay.setTextColor(resources.getColor(R.color.white))
        tvPay.setBackgroundResource(R.drawable.order_detail_tips_btn_bg)
        tvPay.setOnClickListener {
            orderHelper.goToPay(orderDetail)
        }
    }

    /**
     * 联系商家
     */
    private fun initContactShopBtn() {
        tvPay.setText(R.string.联系商家)
        tvPay.visibility = View.VISIBLE
        tvPay.setTextColor(resources.getColor(R.color.white))
        tvPay.setBackgroundResource(R.drawable.order_detail_tips_btn_bg)
        tvPay.setOnClickListener {
            orderHelper.startContractShop(orderDetail)
        }
    }

    /**
     * 确认送达
     */
    private fun initSendReceivedBtn() {
        tvPay.setText(R.string.确认送达)
        tvPay.visibility = View.VISIBLE
        tvPay.setTextColor(resources.getColor(R.color.white))
        tvPay.setBackgroundResource(R.drawable.order_detail_tips_btn_bg)
        tvPay.setOnClickListener {
            orderHelper.orderConfirm(orderDetail.order_id)
        }
    }

    /**
     * 去评价
     */
    private fun initEvaluateBtn() {
        tvPay.setText(R.string.去评价)
        tvPay.visibility = View.VISIBLE
        tvPay.setTextColor(resources.getColor(R.color.white))
        tvPay.setBackgroundResource(R.drawable.order_detail_tips_btn_bg)
        tvPay.setOnClickListener {
            orderHelper.goToEvaluate(orderDetail)
        }
    }

    /**
     * 查看评价
     */
    private fun initLookEvaluateBtn() {
        tvPay.setText(R.string.查看评价)
        tvPay.visibility = View.VISIBLE
        tvPay.setBackgroundResource(R.drawable.order_detail_tips_btn_cancel_bg)
        tvPay.setTextColor(resources.getColor(R.color.color_333333))
        tvPay.setOnClickListener {
            orderHelper.lookEvaluate(orderDetail)
        }
    }

    /**
     * 申请客服介入
     */
    private fun initCustomerInBtn() {
        tvPay.setText(R.string.申请客服介入)
        tvPay.visibility = View.VISIBLE
        tvPay.setTextColor(resources.getColor(R.color.white))
        tvPay.setBackgroundResource(R.drawable.order_detail_tips_btn_bg)
        tvPay.setOnClickListener {
            orderHelper.customerIn(orderDetail.order_id)
        }
    }

    /**
     * 取消订单
     */
    private fun initCancelOrderBtn2() {
        tvCancel.setText(R.string.取消订单)
        tvCancel.setBackgroundResource(R.drawable.order_detail_tips_btn_cancel_bg)
        tvCancel.setTextColor(resources.getColor(R.color.color_333333))
        tvCancel.visibility = View.VISIBLE
        // The listener reads the orderDetail field when it is clicked, not when it is set up, so
        // it always acts on the latest order passed to update.
        tvCancel.setOnClickListener {
            orderHelper.cancelOrder(orderDetail)
        }
    }

    /**
     * 再来一单
     */
    private fun initAgainOrderBtn2(hasColorBg: Boolean) {
        tvCancel.setText(R.string.再来一单)
        tvCancel.visibility = View.VISIBLE
        // true gives the filled style, used when reviewed orders show view review in the outlined
        // style. false gives the outlined style.
        if (hasColorBg) {
            tvCancel.setTextColor(resources.getColor(R.color.white))
            tvCancel.setBackgroundResource(R.drawable.order_detail_tips_btn_bg)
        } else {
            tvCancel.setBackgroundResource(R.drawable.order_detail_tips_btn_cancel_bg)
            tvCancel.setTextColor(resources.getColor(R.color.color_333333))
        }
        tvCancel.setOnClickListener {
            orderHelper.orderAgain(orderDetail)
        }
    }

    /**
     * 联系商家
     */
    private fun initContactShopBtn2() {
        tvCancel.setText(R.string.联系商家)
        tvCancel.visibility = View.VISIBLE
        tvCancel.setBackgroundResource(R.drawable.order_detail_tips_btn_cancel_bg)
        tvCancel.setTextColor(resources.getColor(R.color.color_333333))
        tvCancel.setOnClickListener {
            orderHelper.startContractShop(orderDetail)
        }
    }

    /**
     * 申请退款
     */
    private fun initRefundBtn2() {
        tvCancel.setText(R.string.申请退款)
        tvCancel.setBackgroundResource(R.drawable.order_detail_tips_btn_cancel_bg)
        tvCancel.setTextColor(resources.getColor(R.color.color_333333))
        tvCancel.visibility = View.VISIBLE
        tvCancel.setOnClickListener {
            orderHelper.refund(orderDetail)
        }
    }

    /**
     * 申请客服介入
     */
    private fun initCustomerInBtn2() {
        tvCancel.setText(R.string.申请客服介入)
        tvCancel.visibility = View.VISIBLE
        tvCancel.setBackgroundResource(R.drawable.order_detail_tips_btn_cancel_bg)
        tvCancel.setTextColor(resources.getColor(R.color.color_333333))
        tvCancel.setOnClickListener {
            orderHelper.customerIn(orderDetail.order_id)
        }
    }

    /**
     * 确认取餐
     */
    private fun initGetGoodsBtn3() {
        // Confirm pick-up reuses orderConfirm, the same helper call as confirm delivery.
        tvRefund.setText(R.string.确认取餐)
        tvRefund.visibility = View.VISIBLE
        tvRefund.setOnClickListener {
            orderHelper.orderConfirm(orderDetail.order_id)
        }
    }

    /**
     * 联系商家or联系站点
     */
    private fun initContactShopBtn3(type: Int) {
        // Every caller here passes 1. Any value other than 1 shows the station label.
        if (type == 1) {
            tvRefund.setText(R.string.联系商家)
        } else {
            tvRefund.setText(R.string.联系站点)
        }
        tvRefund.visibility = View.VISIBLE
        tvRefund.setOnClickListener {
            // Only 1 and 2 have click actions, so any other type shows the station label but does
            // nothing when tapped.
            if (type == 1) {
                orderHelper.startContractShop(orderDetail)
            } else if (type == 2) {
                orderHelper.startDistributionStation(orderDetail)
            }
        }
    }

    /**
     * 启动支付倒计时
     */
    private fun updatePayDowntime() {
        // Protects against two timers running at once if this is reached without going through
        // update.
        destroyDownTimer()
        val now = Date()
        // pay_ltime is read as minutes. For example, "15" gives 15 × 60 × 1000 = 900000 ms.
        val total = (orderDetail.pay_ltime.toInt() * 60 * 1000).toLong()
        // dateline is read as seconds since the epoch. For example, an order created 300 s ago
        // leaves 900000 − 300000 = 600000 ms.
        val last = total - (now.time - (orderDetail.dateline.toLong() * 1000))
        // The timer ticks once per second, and each tick redraws the message with the remaining
        // time.
        countDownTimer = object : CountDownTimer(last, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val time = DorlaLioDateUtils.milliSecondToDateStr(
                    context,
                    millisUntilFinished
                )
                // Each tick rebuilds the message from orderDetail.msg, so the placeholder is
                // always replaced afresh rather than stacking up.
                updateMsgForToPay(time)
            }

            override fun onFinish() {
                // When time runs out, the owner is told through the callback, and it can then
                // reload the order so update can redraw the card.
                commonCallBackInterface?.callBack(-1, 0, null)
            }
        }
        // Starts the countdown that was just created. The null-safe call only matters if the field
        // was changed in between.
        countDownTimer?.start()
    }

    /**
     * 设置待支付倒计时的显示效果
     */
    internal fun updateMsgForToPay(time: String?) {
        // Skips ticks whose formatted time is null or empty, leaving the previous text on screen.
        if (time.isNullOrEmpty()) {
            return
        }
        var msg = orderDetail.msg
        // An empty server message falls back to a resource string formatted with the time, which
        // then contains no "{}" to replace.
        msg = if (msg.isNullOrEmpty()) {
            resources.getString(R.string.请于X内付款_超时订单自动关闭, time)
        } else {
            msg
        }
        // For example, msg "pay within {}" with time T becomes "pay within T".
        msg = msg.replace("{}", time)
        //找出替换值开始下标和结束下标
        val startIndex = msg.indexOf(time)
        val endIndex = startIndex + time.length
        // The time is located by its first occurrence. If it is not found, the message is shown
        // without the red highlight.
        if (startIndex >= 0) {
            val ssb = SpannableStringBuilder(msg)
            // Colours only the remaining-time characters red. Because ssb is styled text,
            // setMsgValue keeps the current colour and size for the rest of the message.
            val what = ForegroundColorSpan(resources.getColor(R.color.color_ff2200))
            ssb.setSpan(what, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setMsgValue(-1, ssb)
        } else {
            setMsgValue(-1, msg)
        }
    }

}
