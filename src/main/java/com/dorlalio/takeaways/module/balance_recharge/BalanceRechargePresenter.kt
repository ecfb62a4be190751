/*
 * Drives the balance top-up screen. It loads the preset recharge amounts and hands them to the
 * view. For a chosen amount it creates a recharge order, loads the payment channels for that
 * order, and then opens the payment dialog. All payment work goes to a lazily built
 * BasePayPresenter that shares this presenter's view.
 */
package com.dorlalio.takeaways.module.balance_recharge

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.balance.BalanceRechargeBean
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.http.DorlaLioCommonObserver
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.pay.base.BasePayContract
import com.dorlalio.takeaways.module.pay.base.BasePayPresenter
import com.dorlalio.takeaways.module.pay.helper.PayHelper
import io.reactivex.rxjava3.core.Observable

class BalanceRechargePresenter(v: BalanceRechargeContract.BalanceRechargeView) :
    BalanceRechargeContract.Presenter(v,BalanceRechargeModel()){

    /**
     * 真正支付的控制器
     */
    val basePayPresenter by lazy {
        // Built on first use, and null unless the view also implements BasePayView, so the payment
        // steps below require such a view.
        if (mView is BasePayContract.BasePayView) BasePayPresenter(mView as BasePayContract.BasePayView) else null
    }


    override fun detachView() {
        // The payment presenter holds the same view, so it is detached together with this one.
        basePayPresenter?.detachView()
        super.detachView()
    }


    /**
     * 获取预充值列表
     */
    override fun requestRechargeItem() {
        mModel.requestRechargeItem()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<BalanceRechargeBean>>(true,true,mView){
                // The list, which may be null, reaches the view under callback code 1.
                override fun onSuccess(t: List<BalanceRechargeBean>?) = mView.onCallBack(1,t)
            })
    }

    /**
     * 创建余额充值订单
     */
    override fun createBalanceRechargeOrder(balanceRechargeBean: BalanceRechargeBean) {
        // The order is created first, because its order_no is needed to request payment channels.
        // The channel request uses an empty string if order_no is null, and business type 2 for
        // balance recharge.
        mModel.createBalanceRechargeOrder(balanceRechargeBean)
            .flatMap { order ->
                val paramsObservable = PayHelper.buildRequestPayChannelParams(order.order_no ?: "", balanceRechargeBean.recharge_money
                    ,2) //加载支付渠道
                // 支付渠道加载完成后继续发出订单
                basePayPresenter!!.buildRequestPayChannelObservable(paramsObservable).flatMap {
                    Observable.just(order)
                }
            }
            .bindEventAndSchedulersThread(mView)
            .subscribe(object :DorlaLioCommonObserver<BaseOrder>(true,true,mView){
                override fun onSuccess(baseOrder: BaseOrder?) {
                    // Without an order number no payment can be started, so the dialog is skipped.
                    if(baseOrder == null || baseOrder.order_no == null) return
                    val payInfo = PayInfo().also {
                        it.orderNo = baseOrder.order_no!!
                        it.payPrice = balanceRechargeBean.recharge_money
                        it.businessType = 2
                        // The source falls back to 6 when the view reports none.
                        it.from = mView.getFrom() ?: 6
                        it.currency_code = baseOrder.currency_code
                    }
                    basePayPresenter?.showPayDialog(payInfo)

                }
            })
    }

}
