/*
 * Loads an order-detail screen's data and hands it to the view, either through `requestDataResult`
 * with a numeric request type or through caller-supplied callbacks. `requestOrderDetail` chains
 * four requests in sequence: order detail, server time, bad weather and rider info. A local
 * variable carries the order bean through that chain, so each later step enriches the same object.
 * The other methods each make one model request and pass its result to the view or to a callback.
 */
package com.dorlalio.takeaways.module.order.detail

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.bean.common.CommonBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.order.CampaignsBean
import com.dorlalio.takeaways.bean.order.LuckyInfoBean
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderStatus
import com.dorlalio.takeaways.bean.order.RideLocationBean
import com.dorlalio.takeaways.bean.order.ShareInfoBean
import com.dorlalio.takeaways.bean.rider.RiderInfoBean
import com.dorlalio.takeaways.bean.submit_order.OverTimeRule
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.common.CommonModel
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

class OrderDetailPresenter(v: OrderDetailContract.OrderDetailBaseView) :
    OrderDetailContract.Presenter(v, OrderDetailModel()) {

    /**
     * Built on first use and then reused by every later step of `requestOrderDetail`.
     */
    private val commonModel by lazy {
        CommonModel()
    }

    override fun requestOrderDetail(orderNo: String, showLoading: Boolean) {
        // Captured by the chain's lambdas. The first `flatMap` assigns it, so the later `!!` reads
        // depend on that step having run.
        var orderInfoBean: OrderInfoBean? = null
        if (showLoading) {
            (mView as? IActivityInterface)?.showLoadingDialog(null)
        }
        mModel.requestOrderDetail(orderNo)
            .flatMap { bean ->
                orderInfoBean = bean
                // If the server-time request fails, an empty `CommonBean` is emitted instead, so
                // the order detail still reaches the view.
                commonModel.getServeCurrentTime()
                    .onErrorResumeNext { Observable.just(CommonBean()) }
            }
            .map {
                // Stores `dTime()` in the shared `BusinessHelper` field before any later step
                // runs.
                BusinessHelper.dServeSecond = it.dTime()
                orderInfoBean!!
            }
            .flatMap {
                orderInfoBean = it
                // Missing store id or coordinates are sent as 0. This request has no error
                // fallback, so a failure here ends the chain in `DefaultErrorConsumer` and the
                // view never gets request type 1.
                commonModel.requestBadWeather(
                    orderInfoBean?.store_id?:0,
                    orderInfoBean?.user_address?.lat?:0.0,
                    orderInfoBean?.user_address?.lng?:0.0,
                    // no expected delivery time: use the current time in seconds
                    (orderInfoBean?.user_expected_time ?: 0L).let { if(it == 0L) System.currentTimeMillis() / 1000 else it })
            }
            .map {
                orderInfoBean?.isBadWeather = it.isBadWeather
                orderInfoBean!!
            }
            .flatMap {
                // A null or non-positive rider id skips the network call. A blank `RiderInfoBean`
                // is emitted instead so the final `map` still runs.
                val riderId = orderInfoBean?.rider_id ?: 0
                if (riderId > 0) {
                    commonModel.getRiderInfo(riderId)
                } else {
                    Observable.just(RiderInfoBean())
                }
            }
            .map {
                // Only a bean with a positive `rider_id` is attached. For example, a rider id of 0
                // leaves `riderInfo` untouched.
                if (orderInfoBean != null && it.rider_id > 0) {
                    orderInfoBean?.riderInfo = it
                }
                orderInfoBean!!
            }
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                // request type 1: order detail info
                mView.requestDataResult(1, it)
            }, DefaultErrorConsumer(mView), DefaultOnCompleteAction(mView))
    }

    /**
     * Delivers the status list to the view as request type 2.
     */
    override fun requestOrderStatusList(orderNo: String) {
        mModel.requestOrderStatusList(orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object :
                DorlaLioCommonObserver2<List<OrderStatus>>(true, true, mView) {
                override fun onSuccess(t: List<OrderStatus>?) {
                    // request type 2: order status list
                    mView.requestDataResult(2, t)
                }
            })
    }

    /**
     * Parses the raw body as an `OverTimeRule` result inside `doOnNext`. Nothing is sent until a
     * caller subscribes.
     */
    private fun buildRequestOverTime(orderNo: String): Observable<ResponseBody> {
        val observable = mModel.requestOverTime(orderNo)
            .schedulersThread()
            .doOnNext {
                val result = object : HttpResultBuilder<OverTimeRule>(it) {}.build()
                if (result.isSuccess) {
                    // request type 3: over time rule
                    mView.requestDataResult(
                        3,
                        result.data)
                } else {
                    // Throwing here turns the emission into an `onError` for whoever subscribes.
                    throw ServicesException(result.errorCode!!, result.errorMessage)
                }
            }
        return observable
    }

    /**
     * The callback receives the campaign on success, or null once the base `onFail` handling has
     * run.
     */
    override fun getRedPacketActivity(orderNo: String, storeId: Int, callBack: (shareInfoBean: ShareInfoBean?) -> Unit) {
        mModel.getRedPacketActivity(orderNo, storeId)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<CampaignsBean>(
                true,
                true,
                mView
            ) {
                override fun onSuccess(t: CampaignsBean?) {
                    callBack.invoke(t?.campaign)
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    callBack.invoke(null)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun rideLocation(riderId: Int?, orderNo: String?, callBack: ((rideLocationInfo: RideLocationBean) -> Unit)) {
        // A null rider id or order number returns without a request, and the callback is never
        // invoked.
        if (riderId == null) return
        if (orderNo == null) return
        mModel.rideLocation(riderId, orderNo)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<RideLocationBean>(
                true,
                false,
                mView
            ) {
                override fun onSuccess(t: RideLocationBean?) {
                    // A null body is dropped, so the callback only ever sees a non-null location.
                    t?.let {
                        callBack.invoke(it)
                    }
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * Forwards `params` unchanged to the model. The callback fires only for a non-null
     * `LuckyInfoBean`.
     */
    override fun checkLuckyInfo(params: HashMap<String, Any>, callBack: (luckyInfo: LuckyInfoBean) -> Unit) {
        mModel.checkLuckyInfo(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<LuckyInfoBean>(
                true,
                false,
                mView
            ) {
                override fun onSuccess(t: LuckyInfoBean?) {
                    t?.let {
                        callBack.invoke(it)
                    }
                }
            }.setChangeUIAfterResult(false))
    }


}
