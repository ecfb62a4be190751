/*
 * Order-detail toolbar whose back button finishes the hosting activity, whose customer-service
 * button opens a contract dialog for the order, and whose feedback button starts a complaint. The
 * three constructors each inflate the same layout and attach the same listeners. update stores the
 * order and decides whether feedback is shown; the click handlers read the stored order when
 * clicked, so they act on the most recent update. For delivery-platform orders that a rider has
 * taken or that are completed, a complaint first asks whether it targets the rider or the store;
 * every other order goes straight to a store complaint.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.module.common.dialog.BottomTopDialog
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewOrderDetailToolbarBinding
import com.dorlalio.takeaways.module.feedback.ComplainActivity
import com.dorlalio.takeaways.module.feedback.FeedBackContract
import com.dorlalio.takeaways.module.order.detail.dialog.ContractDialog

class OrderDetailToolbarView : ConstraintLayout {

    /**
     * Set through update; while it is null, the customer-service and feedback clicks do nothing.
     */
    var orderInfoBean: OrderInfoBean? = null

    val viewOrderDetailToolbarBinding: ViewOrderDetailToolbarBinding
    /**
     * Created on the first customer-service click and reused afterwards.
     */
    private val contractDialog: ContractDialog by lazy {
        ContractDialog(context)
    }

    constructor(context: Context) : super(context) {
        // Passing this as the parent inflates the layout straight into this ConstraintLayout.
        viewOrderDetailToolbarBinding =
            ViewOrderDetailToolbarBinding.inflate(LayoutInflater.from(context), this)
        viewOrderDetailToolbarBinding.orderDetailToolbarFeedback.setOnClickListener {
            complain()
        }
        viewOrderDetailToolbarBinding.orderDetailToolbarBack.setOnClickListener {
            // If no activity can be found from the context, the safe call makes the click do
            // nothing.
            ActivityUtils.getActivityByContext(context)?.finish()
        }
        viewOrderDetailToolbarBinding.orderDetailToolbarCustomerService.setOnClickListener {
            orderInfoBean ?: return@setOnClickListener
            contractDialog.setOrder(orderInfoBean!!).startShow()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewOrderDetailToolbarBinding =
            ViewOrderDetailToolbarBinding.inflate(LayoutInflater.from(context), this)
        viewOrderDetailToolbarBinding.orderDetailToolbarFeedback.setOnClickListener {
            complain()
        }
        viewOrderDetailToolbarBinding.orderDetailToolbarBack.setOnClickListener {
            ActivityUtils.getActivityByContext(context)?.finish()
        }
        viewOrderDetailToolbarBinding.orderDetailToolbarCustomerService.setOnClickListener {
            orderInfoBean ?: return@setOnClickListener
            contractDialog.setOrder(orderInfoBean!!).startShow()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewOrderDetailToolbarBinding =
            ViewOrderDetailToolbarBinding.inflate(LayoutInflater.from(context), this)
        viewOrderDetailToolbarBinding.orderDetailToolbarFeedback.setOnClickListener {
            complain()
        }
        viewOrderDetailToolbarBinding.orderDetailToolbarBack.setOnClickListener {
            ActivityUtils.getActivityByContext(context)?.finish()
        }
        viewOrderDetailToolbarBinding.orderDetailToolbarCustomerService.setOnClickListener {
            orderInfoBean ?: return@setOnClickListener
            contractDialog.setOrder(orderInfoBean!!).startShow()
        }
    }

    /**
     * Feedback visibility is computed only here, so it must be called again whenever the order's
     * status changes.
     */
    fun update(orderInfoBean: OrderInfoBean?) {
        this.orderInfoBean = orderInfoBean
        viewOrderDetailToolbarBinding.orderDetailToolbarFeedback.visibility =
            if (showComplainBtn()) View.VISIBLE else View.GONE
    }

    /**
     * With a null order every check is false, so the button is shown, but clicking it does
     * nothing.
     */
    private fun showComplainBtn(): Boolean {
        if (orderInfoBean?.isWaitPay == true) return false
        if (orderInfoBean?.isWaitOrder == true) return false
        if (orderInfoBean?.isCancelByUser == true) return false
        if (isCompleteExpired()) return false
        if (isCancelExpired()) return false
        return true
    }

    private fun isCompleteExpired(): Boolean {
        when {
            orderInfoBean?.isCompleted == true -> {
                // Time is compared in seconds: an order completed at 1,000,000 hides the button
                // once now passes 1,086,400, one day later.
                val now = System.currentTimeMillis() / 1000
                if (now > (orderInfoBean!!.order_completed_time + 1 * 24 * 60 * 60)) {
                    return true
                }
            }
        }
        return false
    }

    private fun isCancelExpired(): Boolean {
        when {
            orderInfoBean?.isCancel == true -> {
                val now = System.currentTimeMillis() / 1000
                // Uses the same one-day window as isCompleteExpired, counted from the cancel time.
                if (now > (orderInfoBean!!.order_cancel_time + 1 * 24 * 60 * 60)) {
                    return true
                }
            }
        }
        return false
    }

    private fun complain() {
        orderInfoBean ?: return
        // Assumes the view sits in an Activity context; otherwise the !! throws.
        val activity: Activity = ActivityUtils.getActivityByContext(context)!!
        if (orderInfoBean!!.isDeliveryPlatform) {
            when {
                orderInfoBean!!.isRiderTakeOrder -> {
                    showComplainDialog(activity)
                    return
                }
                orderInfoBean!!.isCompleted -> {
                    showComplainDialog(activity)
                    return
                }
            }
        }
        // Reached by non-platform orders and by platform orders the rider has not taken and that
        // are not completed.
        complainStore(activity)
    }

    private fun complainStore(activity: Activity) {
        ComplainActivity.start(
            activity,
            FeedBackContract.FEEDBACK_TYPE_STORE,
            orderInfoBean?.order_no.orEmpty(),
            orderInfoBean?.store_id ?: 0
        )
    }

    private fun showComplainDialog(activity: Activity) {
        // The order of the array entries matters: the first one is read as the rider choice and
        // any other as the store choice.
        val array = resources.getStringArray(R.array.complaint_object)
        val bottomTopDialog = BottomTopDialog(activity, array)
        bottomTopDialog.setPositionClick(object : BottomTopDialog.OnDialogClick {
            override fun onClick(item: String, dialog: Dialog) {
                dialog.dismiss()
                // The chosen item is matched by its text against the first array entry.
                if (item == resources.getStringArray(R.array.complaint_object)[0]) {
                    // 投诉骑手
                    ComplainActivity.start(
                        activity,
                        FeedBackContract.FEEDBACK_TYPE_RIDER,
                        orderInfoBean?.order_no.orEmpty(),
                        orderInfoBean?.rider_id ?: 0
                    )
                } else {
                    // 投诉店铺
                    complainStore(activity)
                }
            }
        })
        bottomTopDialog.show()
    }
}
