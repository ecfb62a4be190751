/*
 * Builds the row of action buttons shown under an order, either in the order list or on the order
 * detail screen. setOrderInfo stores the order and view type and runs initView once to style the
 * row and find an OrderContract.Presenter from the host screen. It then clears old buttons with
 * reset and picks new ones from the select/IM mode, the refund state and the order status. Each
 * button goes through addItemView, which measures it and, once the running width would exceed
 * containerMaxWidth, switches to a "more" label whose MoreOperationWindow holds the remaining
 * actions. Taps call the presenter or open other screens, and a pay countdown runs while the view
 * is attached.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderResultEvent
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.module.buried_point.OrdersBuriedPointHelper
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.pop.MoreOperationWindow
import com.dorlalio.takeaways.module.evaluate.EvaluateActivity
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.order.OrderContract
import com.dorlalio.takeaways.module.order.OrderHelper
import com.dorlalio.takeaways.module.order.detail.dialog.QrCodeDialog
import com.dorlalio.takeaways.module.order.list.OrderListFragment
import com.dorlalio.takeaways.module.order.refund.RefundDetailActivity
import com.dorlalio.takeaways.module.order.select.OrderSelectActivity
import com.dorlalio.takeaways.module.pay.ui.SubmitOrderPayActivity
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatMinuteTime
import com.dorlalio.takeaways.utils.isStatus
import com.dorlalio.takeaways.utils.screenWidth
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString

/**
 * Horizontal LinearLayout whose children are ItemView buttons plus an optional "more" label; its
 * layout depends on mViewType, which must be set before the first initView call.
 */
class OrderDetailBottomView : LinearLayout {

    companion object {
        // 底部栏样式  订单列表
        const val VIEW_TYPE_LIST = 0

        // 底部栏样式  订单详情
        const val VIEW_TYPE_DETAIL = 1
    }

    /**
     * Chosen by setOrderInfo on every call, but initView styles the row only on the first call, so
     * styling follows the first type passed in.
     */
    var mViewType = VIEW_TYPE_LIST
    private var mOrderInfoBean: OrderInfoBean? = null
    private var orderPresenter: OrderContract.Presenter? = null
    /**
     * Counts down the remaining pay time for a waiting-payment order; it is recreated by
     * startCountDownTimer and cancelled by reset and on detach.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Holds the button returned by addItemView for "to pay" so the countdown can rewrite its
     * label; it is not cleared by reset.
     */
    private var payItemView: TextView? = null
    /**
     * Set by addItemView once a button no longer fits; from then on every further action goes
     * straight into moreWindow without being measured.
     */
    var hasMore = false

    /**
     * Width budget for the buttons, set in initView from the screen width minus the horizontal
     * margins of the chosen layout.
     */
    var containerMaxWidth = 0
    /**
     * Sum of the measured widths of the visible buttons plus one divider per gap, compared against
     * containerMaxWidth before each button is added.
     */
    var itemTotalWidth = 0

    // the framework LinearLayout has a getDividerWidth() of its own
    @get:JvmName("getDividerWidthValue")
    var dividerWidth: Int = 0

    /**
     * Guards initView so that styling and the presenter lookup happen only once per view instance.
     */
    private var initiated = false

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        // Dividers go only between children; the divider drawable itself is set later in initView.
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    /**
     * Applies the layout for mViewType and resolves the presenter. Because of the initiated flag,
     * a presenter lookup that fails here is never retried, and every presenter call then becomes a
     * no-op.
     */
    private fun initView() {
        if (initiated) return
        initiated = true
        if (mViewType == VIEW_TYPE_LIST) {
            gravity = Gravity.CENTER_VERTICAL
            dividerDrawable =
                ResourcesCompat.getDrawable(resources, R.drawable.divider_horizontal_8, null)
            dividerWidth = dp(8f)
            // List mode leaves 24dp on each side, so on a 360dp-wide screen the buttons get 312dp.
            containerMaxWidth = screenWidth - dp(24f + 24f)
        } else {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(12f))
            setBackgroundColor(Color.WHITE)
            elevation = dp(4f).toFloat()
            dividerDrawable =
                ResourcesCompat.getDrawable(resources, R.drawable.divider_horizontal_8, null)
            dividerWidth = dp(8f)
            // Detail mode leaves only its own 12dp padding on each side.
            containerMaxWidth = screenWidth - dp(12f + 12f)
        }
        // 优先从所在页面获取 presenter，其次从首页当前 Fragment 获取
        if (orderPresenter == null) {
            orderPresenter = (ActivityUtils.getActivityByContext(context) as? OrderContract.OrderBaseView)?.getOrderBasePresenter()
        }
        if (orderPresenter == null) {
            orderPresenter = ((ActivityUtils.getActivityByContext(context) as? MainActivity)
                ?.getCurrentFragment()
                    as? OrderContract.OrderBaseView)?.getOrderBasePresenter()
        }
    }

// ==========================================================================

    val moreWindow by lazy { MoreOperationWindow(context) }

    /**
     * A "more" label, created on first use, that opens moreWindow anchored to itself; addItemView
     * inserts it at index 0 when the row overflows.
     */
    private val moreView by lazy {
        TextView(context).apply {
            setPadding(0, dp(4f), 0, dp(4f))
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.colorTextAssist))
            setText(R.string.more)
            setOnClickListener { moreWindow.show(this) }
        }
    }

    /**
     *
     * @param orderInfo OrderInfoBean
     * @param type Int
     * @param from Int    1  选择订单     2  IM发送订单
     */
    fun setOrderInfo(orderInfo: OrderInfoBean, type: Int, from: Int) {
        // mViewType must be set before initView and reset, because both branch on it.
        mViewType = type
        mOrderInfoBean = orderInfo

        initView()
        reset()
        // The order-picking modes show a single button and skip all status-based actions.
        if (from == OrderListFragment.FROM_SELECT) {
            showSelectOrder()
            return
        }
        if (from == OrderListFragment.FROM_IM_SELECT) {
            showSendOrder()
            return
        }
        // The platform-dealing case comes before the refund and status checks and returns early,
        // so no status button is shown for such orders.
        if (orderInfo.isApplyPlatformDealing
            && !orderInfo.isCommentComplete
            && !orderInfo.isCancel
        ) {
            // 订单再来一单
            showOrderAgain(true)
            // 退款详情
            showRefundDetail()
            return
        }
        // 退款申请中
        if (orderInfo.refundStatus == 1) {
            // 订单再来一单
            showOrderAgain(true)
            // 退款申请中可取消退款
            showCancelRefund()
            // 退款详情
            showRefundDetail()
            return
        }
        // 订单状态
        when {
            // 待支付 --> 去支付
            orderInfo.isWaitPay -> {
                // 支付
                showPay()
                // 取消订单
                showCancel()
            }
            // 待接单
            orderInfo.isWaitOrder -> {
                // 取消订单
                showCancel()
            }
            orderInfo.isDelivered -> {
                // delivery_type 1 gets the QR-code and pickup-confirmation set; any other value
                // gets the delivery set.
                if (orderInfo.delivery_type == 1) {
                    // 显示二维码
                    showQrCode()
                    // 确认取餐
                    showConfirmOrder()
                    // 申请退款
                    showRefund()
                } else {
                    // 确认送达
                    showConfirmReceived()
                    // For cash orders, "order again" takes the place of the refund button.
                    if (orderInfo.isCash) {
                        showOrderAgain(false)
                    } else {
                        // 申请退款
                        showRefund()
                    }
                    // 联系商家
                    showContactShop()
                }
            }
            // 待配送 、已接单
            orderInfo.isWaitDelivery || orderInfo.isTaking || orderInfo.isDelivering -> {
                if (orderInfo.delivery_type == 1) {
                    // 显示二维码
                    showQrCode()
                    // 确认取餐
                    showConfirmOrder()
                    // 申请退款
                    showRefund()
                } else {
                    // 催单
                    showReminder()
                    if (orderInfo.isCash) {
                        // 取消订单
                        showCancel()
                    } else {
                        // 申请退款
                        showRefund()
                    }
                }
            }
            // 制作中
            orderInfo.isReadying -> {
                if (orderInfo.delivery_type == 1) {
                    // 显示二维码
                    showQrCode()
                    // 确认取餐
                    showConfirmOrder()
                    // 申请退款
                    showRefund()
                } else {
                    // 订单再来一单
                    showOrderAgain(true)
                    if (orderInfo.isCash) {
                        // 取消订单
                        showCancel()
                    } else {
                        // 申请退款
                        showRefund()
                    }
                    // 联系商家
                    showContactShop()
                }
            }
            // 订单完成
            orderInfo.status.isStatus(8) -> {
                // comment_status selects the evaluation button and whether "order again" is
                // accented: 1 shows "evaluate" with a plain "order again", 2 shows "view
                // evaluation" with an accented one, 4 shows only an accented one.
                if (orderInfo.comment_status.isStatus(1)) {
                    showEvaluate()
                    showOrderAgain(false)
                } else if (orderInfo.comment_status.isStatus(2)) {
                    showViewEvaluate()
                    showOrderAgain(true)
                } else if (orderInfo.comment_status.isStatus(4)) {
                    showOrderAgain(true)
                } else {
                    showOrderAgain(false)
                }
                showContactShop()
                // 申请售后
                if (orderInfo.canApplyAfterSales()) {
                    showAfterSales()
                }
                // 取消售后
                if (orderInfo.canCancelAfterSales()) {
                    showCancelAfterSales()
                }
                // 售后详情
                if (orderInfo.hasAfterSales()) {
                    showAfterSalesDetail()
                }
                // 申请客服介入
                if (orderInfo.canPlatform()) {
                    // Passing true skips the completed/cancelled/already-joined checks in
                    // showCustomerIn and makes the request use the after-sales id.
                    showCustomerIn(true)
                }
            }
            orderInfo.status.isStatus(16) -> {
                showOrderAgain(true)
            }
            orderInfo.status.isStatus(131072) -> {

            }
            orderInfo.status.isStatus(262144) -> {

            }
        }
        // Runs after the status branch for any positive refundStatus, so the refund buttons are
        // added to whatever the status branch added.
        if (orderInfo.refundStatus > 0) {
            if (orderInfo.refundStatus == 8) {
                showCustomerIn()
            }
            // 退款详情
            showRefundDetail()
        }
    }

    /**
     * Clears buttons, popup items and width bookkeeping so that a recycled view starts empty. The
     * view must already have layout params from its parent, since they are modified in place.
     */
    private fun reset() {
        removeAllViews()
        moreWindow.clear()
        itemTotalWidth = 0
        hasMore = false
        when (mViewType) {
            VIEW_TYPE_LIST -> {
                // List mode lets the row wrap its buttons; addItemView widens it to MATCH_PARENT
                // once overflow begins.
                layoutParams = layoutParams.apply { width = LayoutParams.WRAP_CONTENT }
            }
            VIEW_TYPE_DETAIL -> {
                layoutParams = layoutParams.apply { width = LayoutParams.MATCH_PARENT }
            }
        }
        // Stops any countdown left from a previous order; showPay starts a new one if it is
        // needed.
        stopCountDownTimer()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the countdown when the view is reattached, for example when a list row scrolls
        // back into view, because onDetachedFromWindow cancelled it.
        startCountDownTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDownTimer()
    }

    private fun showSendOrder() {
        // Passes the extra "TAKEAWAY" argument, which the plain select button omits; both calls
        // only work when the host is an OrderSelectActivity.
        addItemView(R.string.im_send_order, true) {
            (ActivityUtils.getActivityByContext(context) as? OrderSelectActivity)
                ?.selectOrderComplete(1, mOrderInfoBean, "TAKEAWAY")
        }?.apply {
            textSize = 14f
            setPadding(dp(24f), dp(6f), dp(24f), dp(6f))
            setBackgroundResource(R.drawable.bg_8_theme)
        }
    }

    private fun showSelectOrder() {
        addItemView(R.string.select, true) {
            (ActivityUtils.getActivityByContext(context) as? OrderSelectActivity)
                ?.selectOrderComplete(1, mOrderInfoBean)
        }?.apply {
            textSize = 14f
            setPadding(dp(24f), dp(6f), dp(24f), dp(6f))
            setBackgroundResource(R.drawable.bg_8_theme)
        }
    }

    /**
     * Runs only in list mode and only for a waiting-payment order that has a pay button. If the
     * deadline has already passed, it tells the presenter straight away instead of starting a
     * timer.
     */
    private fun startCountDownTimer() {
        if (mViewType == VIEW_TYPE_DETAIL) return
        if (mOrderInfoBean?.isWaitPay == true && payItemView != null) {
            // Deadline in seconds: create_time plus user_order_timeout minutes converted to
            // seconds. For example, 1,000,000 plus 15 minutes gives 1,000,900.
            val timeout =
                (mOrderInfoBean?.create_time ?: 0L) + ((DorlaLioUtils.getConfig()
                    ?.user_order_timeout ?: 0f) * 60).toLong()
            // The deadline is converted to milliseconds and System.currentTimeMillis is shifted by
            // BusinessHelper.dServeSecond before subtracting. A zero or negative result means the
            // order has timed out.
            val countDownTime = timeout * 1000 - (System.currentTimeMillis() - BusinessHelper.dServeSecond)
            if (countDownTime <= 0) {
                orderPresenter?.orderPayTimeOut(mOrderInfoBean)
                return
            }
            // Cancels any earlier timer so that two timers never write to the same label.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(countDownTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (mViewType == VIEW_TYPE_LIST) {
                        // The remaining milliseconds are floored to whole seconds; 90,500 ms
                        // becomes 90 before formatMinuteTime formats it into the label.
                        payItemView?.text = "${toResString(R.string.to_pay)}(${(millisUntilFinished / 1000).formatMinuteTime()})"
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

    private fun showConfirmReceived() {
        // 确认送达
        addItemView(R.string.confirm_delivery, true) {
            // Requires a non-null order; the success callback posts TYPE_CONFIRM.
            orderPresenter?.putOrderReceipt(mOrderInfoBean!!) {
                OrderResultEvent.post(OrderResultEvent.TYPE_CONFIRM)
            }
        }
    }

    private fun showOrderAgain(active: Boolean) {
        // 再来一单
        addItemView(R.string.order_again, active) {
            // store_id must be present; the "!!" throws if it is missing. The bundle reopens the
            // store with this order number and the cart open.
            val data = StoreBundleData(mOrderInfoBean?.store_id!!)
                .withOrderNo(mOrderInfoBean?.order_no)
                .setCartOpen()
                .setBuried(2)
            StoreActivity.start(context, data)
        }
    }

    private fun showPay() {
        // 去支付
        payItemView = addItemView(R.string.to_pay, true) {
            // A missing order_no makes the tap do nothing.
            mOrderInfoBean?.order_no?.let { orderNo ->
                val payInfo = PayInfo.build(
                    orderNo,
                    mOrderInfoBean!!.total_pay_price,
                    mOrderInfoBean!!.vat > 0
                ).apply {
                    businessType = 1
                    from = if (mViewType == VIEW_TYPE_LIST) PayInfo.FROM_ORDER_LIST else PayInfo.FROM_ORDER_DETAIL
                    currency_code = mOrderInfoBean!!.currency_code
                }
                SubmitOrderPayActivity.start(context, payInfo, 1)
                OrdersBuriedPointHelper.orderPayClicked(1, orderNo)
            }
        }
        // Starts the countdown straight away when payItemView is not null, that is when the view
        // is already attached; otherwise onAttachedToWindow starts it.
        startCountDownTimer()
    }

    private fun showQrCode() {
        addItemView(R.string.qr_code, true) {
            QrCodeDialog(context, mOrderInfoBean!!.order_no, mOrderInfoBean!!.spend_number).show()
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

    private fun toEvaluate(type: Int) {
        EvaluateActivity.start(context, type, mOrderInfoBean!!)
    }

    private fun showCancel() {
        addItemView(R.string.cancel_order) {
            orderPresenter?.putOrderCancel(mOrderInfoBean)
            OrdersBuriedPointHelper.orderCancelClicked(1, mOrderInfoBean?.order_no ?: "")
        }
    }

    private fun showRefund() {
        // Shows the refund button only when the order allows a refund and is not flagged
        // isUnnormal.
        if (!mOrderInfoBean!!.canRefund()) return
        if (mOrderInfoBean?.isUnnormal == true) return
        addItemView(R.string.request_refund) {
            orderPresenter?.onRefund(mOrderInfoBean!!)
        }
    }

    private fun showRefundDetail() {
        // Shows the refund detail only when a refund was applied for, and never alongside
        // after-sales, which has its own detail button.
        if (!mOrderInfoBean!!.hasApplyRefund()) return
        if (mOrderInfoBean!!.hasAfterSales()) return
        addItemView(R.string.refund_detail) {
            RefundDetailActivity.start(context, mOrderInfoBean!!, 1)
        }
    }

    /**
     * Asks for confirmation first; only on success does it toast and post TYPE_DEFAULT.
     */
    private fun showCancelRefund() {
        addItemView(R.string.cancel_refund) {
            CommonConfirmDialog(context)
                .setTitleTips(R.string.warm_prompt)
                .setMsg(R.string.tips_cancel_refund)
                .setRightClickListener {
                    // 取消退款申请 退款状态 RefundStatus==1
                    orderPresenter?.cancelOrderRefund(mOrderInfoBean!!.order_no!!) {
                        showToast(R.string.tips_refund_cancel)
                        OrderResultEvent.post(OrderResultEvent.TYPE_DEFAULT)
                    }
                }.show()
        }
    }

    private fun showAfterSales() {
        addItemView(R.string.apply_after_sales) {
            orderPresenter?.onAfterSales(mOrderInfoBean!!)
        }
    }

    private fun showCancelAfterSales() {
        // Without an after-sale id the button is not added at all.
        val id = mOrderInfoBean?.aftersale_flag?.id ?: return
        addItemView(R.string.cancel_after_sales) {
            CommonConfirmDialog(context)
                .setTitleTips(R.string.warm_prompt)
                .setMsg(R.string.tips_cancel_refund)
                .setRightClickListener {
                    // 取消售后申请
                    orderPresenter?.cancelAfterSales(id) {
                        showToast(R.string.tips_refund_cancel)
                        OrderResultEvent.post(OrderResultEvent.TYPE_DEFAULT)
                    }
                }.show()
        }
    }

    private fun showAfterSalesDetail() {
        addItemView(R.string.after_sales_detail) {
            RefundDetailActivity.start(context, mOrderInfoBean!!, 2)
        }
    }

    /**
     * By default the button is hidden for completed, cancelled or already-joined orders;
     * afterSales true bypasses these checks.
     */
    private fun showCustomerIn(afterSales: Boolean = false) {
        if (!afterSales) {
            if (mOrderInfoBean!!.isCompleted) return
            if (mOrderInfoBean!!.isCancel) return
            if (mOrderInfoBean!!.isApplyPlatformJoin) return
        }
        addItemView(R.string.apply_platform_intervention) {
            CommonConfirmDialog(context).apply {
                setTitleTips(R.string.warm_prompt)
                setMsg(R.string.tips_apply_platform_service)
                setRightClickListener {
                    if (afterSales) {
                        orderPresenter?.applyService2(mOrderInfoBean?.aftersale_flag?.id) {
                            OrderResultEvent.post(OrderResultEvent.TYPE_DEFAULT)
                        }
                    } else {
                        orderPresenter?.applyService(mOrderInfoBean!!.order_no!!) {
                            OrderResultEvent.post(OrderResultEvent.TYPE_DEFAULT)
                        }
                    }
                }
            }.show()
        }
    }

    private fun showConfirmOrder() {
        addItemView(R.string.confirm_takeaway) {
            orderPresenter?.putOrderReceipt(mOrderInfoBean!!) {
                OrderResultEvent.post(OrderResultEvent.TYPE_CONFIRM)
            }
        }
    }

    private fun showContactShop() {
        // The contact button is shown in list mode only.
        if (mViewType == VIEW_TYPE_DETAIL) {
            return
        }
        addItemView(R.string.contact_store) {
            // 联系商家
            (ActivityUtils.getActivityByContext(context))?.let {
                OrderHelper.contractStore(it, mOrderInfoBean)
            }
        }
    }

    private fun showContactStation() {

    }

    private fun startCustomerServicePhone() {
        BusinessHelper.contactServicePhone(context)
    }

    private fun showReminder() {
        if (mOrderInfoBean!!.isApplyPlatformDealing) return
        addItemView(R.string.reminder) {
            orderPresenter?.putOrderUrge(mOrderInfoBean)
        }
    }

    /**
     * Adds an action either as a visible button or, once the row is full, as a popup entry. Each
     * visible button is inserted at index 0, so later calls appear to the left. It returns null
     * only when overflow had already started; on the call that triggers overflow it returns the
     * built view, even though only the popup entry is used.
     */
    fun addItemView(
        textResId: Int,
        accent: Boolean = false,
        textColor: Int = -1,
        listener: () -> Unit
    ): TextView? {
        if (hasMore) {
            moreWindow.addItem(
                MoreOperationWindow.PopItemBean(textResId) { listener.invoke() }
            )
            return null
        }
        // The button is measured with UNSPECIFIED specs to get its natural width before it is laid
        // out.
        val itemView = getItemView(textResId, accent, textColor) { listener.invoke() }
        itemView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val itemLayoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (mViewType == VIEW_TYPE_DETAIL) itemLayoutParams.weight = 1f
        // 放不下时改为显示“更多”，其余操作收进弹窗
        if (this.itemTotalWidth + itemView.measuredWidth + dividerWidth
            > containerMaxWidth) {
            // From here on hasMore sends every later action to the popup.
            hasMore = true
            layoutParams = layoutParams.apply { this.width = LayoutParams.MATCH_PARENT }
            moreView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // If the "more" label itself does not fit (for example 250 + 50 + 8 > 300), the
            // leftmost visible button, the one added last, moves into the popup to make room.
            // itemTotalWidth is not reduced, because no further width checks happen.
            if (this.itemTotalWidth + moreView.measuredWidth + dividerWidth > containerMaxWidth) {
                (getChildAt(0) as ItemView).let { first ->
                    moreWindow.addItem(
                        MoreOperationWindow.PopItemBean(first.textResId) { first.listener?.invoke() }
                    )
                    removeViewAt(0)
                }
            }
            val moreLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            if (mViewType == VIEW_TYPE_LIST) moreLayoutParams.weight = 1f
            // "More" is placed at index 0, so it sits leftmost.
            addView(moreView,0,moreLayoutParams)
            // The action that did not fit is also added to the popup.
            moreWindow.addItem(
                MoreOperationWindow.PopItemBean(textResId) { listener.invoke() }
            )
        } else {
            addView(itemView,0, itemLayoutParams)
            this.itemTotalWidth += itemView.measuredWidth
            // A divider is counted only once there is a gap, so a single button adds just its own
            // width.
            if (childCount > 1) {
                this.itemTotalWidth += dividerWidth
            }
        }
        return itemView
    }

    private fun getItemView(
        textRes: Int,
        active: Boolean = false,
        textColorRes: Int = -1,
        listener: () -> Unit
    ) = ItemView(context, textRes, active, textColorRes, listener)

    /**
     * Button view that keeps its text resource and listener, so addItemView can move it into the
     * popup. It reads mViewType from the outer view, so its style follows the type set at
     * construction time.
     */
    inner class ItemView constructor(
        context: Context,
        val textResId: Int,
        val accent: Boolean = false,
        val textColor: Int = -1,
        val listener: (() -> Unit)?
    ) : AppCompatTextView(context) {

        init {
            maxLines = 1
            setText(textResId)
            isAllCaps = true
            if (mViewType == VIEW_TYPE_DETAIL) {
                gravity = Gravity.CENTER
                setPadding(dp(12f))
                textSize = 14f
            } else {
                setPadding(dp(8f), dp(5f), dp(8f), dp(5f))
                textSize = 12f
            }
            // Accent buttons use white text and others use the accent colour; a textColor other
            // than -1 overrides both.
            setTextColor(ContextCompat.getColor(context, if (accent) R.color.white else R.color.colorTextAccent))
            if (textColor != -1) {
                setTextColor(ContextCompat.getColor(context, textColor))
            }
            this.setBackgroundResource(
                if (accent) {
                    if (mViewType == VIEW_TYPE_DETAIL) R.drawable.bg_8_theme else R.drawable.bg_4_theme
                } else {
                    if (mViewType == VIEW_TYPE_DETAIL) R.drawable.bg_8_ffede7 else R.drawable.bg_4_ffede7
                }
            )
            setOnClickListener {
                // Rapid repeat taps are dropped before the listener runs.
                if (DorlaLioUtils.isFastClick()) return@setOnClickListener
                listener?.invoke()
            }
        }
    }

}
