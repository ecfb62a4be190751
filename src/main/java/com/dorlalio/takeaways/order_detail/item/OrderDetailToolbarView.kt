/*
 * Provides the order-detail toolbar: it inflates its layout, sends the feedback icon to the
 * complaint flow and the customer icon to a contact dialog. update stores the order and shows or
 * hides the feedback icon based on the order's flags and statuses. Both click listeners read
 * orderInfo when they fire, so clicks before update see no order. The complaint flow either offers
 * a choice between a shop and a staff complaint, opens ComplainActivity directly, or shows a toast
 * when the order is already marked as complained.
 */
package com.dorlalio.takeaways.order_detail.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.ComplainActivity
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.dialog.ComplainDialog
import com.dorlalio.takeaways.order_detail.dialog.ContractDialog

/**
 * All three constructors repeat the same inflate-and-wire steps, so the view is set up the same
 * way whether it is built in code or from XML.
 */
class OrderDetailToolbarView: ConstraintLayout {
    private var ivFeedBack: ImageView
    private var ivCustomer: ImageView
    var ivBack: ImageView
    var tvTitle: TextView? = null

    /**
     * Set only by update; read at click time by complain and by the contact dialog listener.
     */
    var orderInfo: OrderInfo? = null
    /**
     * Created on the first customer-icon click and reused on every later click.
     */
    var contractDialog: ContractDialog? = null

    constructor(context: Context): super(context) {
        // Inflating with this as the root attaches the children, so the findViewById calls below
        // can find them.
        View.inflate(getContext(), R.layout.layout_order_detail_toolbar, this)

        ivBack = findViewById(R.id.order_detail_iv_back)
        tvTitle = findViewById(R.id.tvTitle)

        ivFeedBack = findViewById(R.id.order_detail_iv_feedback)
        ivCustomer = findViewById(R.id.order_detail_iv_customer)

        ivFeedBack.setOnClickListener{
            complain()
        }

        ivCustomer.setOnClickListener {
            if (contractDialog == null) {
                contractDialog = ContractDialog(getContext())
            }
            // Passes whatever orderInfo holds at click time, which is still null if update has not
            // run.
            contractDialog?.show(orderInfo)
        }
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        View.inflate(getContext(), R.layout.layout_order_detail_toolbar, this)

        ivBack = findViewById(R.id.order_detail_iv_back)
        tvTitle = findViewById(R.id.tvTitle)

        ivFeedBack = findViewById(R.id.order_detail_iv_feedback)
        ivCustomer = findViewById(R.id.order_detail_iv_customer)

        ivFeedBack.setOnClickListener{
            complain()
        }

        ivCustomer.setOnClickListener {
            if (contractDialog == null) {
                contractDialog = ContractDialog(getContext())
            }
            contractDialog?.show(orderInfo)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.layout_order_detail_toolbar, this)

        ivBack = findViewById(R.id.order_detail_iv_back)
        tvTitle = findViewById(R.id.tvTitle)

        ivFeedBack = findViewById(R.id.order_detail_iv_feedback)
        ivCustomer = findViewById(R.id.order_detail_iv_customer)

        ivFeedBack.setOnClickListener{
            complain()
        }

        ivCustomer.setOnClickListener{
            if (contractDialog == null) {
                contractDialog = ContractDialog(getContext())
            }
            contractDialog?.show(orderInfo)
        }
    }

    /**
     * info must be non-null, because the !! reads in showComplainBtn throw a NullPointerException
     * otherwise.
     */
    fun update(info: OrderInfo?) {
        orderInfo = info

        val isShow = showComplainBtn()
        // GONE also removes the icon's space from the toolbar layout.
        ivFeedBack.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    // 是否显示投诉&投诉商家按钮
    private fun showComplainBtn(): Boolean {
        // A show_complain_enter of "0" hides the button whatever the payment or order status is.
        if (orderInfo!!.show_complain_enter == "0") {
            return false
        }

        val order_status = orderInfo!!.order_status
        val onlinePay = orderInfo!!.onlinePay
        val pay_status = orderInfo!!.pay_status
        // Example: onlinePay "1", pay_status "1", order_status "0" gives false, while order_status
        // "2" gives true. An onlinePay value other than "0" or "1" always reaches true.
        if ("1" == onlinePay) { // 在线支付
            if (pay_status == "0") {
                return false // 未支付
            }
            if (order_status == "0") {
                return false
            }
        }
        if ("0" == onlinePay && order_status == "0") { //货到付款
            return false
        }
        return true
    }

    // 投诉服务通道
    internal fun complain() {
        // Returns without doing anything when the view's context is not an Activity or no order
        // has been set yet.
        val activity = context as? Activity ?: return
        val orderInfo = orderInfo ?: return

        // parseInt throws NumberFormatException on a null, empty or non-numeric status; a staff or
        // shop id that is null, empty or non-numeric counts as 0. Example: status "2", staff "5",
        // shop "9" picks the dialog; status "1" goes straight to the shop complaint.
        val isComShoper = Integer.parseInt(orderInfo.order_status) >= 2 &&
                (orderInfo.staff_id?.toIntOrNull() ?: 0) > 0 &&
                (orderInfo.shopInfo.shopId?.toIntOrNull() ?: 0) > 0

        if(isComShoper) {
            val dialog = ComplainDialog(getContext())
            // The dialog reports the chosen option as a string key; any key other than the two
            // below does nothing.
            dialog.setOnCallPhoneListener {
                when(it) {
                    "compainshop" -> {
                        val intent = Intent(getContext(), ComplainActivity::class.java).apply {
                            putExtra("orderid", orderInfo.order_id)
                            putExtra("phone", orderInfo.mobile)
                            if (orderInfo.shopInfo.shopId != null)
                                putExtra("shopid", orderInfo.shopInfo.shopId)
                            // The type extra tells ComplainActivity which party is the target. The
                            // direct path below sends no type.
                            putExtra("type", "biz")
                        }
                        activity.startActivity(intent)
                    }
                    "compainstaff" -> {
                        val intent = Intent(getContext(), ComplainActivity::class.java).apply {
                            putExtra("orderid", orderInfo.order_id)
                            putExtra("phone", orderInfo.mobile)
                            if (orderInfo.shopInfo.shopId != null)
                                putExtra("staffid", orderInfo.staff_id)
                            putExtra("type", "staff")
                        }
                        activity.startActivity(intent)
                    }
                }
            }
            dialog.show()
        } else {
            // The activity opens only when complaint is exactly "0"; any other value, including
            // null, shows the toast instead.
            if(orderInfo.complaint=="0"){
                val intent = Intent(getContext(), ComplainActivity::class.java).apply {
                    putExtra("orderid", orderInfo.order_id)
                    putExtra("phone", orderInfo.mobile)
                    if (orderInfo.shopInfo.shopId != null)
                        putExtra("shopid", orderInfo.shopInfo.shopId)
                }
                activity.startActivity(intent)
            } else {
                ToastUtil.show( resources.getString(R.string.已投诉))
            }
        }
    }

}
