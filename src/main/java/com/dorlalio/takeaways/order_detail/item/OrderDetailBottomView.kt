/*
 * Shows the action buttons at the bottom of an order detail screen, choosing them from the order's
 * refund state, order status, payment fields and peiType. setOrderInfo stores the order, calls
 * reset to hide every button, then walks a decision tree that calls show* helpers. Each helper
 * makes one of five TextView slots visible, sets its label and binds a click to OrderDetailHelper.
 * Several helpers share a slot, so when two run for the same order the later one's label and
 * listener win. The storeRefuseRefund flag, set by the refund branch, blocks showRefund for the
 * rest of that pass.
 */
package com.dorlalio.takeaways.order_detail.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.order_detail.OrderDetailHelper

/**
 * Slots: tvActionPri is used by order again, pay, QR code, evaluate and confirm received;
 * tvActionSub by order again 2, confirm pickup and reminder; tvActionSub2 by cancel, refund,
 * contact shop and contact station; tvActionSub0 by view evaluation; tvActionSub9 by customer
 * intervention.
 */
class OrderDetailBottomView : LinearLayout {
    /**
     * Receives every click action. Both constructors build it from the view's context, so it
     * exists before setOrderInfo binds any listener.
     */
    private lateinit var orderHelper: OrderDetailHelper

    /**
     * Lays the buttons out in one horizontal row with the divider_space_20 drawable between
     * visible children, then inflates the button layout into this view.
     */
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.divider_space_20, null)
        inflate(getContext(), R.layout.view_order_detail_bottom, this)
        orderHelper = OrderDetailHelper(getContext())

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.divider_space_20, null)
        inflate(getContext(), R.layout.view_order_detail_bottom, this)
        orderHelper = OrderDetailHelper(getContext())
    }

    private var mOrderInfo: OrderInfo? = null
    /**
     * True only while the current order's refund field is "2". reset clears it at the start of
     * each setOrderInfo, so it never carries over to the next order.
     */
    private var storeRefuseRefund: Boolean = false
    fun setOrderInfo(orderInfo: OrderInfo) {
        mOrderInfo = orderInfo
        // The view may be bound again with another order; without reset, buttons and listeners
        // from the previous order would stay visible.
        reset()
        if (orderInfo.refund != null) {
            // Refund values "0", "1" and "3" show only order again and skip order_status entirely.
            // "2" does not return: it sets storeRefuseRefund, shows customer intervention and
            // falls through, so the status branch below still adds buttons but ignores any
            // showRefund call. Any other value, or null, goes straight to the status branch.
            when (orderInfo.refund) {
                "0" -> {
                    showOrderAgain()
                    return
                }
                "1" -> {
                    showOrderAgain()
                    return
                }
                "2" -> {
                    storeRefuseRefund = true
                    showCustomerIn()
                }
                "3" -> {
                    showOrderAgain()
                    return
                }
            }
        }
        if (orderInfo.order_status != null) {
            when (orderInfo.order_status) {
                "-1" -> {
                    showOrderAgain() // 取消再来一单
                }
                "0" -> {
                    // Every path of status "0" shows cancel. The primary slot shows pay only when
                    // pay_status is not "1" and onlinePay is "1"; otherwise it shows order again.
                    if (orderInfo.pay_status == "1") {
                        showOrderAgain()
                        showCancel()
                    } else {
                        if (orderInfo.onlinePay == "1") {
                            //去支付
                            showPay()
                            showCancel()
                        } else {
                            //再来一单
                            showOrderAgain()
                            showCancel()
                        }
                    }
                }
                "1", "2" -> {
                    // A null peiType returns with only what the refund branch set, for example the
                    // customer intervention button when refund is "2".
                    if (orderInfo.peiType == null) return
                    when (orderInfo.peiType) {
                        "0" -> {
                        showOrderAgain()
                        showRefund()
                        }
                        "1" -> {
                        // Reminder sits in tvActionSub, while refund and cancel both use
                        // tvActionSub2, so at most one of those two shows. With storeRefuseRefund
                        // true on an online-pay order, tvActionSub2 stays hidden.
                        showReminder()
                        if (orderInfo.isOnlinePayOrder()) {
                            showRefund()
                        }else{
                            showCancel()
                        }
                        }
                        "3" -> {
                        // QR code, confirm pickup and refund fill three different slots, so all
                        // three can show at once.
                        showQrCode()
                        showConfirmOrder()
                        showRefund()
                        }
                    }
                }
                "3" -> {
                    if (orderInfo.peiType == null) return
                    // Only peiType "0" and "1" add buttons here; any other value leaves the row as
                    // the refund branch left it.
                    when (orderInfo.peiType) {
                        "0" -> {
                            showReminder()
                            showRefund()
                        }
                        "1" -> {
                            showReminder()
                            if (orderInfo.isOnlinePayOrder()) {
                                showRefund()
                            } else {
                                showCancel()
                            }
                        }
                    }
                }
                "4" -> {
                    if (orderInfo.peiType == null) return
                    when (orderInfo.peiType) {

                        "0" -> {
                        showConfirmReceived()
                        showRefund()
                        }
                        "1" -> {
                        showConfirmReceived()
                        if (orderInfo.isOnlinePayOrder()) {
                            showRefund()
                        }else{
                            showOrderAgain2()
                        }

                        }
                    }

                }
                "8" -> {
                    // A comment_status of "1" shows view evaluation in tvActionSub0 plus order
                    // again. Any other value lets orderCompleteNoEvaluate decide from the
                    // evaluation window.
                    if ("1" == orderInfo.comment_status) {
                        //查看评价
                        showViewEvaluate()
                        //再来一单
                        showOrderAgain()
                    } else {
                        //未评价
                        orderCompleteNoEvaluate()
                    }
                }
            }
        }
    }

    private fun reset() {
        storeRefuseRefund = false
        // Only visibility is cleared here. Text and listeners stay until a show* helper overwrites
        // them, and each helper sets both before it makes a slot visible.
        findViewById<TextView>(R.id.tvActionPri).visibility = GONE
        findViewById<TextView>(R.id.tvActionSub).visibility = GONE
        findViewById<TextView>(R.id.tvActionSub2).visibility = GONE
        findViewById<TextView>(R.id.tvActionSub0).visibility = GONE
        findViewById<TextView>(R.id.tvActionSub9).visibility = GONE

    }

    /**
     * 已完成未评价
     * 1、时间可评价时（<ss=”order_status” v=”8” />，<ss=”comment_status” v=”0” />，<ss=”hide_comment_time”的倒计时存在）显示 按钮 去评价（立即评价）再来一单，点击可以跳至我要评价页面
     * 2、设置了不可评价时（倒计时不存在），只显示再来一单
     */
    private fun orderCompleteNoEvaluate() {
        var noEvaluate = false
        // A null, empty or "0" hide_comment_time means there is no evaluation window, so only
        // order again is shown.
        if (mOrderInfo!!.hide_comment_time == null || mOrderInfo!!.hide_comment_time.isEmpty() || TextUtils.equals("0", mOrderInfo!!.hide_comment_time)) {
            noEvaluate = true
        } else {
            // hide_comment_time holds seconds and is scaled to milliseconds to compare with
            // System.currentTimeMillis; for example, "1000" becomes 1000000. A non-numeric value
            // makes toLong throw NumberFormatException.
            noEvaluate = Utils.isDateOneBigger(System.currentTimeMillis(), mOrderInfo!!.hide_comment_time.toLong() * 1000)
        }
        if (noEvaluate) {
            //再来一单
            showOrderAgain()
        } else {
            // Evaluate takes the primary slot, so order again moves to tvActionSub through
            // showOrderAgain2 instead of being overwritten.
            showEvaluate()
            showOrderAgain2()
        }

    }

    /**
     * 待送达的时候：显示确认送达
     */
    private fun showConfirmReceived() {
        with(findViewById(R.id.tvActionPri) as TextView) {
            visibility = VISIBLE
            setText(R.string.确认送达)
            setOnClickListener {
                // mOrderInfo is assigned at the top of setOrderInfo before any listener is
                // attached, so it is non-null whenever this click runs.
                val order_id = mOrderInfo!!.order_id

                orderHelper.orderConfirm(order_id)


            }
        }
    }

    /**
     * 再来一单button
     */
    private fun showOrderAgain() {
        with(findViewById(R.id.tvActionPri) as TextView) {
            visibility = VISIBLE
            setText(R.string.再来一单)
            setOnClickListener { orderHelper.orderAgain(mOrderInfo) }
        }
    }
    /**
     * 再来一单2button
     */
    private fun showOrderAgain2() {
        // Same action as showOrderAgain, but in tvActionSub, for cases where tvActionPri already
        // holds another button.
        with(findViewById(R.id.tvActionSub) as TextView) {
            visibility = VISIBLE
            setText(R.string.再来一单)
            setOnClickListener { orderHelper.orderAgain(mOrderInfo) }
        }
    }

    /**
     * 去支付button
     */
    private fun showPay() {
        with(findViewById(R.id.tvActionPri) as TextView) {
            visibility = VISIBLE
            setText(R.string.去支付)
            setOnClickListener {
                orderHelper.goToPay(mOrderInfo)

            }
        }
    }

    /**
     * 客户到店自取显示二维码
     */
    private fun showQrCode() {
        with(findViewById(R.id.tvActionPri) as TextView) {
            visibility = VISIBLE
            setText(R.string.二维码)
            setOnClickListener { orderHelper.openQrCodeWindow(mOrderInfo) }
        }
    }

    /**
     * 完成的时候：显示“去评价”
     */
    private fun showEvaluate() {
        with(findViewById(R.id.tvActionPri) as TextView) {
            visibility = VISIBLE
            setText(R.string.去评价)
            setOnClickListener { orderHelper.goToEvaluate(mOrderInfo) }
        }
    }

    /**
     * 查看评价
     */
    private fun showViewEvaluate() {
        with(findViewById(R.id.tvActionSub0) as TextView) {
            visibility = VISIBLE
            setText(R.string.查看评价)
            setOnClickListener { orderHelper.lookEvaluate(mOrderInfo) }
        }
    }

    /**
     * button 取消订单
     */
    private fun showCancel() {
        with(findViewById(R.id.tvActionSub2) as TextView) {
            visibility = VISIBLE
            setText(R.string.取消订单)
            setOnClickListener { orderHelper.cancelOrder(mOrderInfo) }
        }
    }

    /**
     * button 退款
     */
    private fun showRefund() {
        // Returning early leaves tvActionSub2 as it is: hidden after reset, or showing cancel if
        // showCancel ran earlier in the same pass.
        if (storeRefuseRefund) {
            return
        }
        with(findViewById(R.id.tvActionSub2) as TextView) {
            setText(R.string.申请退款)
            visibility = VISIBLE
            setOnClickListener { orderHelper.refund(mOrderInfo) }
        }
    }

    /**
     * button 客服介入
     */
    private fun showCustomerIn() {
        // Uses its own slot, tvActionSub9, so it stays visible alongside whatever the order_status
        // branch adds.
        with(findViewById(R.id.tvActionSub9) as TextView) {
            setText(R.string.申请客服介入)
            visibility = VISIBLE
            setOnClickListener {
                val order_id = mOrderInfo!!.order_id
                orderHelper.customerIn(order_id)
            }
        }
    }

    /**
     * 自提时：显示确认取餐
     */
    private fun showConfirmOrder() {
        // Sends the same orderConfirm call as showConfirmReceived, but in tvActionSub so it can
        // sit next to the QR code button.
        with(findViewById(R.id.tvActionSub) as TextView) {
            setText(R.string.确认取餐)
            visibility = VISIBLE
            setOnClickListener {
                val order_id = mOrderInfo!!.order_id

                orderHelper.orderConfirm(order_id)
            }
        }
    }

    /**
     * 联系商家
     */
    private fun showContactShop() {
        // Shares tvActionSub2 with cancel and refund; whichever of these runs last decides that
        // slot's label and click.
        with(findViewById(R.id.tvActionSub2) as TextView) {
            setText(R.string.联系商家)
            visibility = VISIBLE
            setOnClickListener { orderHelper.startContractShop(mOrderInfo!!) }
        }
    }

    /**
     * 配送订单 联系站点
     */
    private fun showContactStation() {
        with(findViewById(R.id.tvActionSub2) as TextView) {
            setText(R.string.联系站点)
            visibility = VISIBLE
            setOnClickListener { orderHelper.startDistributionStation(mOrderInfo!!) }
        }
    }

    /**
     * button 催单
     */
    private fun showReminder() {
        with(findViewById(R.id.tvActionSub) as TextView) {
            setText(R.string.催单)
            visibility = VISIBLE
            setOnClickListener {
                val order_id = mOrderInfo!!.order_id
                orderHelper.remindOrder(order_id)
            }
        }
    }


}
