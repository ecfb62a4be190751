/*
 * Wraps the pay API endpoints as Rx observables: loading the available pay channels, submitting a
 * payment with order and location parameters, and checking the payment status. Each request passes
 * its raw response through an HttpResultBuilder. It then either emits the parsed data or throws a
 * ServicesException with the server error code and message, which subscribers receive as onError.
 * The status check runs up to three times, pausing between attempts, and hands back whatever the
 * last check returned.
 */
package com.dorlalio.takeaways.module.pay.base

import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.PayResultBean
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.pay.api.PayApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils

import io.reactivex.rxjava3.core.Observable

class BasePayModel : BasePayContract.BasePayModel {

    override fun requestPayChannel(params: Map<String, String>): Observable<List<PayChannel>> {
        return DorlaLioHttpManager.createService(PayApiService::class.java)
            .requestPayChannelList(params)
            .flatMap { resp ->
                val httpResult = object : HttpResultBuilder<List<PayChannel>>(resp) {}.build()
                val bean = httpResult.data
                // A successful response with null data also counts as a failure, so subscribers
                // never receive a null channel list.
                return@flatMap if (!httpResult.isSuccess || bean == null) {
                    throw ServicesException(httpResult.errorCode!!, httpResult.errorMessage)
                } else {
                    Observable.just(bean)
                }
            }
    }

    override fun pay(orderNo: String, payChannelId: Int, businessType: Int): Observable<PayResultBean> {
        var mTrustLat = 0.0
        var mTrustLng = 0.0
        val params = ParamsBuilder()
            .add("order_no", orderNo)
            .add("payment_channel", payChannelId)
            .add("business_type", businessType)
            .add("currency", 2)
            .add("client_type", 3)

        // Without location permission the coordinates are sent as 0.0. With permission, 0.0 goes
        // through getRealLat/getRealLng. Either way, trust_lat and trust_lng are always in the
        // request.
        if (!GpsPermissionUtil.hasLocationPermission31(DorlaLioApplication.getApplicationObj())) {
            params.add("trust_lat", mTrustLat)
            params.add("trust_lng", mTrustLng)
        } else {
            mTrustLat = DorlaLioUtils.getRealLat(mTrustLat)
            mTrustLng = DorlaLioUtils.getRealLng(mTrustLng)
            params.add("trust_lat", mTrustLat)
            params.add("trust_lng", mTrustLng)
        }
        return DorlaLioHttpManager.createService(PayApiService::class.java)
            .pay(params.build())
            .flatMap { resp ->
                val httpResult = object : HttpResultBuilder<PayResultBean>(resp) {}.build()
                // Unlike requestPayChannel, a success with no data still emits, using an empty
                // PayResultBean.
                return@flatMap if (httpResult.isSuccess) {
                    val bean = httpResult.data ?: PayResultBean()
                    Observable.just(bean)
                } else {
                    throw ServicesException(httpResult.errorCode!!, httpResult.errorMessage)
                }
            }
    }

    private fun buildPayResultVerify(payInfo: PayInfo): Observable<PayResultBean> {
        return DorlaLioHttpManager.createService(PayApiService::class.java)
            .payCheck(payInfo.trade_no ?: "").flatMap {
                // A missing status body becomes a bean with pay_status 0, so this check emits a
                // bean instead of an error. A null trade_no is sent as an empty string.
                var payResult = object : HttpResultBuilder<PayResultBean>(it) {}.build().data
                if (payResult == null) {
                    payResult = PayResultBean()
                    payResult.pay_status = 0
                }
                Observable.just(payResult)
            }
    }

    private fun sleep(time: Long) {
        try {
            Thread.sleep(time)
        } catch (e: Exception) {
        }
    }

    /**
     * Trace: the first check is unpaid, so it waits 500 ms; the second is unpaid, so it waits 500
     * ms again; the third check's result is emitted whether paid or not. That is at most three
     * requests and about one second of waiting.
     */
    override fun payResultVerify(payInfo: PayInfo, payChannel: PayChannel?): Observable<PayResultBean> {
        return buildPayResultVerify(payInfo).flatMap { payResultBean ->
            if (payResultBean.isPaySuccess) {
                Observable.just(payResultBean)
            } else {
                // Thread.sleep blocks the thread that delivered the previous response for 500 ms;
                // interruptions are swallowed by sleep.
                sleep(500)
                buildPayResultVerify(payInfo).flatMap {
                    if (it.isPaySuccess) {
                        Observable.just(it)
                    } else {
                        sleep(500)
                        buildPayResultVerify(payInfo)
                    }
                }
            }
        }
    }
}
