/*
 * Presents a city-express order's list, detail, progress and actions, turning model streams into
 * view callbacks and order-result events. The list and detail loads also refresh
 * BusinessHelper.dServeSecond from a server-time request, which does not fail the load if it
 * errors. Actions that need confirming (cancel, urge) first open a CommonConfirmDialog and send
 * their request only from its right-button click. Cancel and pay-timeout report through
 * CityExpressOrderResultEvent, with code 1 for a confirmed cancel and 4 for a pay timeout, plus a
 * tracking call.
 */
package com.dorlalio.takeaways.module.cityexpress.order

import android.content.Context
import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cityexpress.CityExpressBagBean
import com.dorlalio.takeaways.bean.cityexpress.CityExpressOrderResultEvent
import com.dorlalio.takeaways.bean.cityexpress.CityExpressProductBean
import com.dorlalio.takeaways.bean.common.CommonBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderResult
import com.dorlalio.takeaways.bean.order.OrderStatus
import com.dorlalio.takeaways.bean.order.RideLocationBean
import com.dorlalio.takeaways.bean.rider.RiderInfoBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.buried_point.OrdersBuriedPointHelper
import com.dorlalio.takeaways.module.common.CommonModel
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction
import com.dorlalio.takeaways.module.im.IMModel
import com.dorlalio.takeaways.module.order.OrderModel
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

class CityExpressOrderPresenter(v: CityExpressOrderContract.View) : CityExpressOrderContract.Presenter(
    v,
    CityExpressOrderModel()
) {

    /**
     * Each helper model is built on first use, so a presenter that only loads lists never creates
     * the order model.
     */
    private val orderModel: OrderModel by lazy { OrderModel() }
    private val commonModel: CommonModel by lazy { CommonModel() }
    private val imModel: IMModel by lazy { IMModel() }

    override fun listOrder(
        params: HashMap<String, String>,
        showLoading: Boolean,
        orderType: String?,
        callback: (List<OrderInfoBean>) -> Unit
    ) {
        if (showLoading) {
            (mView as? IActivityInterface)?.showLoadingDialog(null)
        }

        // A failed time request falls back to an empty CommonBean, so the list still loads.
        val getCurrentTime = commonModel.getServeCurrentTime()
            .onErrorResumeNext {
                return@onErrorResumeNext Observable.just(CommonBean())
            }.bindEventAndSchedulersThread(mView)
            .doOnNext {
                BusinessHelper.dServeSecond = it.dTime()
            }

        //获取订单列表
        val listOrder = (if (orderType == "9") {
            val last_id = params.remove("last_id") ?: "0"
            imModel.getExpressOrderListForIm(last_id, params)
        } else {
            (mModel as CityExpressOrderContract.Model).listOrder(params)
        }).bindEventAndSchedulersThread(mView)
            .doOnNext {
                // The list is handed over here as a side effect, because the final subscribe
                // ignores each item.
                callback.invoke(object : HttpResultBuilder<List<OrderInfoBean>>(it) {}.build().getData())
            }

        // The time request runs to completion before the list request starts. An error from either
        // is held back until both have ended and then goes to DefaultErrorConsumer.
        Observable.concatArrayDelayError(getCurrentTime, listOrder)
            .bindEventAndSchedulersThread(mView)
            .subscribe(
                {},
                DefaultErrorConsumer(mView),
                DefaultOnCompleteAction(mView)
            )
    }

    override fun requestOrderStatusList(orderNo: String, callBack: (List<OrderStatus>) -> Unit) {
        (mModel as CityExpressOrderContract.Model).requestOrderStatusList(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<OrderStatus>>(true, true, mView) {
                override fun onSuccess(t: List<OrderStatus>?) {
                    t?.let {
                        callBack.invoke(it)
                    }
                }
            })
    }

    override fun requestOrderDetail(
        orderNo: String,
        showLoading: Boolean,
        callback: (OrderInfoBean?) -> Unit
    ) {
        // Shared across the chain's stages, since later steps emit other types but must end by
        // returning this detail.
        var orderInfoBean: OrderInfoBean? = null
        (mView as? IActivityInterface)?.showLoadingDialog(null)

        (mModel as CityExpressOrderContract.Model).getOrderDetail(orderNo)
            .flatMap {
                orderInfoBean = object : HttpResultBuilder<OrderInfoBean>(it) {}.build().getData()
                //骑手信息
                (if ((orderInfoBean?.rider_id ?: 0) > 0) {
                    commonModel.getRiderInfo(orderInfoBean?.rider_id!!)
                } else Observable.just(RiderInfoBean())) as Observable<RiderInfoBean>
            }
            .map {
                //设置骑手信息到order中
                if (null != orderInfoBean && it.rider_id > 0) {
                    // Attached only when the returned rider has a positive id, so the empty
                    // placeholder never replaces riderInfo.
                    orderInfoBean?.riderInfo = it
                }
                // If the detail response had no data, this throws and the chain ends in
                // DefaultErrorConsumer instead of the callback.
                return@map orderInfoBean!!
            }
            .flatMap {
                //获取服务器时间
                if (it == null || !(it.isWaitPay() || it.isWaitOrder())) {
                    //非待支付、待接单状态，直接返回空值
                    Observable.just(CommonBean())
                } else {
                    //待支付、待接单状态，请求服务器时间
                    commonModel.getServeCurrentTime()
                        .onErrorResumeNext {
                            Observable.just(CommonBean())
                        }
                }
            }
            .map {
                //计算时间差
                BusinessHelper.dServeSecond = it.dTime()
                // Returns the stored detail (a stream item is never null).
                return@map orderInfoBean!!
            }
            .bindEventAndSchedulersThread(mView)
            .subscribe(
                {
                    callback.invoke(it)
                },
                DefaultErrorConsumer(mView),
                DefaultOnCompleteAction(mView)
            )
    }

    override fun orderPayTimeOut(orderInfoBean: OrderInfoBean?) {
        // A null order does nothing, but a null order_no throws before any request is made.
        orderInfoBean ?: return
        val orderNo = orderInfoBean.order_no!!
        orderModel.orderPayTimeOut(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<OrderResult>(false, true, mView) {
                override fun onSuccess(t: OrderResult?) {
                    // Code 4 is posted on success, failure and error alike, so listeners refresh
                    // whatever the timeout request returns.
                    CityExpressOrderResultEvent.post(4)
                    // The final 2 marks this cancel as caused by the payment timeout, where the
                    // confirmed cancel below passes 1.
                    OrdersBuriedPointHelper.orderCancelSuccess(4, orderInfoBean.order_no!!, 2)
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    CityExpressOrderResultEvent.post(4)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CityExpressOrderResultEvent.post(4)
                }

            }.setChangeUIAfterResult(false))
    }

    override fun putOrderCancel(orderInfoBean: OrderInfoBean?) {
        orderInfoBean ?: return
        // Nothing is cancelled until the user taps the right button. The dialog-show tracking
        // below fires as soon as the dialog opens.
        CommonConfirmDialog(mView.getActivityOrContext() as Context)
            .setTitleTips(R.string.warm_prompt)
            .setMsg(R.string.tips_cancel_order)
            .setRightClickListener {
                orderCancel(orderInfoBean.order_no)
                OrdersBuriedPointHelper.orderCancelConfirm(
                    4,
                    orderInfoBean.order_no!!
                )
            }
            .show()
        OrdersBuriedPointHelper.orderCancelDialogShow(4, orderInfoBean.order_no ?: "")
    }

    private fun orderCancel(orderNo: String?) {
        // Null or empty order numbers are dropped without a request or an event.
        if (orderNo == null || orderNo.isEmpty()) {
            return
        }
        orderModel.putOrderCancel(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<OrderResult>(true, true, mView) {
                override fun onSuccess(t: OrderResult?) {
                    // Only success posts code 1, so a failed cancel leaves listeners untouched.
                    CityExpressOrderResultEvent.post(1)
                    OrdersBuriedPointHelper.orderCancelSuccess(4, orderNo, 1)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun putOrderUrge(orderInfoBean: OrderInfoBean?) {
        orderInfoBean ?: return
        // The urge request is sent only from the dialog's right-button click.
        CommonConfirmDialog(mView.getActivityOrContext() as Context)
            .setTitleTips(R.string.warm_prompt)
            .setMsg(R.string.order_list_urge)
            .setRightClickListener { orderUrge(orderInfoBean.order_no) }
            .show()
    }

    //催单
    private fun orderUrge(orderNo: String?) {
        // The order number is passed on as given, null included.
        orderModel.putOrderUrge(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(
                object : DorlaLioCommonObserver2<OrderResult>(true, true, mView) {
                    override fun onSuccess(t: OrderResult?) {
                        // A result code of 0 counts as success; any other code shows the server
                        // message (this observer is built to show error messages).
                        if (t != null && t.getRes() == 0) {
                            showToast(this, toResString(R.string.order_list_urge_success))
                        } else {
                            showToast(this, t?.getMsg())
                        }
                    }
                }.setChangeUIAfterResult(false)
            )
    }

    /**
     * The callback runs only on success; failures are left to the observer.
     */
    override fun putOrderReceipt(orderInfoBean: OrderInfoBean, callBack: () -> Unit) {
        orderModel.putOrderReceipt(orderInfoBean.order_no)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    callBack.invoke()
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getOrderAgainInfo(orderNo: String, callBack: (CityExpressProductBean) -> Unit) {
        (mModel as CityExpressOrderContract.Model).getOrderAgainInfo(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<CityExpressBagBean>>(true, true, mView) {
                override fun onSuccess(t: List<CityExpressBagBean>?) {
                    // Only the first product of the first bag is returned, and an empty list or
                    // bag calls nothing back.
                    if (t.isNullOrEmpty())
                        return
                    if (t[0].products.isNullOrEmpty())
                        return
                    callBack.invoke(t[0].products!![0])
                }
            })
    }

    override fun rideLocation(
        riderId: Int?,
        orderNo: String?,
        callBack: (RideLocationBean) -> Unit
    ) {
        // A rider location needs both ids; if either is null the request is skipped and the
        // callback is never called.
        riderId ?: return
        orderNo ?: return
        (mModel as CityExpressOrderContract.Model).rideLocation(riderId, orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<RideLocationBean>(true, false, mView) {
                override fun onSuccess(t: RideLocationBean?) {
                    // A null body on success is ignored rather than passed on.
                    t?.let { callBack.invoke(it) }
                }
            }.setChangeUIAfterResult(false))
    }
}
