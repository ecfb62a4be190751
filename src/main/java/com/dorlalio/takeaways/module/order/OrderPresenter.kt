/*
 * Carries out order actions for an order view: cancel, urge, confirm receipt, delete, pay and
 * order timeouts, refunds and after-sales. Each action calls OrderModel, binds the Observable to
 * the view's lifecycle and schedulers, and subscribes a DorlaLioCommonObserver2 that parses the
 * body. On success it posts an OrderResultEvent for listening screens, shows a toast, or runs the
 * caller's callback. Cancel and urge first show a confirm dialog and only contact the server from
 * its right button.
 */
package com.dorlalio.takeaways.module.order

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.message.MessageUnReadNum
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderRefundInfoBean
import com.dorlalio.takeaways.bean.order.OrderResult
import com.dorlalio.takeaways.bean.order.OrderResultEvent
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.buried_point.OrdersBuriedPointHelper
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.main.MainModel
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class OrderPresenter(v: OrderContract.OrderBaseView) : OrderContract.Presenter(v, OrderModel()) {

    /**
     * Created on first use, because only requestUnReadMessageNum needs it.
     */
    private val mainModel by lazy { MainModel() }

    /**
     * 未读消息数，结果通过 EventBus 发出（各标题栏与订单页都会收到）
     */
    fun requestUnReadMessageNum() {
        if (!DorlaLioUtils.isHasLogin()) return
        // A failed request posts nothing; a null result is posted as an empty MessageUnReadNum, so
        // subscribers still get an event.
        mainModel.requestUnReadMessageNum()
            .bindEventAndSchedulersThread(mView)
            .subscribe({ EventBus.getDefault().post(it ?: MessageUnReadNum()) }, {})
    }

    override fun orderPayTimeOut(orderInfoBean: OrderInfoBean?) {
        // A missing order or order number ends the call with no request sent.
        val orderNo = orderInfoBean?.order_no ?: return
        mModel.orderPayTimeOut(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<OrderResult>(false, true, mView) {
                override fun onSuccess(t: OrderResult?) {
                    OrderResultEvent.post(OrderResultEvent.TYPE_PAY_TIME_OUT)
                    OrdersBuriedPointHelper.orderCancelSuccess(1, orderNo, 2)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun orderTimeOut(orderInfoBean: OrderInfoBean?) {
        val orderNo = orderInfoBean?.order_no ?: return
        mModel.orderTimeOut(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<OrderResult>(false, true, mView) {
                override fun onSuccess(t: OrderResult?) {
                    // A plain order timeout posts TYPE_CANCEL, the same event a user cancellation
                    // posts, while a payment timeout posts TYPE_PAY_TIME_OUT.
                    OrderResultEvent.post(OrderResultEvent.TYPE_CANCEL)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun putOrderCancel(orderInfoBean: OrderInfoBean?) {
        orderInfoBean ?: return
        // A null order number becomes "", which orderCancel rejects, so the dialog still shows but
        // confirming sends nothing.
        val orderNo = orderInfoBean.order_no ?: ""
        // Only the right button sends the cancellation; the dialog-shown tracking call below runs
        // as soon as show returns, before the user decides.
        CommonConfirmDialog(mView.getActivityOrContext())
            .setTitleTips(R.string.warm_prompt)
            .setMsg(R.string.tips_cancel_order)
            .setRightClickListener {
                orderCancel(orderNo)
                // orderCancel only starts the request, so this tracking call records the
                // confirmation, not the server's result.
                OrdersBuriedPointHelper.orderCancelConfirm(1, orderNo)
            }
            .show()
        OrdersBuriedPointHelper.orderCancelDialogShow(1, orderNo)
    }

    private fun orderCancel(orderNo: String) {
        if (orderNo.isEmpty()) return
        mModel.putOrderCancel(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<OrderResult>(true, true, mView) {
                override fun onSuccess(t: OrderResult?) {
                    OrderResultEvent.post(OrderResultEvent.TYPE_CANCEL)
                    OrdersBuriedPointHelper.orderCancelSuccess(1, orderNo, 1)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun putOrderUrge(orderInfoBean: OrderInfoBean?) {
        orderInfoBean ?: return
        CommonConfirmDialog(mView.getActivityOrContext())
            .setTitleTips(R.string.warm_prompt)
            .setMsg(R.string.order_list_urge)
            .setRightClickListener { orderUrge(orderInfoBean.order_no) }
            .show()
    }

    private fun orderUrge(orderNo: String?) {
        mModel.putOrderUrge(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<OrderResult>(true, true, mView) {
                override fun onSuccess(t: OrderResult?) {
                    // res 为 0 表示催单成功，否则显示服务端的提示
                    if (t == null || t.res == 0) {
                        // A null result is treated as success as well.
                        showToast(this, toResString(R.string.order_list_urge_success))
                    } else {
                        showToast(this, t.msg)
                    }
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * Unlike cancel and delete, no OrderResultEvent is posted here; the caller's callback is the
     * only signal of success.
     */
    override fun putOrderReceipt(orderInfoBean: OrderInfoBean, callBack: () -> Unit) {
        mModel.putOrderReceipt(orderInfoBean.order_no)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    callBack.invoke()
                }
            }.setChangeUIAfterResult(false))
    }

    override fun deleteOrder(orderInfoBean: OrderInfoBean) {
        // Returns before any request when the order has no number.
        val orderNo = orderInfoBean.order_no ?: return
        mModel.deleteOrder(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    showToast(this, R.string.tips_delete_success)
                    OrderResultEvent.post(OrderResultEvent.TYPE_DEFAULT)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun onRefund(orderInfoBean: OrderInfoBean) {
        // Refund and after-sales both go to the view's onRefund and are told apart only by the
        // second argument, 1 or 2.
        mView.onRefund(orderInfoBean, 1)
    }

    override fun onAfterSales(orderInfoBean: OrderInfoBean) {
        mView.onRefund(orderInfoBean, 2)
    }

    override fun cancelOrderRefund(orderNo: String, callBack: () -> Unit) {
        subscribeAction(mModel.cancelOrderRefund(orderNo), callBack)
    }

    override fun applyService(orderNo: String, callBack: () -> Unit) {
        subscribeAction(mModel.applyService(orderNo), callBack)
    }

    override fun applyService2(id: Int?, callBack: () -> Unit) {
        // A null id ends the call without a request.
        id ?: return
        subscribeAction(mModel.applyService2(id), callBack)
    }

    override fun applyOrderRefund(params: HashMap<String, Any>, callBack: () -> Unit) {
        subscribeAction(mModel.applyOrderRefund(params), callBack)
    }

    override fun applyAfterSales(params: HashMap<String, Any>, callBack: () -> Unit) {
        subscribeAction(mModel.applyAfterSales(params), callBack)
    }

    override fun cancelAfterSales(id: Int, callBack: () -> Unit) {
        subscribeAction(mModel.cancelAfterSales(id), callBack)
    }

    /**
     * The three refund lookups share subscribeRefundInfo and differ only in which model call they
     * make.
     */
    override fun getRefundDetail(orderNo: String, callBack: (OrderRefundInfoBean?) -> Unit) {
        subscribeRefundInfo(mModel.getRefundDetail(orderNo), callBack)
    }

    override fun getAfterSalesInfo(orderNo: String, callBack: (OrderRefundInfoBean?) -> Unit) {
        subscribeRefundInfo(mModel.getAfterSalesInfo(orderNo), callBack)
    }

    override fun getOrderAfterSales(orderNo: String, callBack: (OrderRefundInfoBean?) -> Unit) {
        subscribeRefundInfo(mModel.getOrderAfterSales(orderNo), callBack)
    }

    /**
     * Shared by the refund and after-sales actions: the body is parsed as Any and discarded, and
     * only success reaches the callback. Unlike most actions here, setChangeUIAfterResult is left
     * at the observer's default.
     */
    private fun subscribeAction(observable: Observable<ResponseBody>, callBack: () -> Unit) {
        observable.bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    callBack.invoke()
                }
            })
    }

    /**
     * Works like subscribeAction but passes the parsed OrderRefundInfoBean, which may be null, to
     * the callback.
     */
    private fun subscribeRefundInfo(
        observable: Observable<ResponseBody>,
        callBack: (OrderRefundInfoBean?) -> Unit
    ) {
        observable.bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<OrderRefundInfoBean>(true, true, mView) {
                override fun onSuccess(t: OrderRefundInfoBean?) {
                    callBack.invoke(t)
                }
            })
    }
}
