/*
 * An MVP contract for payment. The model exposes Observables for the channel list, for paying and
 * for checking the result. The view adds an activity accessor and a payment-result hook, each with
 * a default. The abstract Presenter lists the operations a screen calls: loading order detail,
 * loading channels, showing the pay dialog, paying and checking the result. Most of them return
 * through callback lambdas, not return values.
 */
package com.dorlalio.takeaways.module.pay.base

import android.app.Activity

import android.content.DialogInterface
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.pay.PayResultBean
import com.dorlalio.takeaways.bean.pay.PayResultEvent
import com.dorlalio.takeaways.bean.pay.WebPayInfo
import com.dorlalio.takeaways.module.pay.dialog.PayDialog
import com.dorlalio.takeaways.module.pay.view.PayChannelView
import io.reactivex.rxjava3.core.Observable

interface BasePayContract {

    interface BasePayModel : BaseModel {
        fun requestPayChannel(map: Map<String, String>): Observable<List<PayChannel>>
        fun pay(
            orderNo: String,
            payChannelId: Int,
            businessType: Int
        ): Observable<PayResultBean>

        fun payResultVerify(
            payInfo: PayInfo,
            payChannel:PayChannel?
        ): Observable<PayResultBean>
    }

    interface BasePayView : BaseView {
        /**
         * Defaults to whatever getActivityOrContext returns, which may be null.
         */
        fun getActivityOrNull(): Activity? = getActivityOrContext()

        /**
         * Both the default here and BasePayActivity's override return false.
         */
        fun payResult(
            payResultEvent: PayResultEvent
        ): Boolean = false
    }

    abstract class Presenter(v: BasePayView, m: BasePayModel) :
        BasePresenter<BasePayView, BasePayModel>(v, m) {
        /**
         * The callback receives the order or null. BasePayActivity uses it to update the pay price
         * before its hook runs.
         */
        abstract fun requestOrderDetail(orderNo: String, type: Int? = 0, method: (orderInfo:OrderInfoBean?) -> Unit)
        abstract fun showPayDialog(payInfo: PayInfo)

        /**
         * refresh defaults to true. The channel list arrives through the callback.
         */
        abstract fun requestPayChannel(
            params: Map<String, String>,
            showLoading: Boolean,
            refresh: Boolean = true,
            method: (List<PayChannel>) -> Unit
        )

        /**
         * The callback only receives a flag named empty.
         */
        abstract fun requestRechargeConfigure(call: (empty: Boolean) -> Unit)
        abstract fun buildRequestPayChannelObservable(map: Map<String, String>): Observable<List<PayChannel>>

        /**
         * There are three toPay overloads: PayInfo alone, PayInfo with a channel and an order, and
         * WebPayInfo. BasePayActivity calls the three-argument one.
         */
        abstract fun toPay(payInfo: PayInfo)

        abstract fun toPay(payInfo: PayInfo, payChannel: PayChannel?, orderInfoBean: OrderInfoBean?)

        abstract fun payResultVerify(
            payInfo: PayInfo,
            payChannel: PayChannel?,
            method: (payResultBean: PayResultBean?) -> Unit
        )
        /**
         * The return type allows null, so callers must check the dialog before using it.
         */
        abstract fun initPayDialog(
            onPayChannelChanged: PayChannelView.OnPayChannelChanged?,
            onDismissListener: DialogInterface.OnDismissListener?
        ): PayDialog?

        abstract fun getPayChannelDataList(): List<PayChannel>
        abstract fun toPay(payInfo: WebPayInfo)
    }

}
