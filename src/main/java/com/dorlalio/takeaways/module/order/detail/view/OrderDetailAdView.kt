/*
 * Shows an order's red-packet share banner on a white background and opens a ShareRedPacketDialog
 * when the banner is tapped. update decides visibility from isShowAd, loads the banner image and
 * creates a fresh dialog, optionally showing it at once. setOnDialogDismissListener attaches to
 * whichever dialog exists at call time, so it has effect only after an update that returned true.
 */
package com.dorlalio.takeaways.module.order.detail.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewOrderDetailAdBinding
import com.dorlalio.takeaways.module.order.detail.dialog.ShareRedPacketDialog
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load

/**
 * 订单分享红包view
 */
class OrderDetailAdView : ConstraintLayout {

    private val viewOrderDetailAdBinding = ViewOrderDetailAdBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null until the first successful update, then replaced by a new dialog on each later
     * successful update.
     */
    private var shareDialog: ShareRedPacketDialog? = null
    /**
     * Starts at 1 and is never reset, so the count keeps rising across dialogs created by later
     * update calls.
     */
    private var dismissTimes = 1

    constructor(context: Context) : super(context) {
        setBackgroundColor(Color.WHITE)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.WHITE)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundColor(Color.WHITE)
    }

    /**
     * 更新红包信息
     * @param orderInfoBean 订单信息
     * @param startShare 是否自动弹分享弹框
     * @return true 绑定成功
     */
    fun update(orderInfoBean: OrderInfoBean, startShare: Boolean = false): Boolean {
        // With isShowAd false, the view hides itself and returns false, leaving any earlier dialog
        // in shareDialog.
        if (!orderInfoBean.isShowAd) {
            this.visibility = GONE
            return false
        }

        this.visibility = VISIBLE

        // Requires redPacketInfoBean to be non-null whenever isShowAd is true, or the !! throws.
        viewOrderDetailAdBinding.orderDetailIvAdImg.load(orderInfoBean.redPacketInfoBean!!.banner.formatCDN("!840.jpg"))
        // A dismiss listener set on an earlier dialog does not carry over, so
        // setOnDialogDismissListener must be called again after this.
        shareDialog = ShareRedPacketDialog(this.context, orderInfoBean.redPacketInfoBean!!)
        viewOrderDetailAdBinding.orderDetailIvAdImg.setOnClickListener {
            showShareDialog()
        }

        // Shows the dialog immediately after binding, without waiting for a tap.
        if (startShare) {
            showShareDialog()
        }

        return true
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareDialog() {
        // Does nothing while shareDialog is still null.
        shareDialog?.show()
    }

    /**
     * 设置dialog关闭监听
     * @param l 回调参数为弹窗关闭次数，从1开始
     */
    fun setOnDialogDismissListener(l: (Int) -> Unit) {
        // Called before a successful update, shareDialog is null and no listener is registered.
        shareDialog?.setOnDismissListener {
            // The callback runs before the increment, so the first dismissal passes 1 and the
            // second passes 2.
            l.invoke(dismissTimes)
            dismissTimes++
        }
    }
}
