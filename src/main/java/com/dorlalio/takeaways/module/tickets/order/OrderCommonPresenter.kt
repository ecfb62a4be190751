/*
 * Runs the order requests behind OrderCommonContract. List and detail hand the parsed result to a
 * callback. Cancel can first ask through CommonConfirmDialog, then calls the model, and on success
 * posts an OrderTicketsEvent instead of calling back. orderPay makes no request: it builds a
 * PayInfo and opens SubmitOrderPayActivity.
 */
package com.dorlalio.takeaways.module.tickets.order

import android.content.Context
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.tickets.order.OrderTicketsEvent
import com.dorlalio.takeaways.bean.tickets.order.TicketsOrderBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.pay.ui.SubmitOrderPayActivity
import com.dorlalio.takeaways.utils.showToast
import org.greenrobot.eventbus.EventBus

/**
 * Ticket orders of the list, the detail and the status views. A cancelled order posts an
 * OrderTicketsEvent (refresh) so every open list and detail reloads.
 */
class OrderCommonPresenter(v: OrderCommonContract.View) : OrderCommonContract.Presenter(v, OrderCommonModel()) {

    override fun requestOrderList(
        params: HashMap<String, Any>,
        showLoading: Boolean,
        callback: (List<TicketsOrderBean>?) -> Unit
    ) {
        mModel.requestOrderList(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<TicketsOrderBean>>(true, showLoading, mView) {
                override fun onSuccess(t: List<TicketsOrderBean>?) {
                    callback.invoke(t)
                }

                // super.onFail keeps the base failure handling, and then the caller also gets
                // null.
                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    callback.invoke(null)
                }
            })
    }

    override fun requestOrderDetail(orderNo: String, showLoading: Boolean, callback: (TicketsOrderBean?) -> Unit) {
        mModel.requestOrderDetail(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<TicketsOrderBean>(true, showLoading, mView) {
                // The callback is only invoked here, so a failed detail request never reaches the
                // caller.
                override fun onSuccess(t: TicketsOrderBean?) {
                    callback.invoke(t)
                }
            })
    }

    override fun orderCancel(orderNo: String, needConfirm: Boolean, showLoading: Boolean, showToast: Boolean) {
        if (!needConfirm) {
            cancel(orderNo, showLoading, showToast)
            return
        }
        // The view's getActivityOrContext must return a Context here, or the cast throws.
        CommonConfirmDialog(mView.getActivityOrContext() as Context)
            .setTitleTips(R.string.warm_prompt)
            .setMsg(R.string.tips_cancel_order)
            .setRightClickListener { cancel(orderNo, showLoading, showToast) }
            .show()
    }

    private fun cancel(orderNo: String, showLoading: Boolean, showToast: Boolean) {
        mModel.orderCancel(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(showToast, showLoading, mView) {
                override fun onSuccess(t: Any?) {
                    // The reply body is ignored, and only a success posts the refresh event.
                    EventBus.getDefault().post(OrderTicketsEvent())
                }
            })
    }

    /**
     * Ticket orders are paid on the checkout's pay screen (business type 5); its order detail is
     * read through OrderCommonModel (from FROM_TICKETS_ORDER).
     */
    override fun orderPay(order: TicketsOrderBean) {
        // Without an order number nothing happens.
        val orderNo = order.order_no ?: return
        // A missing total is paid as 0.0.
        val payInfo = PayInfo.build(orderNo, order.total_pay_price ?: 0.0).apply {
            businessType = 5
            from = PayInfo.FROM_TICKETS_ORDER
        }
        // FROM_DETAIL is passed whichever screen called orderPay.
        SubmitOrderPayActivity.start(mView.getActivityOrContext() as Context, payInfo, SubmitOrderPayActivity.FROM_DETAIL)
    }
}
