/*
 * Defines the recharge screen's MVP contract. The model exposes network calls as RxJava
 * Observables, and the view receives generic callbacks and supplies the from value. The presenter
 * must implement loading items and creating orders.
 */
package com.dorlalio.takeaways.module.balance_recharge

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.balance.BalanceRechargeBean
import com.dorlalio.takeaways.bean.order.BaseOrder
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

interface BalanceRechargeContract {
    interface BalanceRechargeModel : BaseModel {
        /**
         * Recharge items and configuration come back as raw ResponseBody for the caller to parse.
         * Only order creation returns a parsed BaseOrder.
         */
        fun requestRechargeItem(): Observable<ResponseBody>

        fun createBalanceRechargeOrder(balanceRechargeBean: BalanceRechargeBean): Observable<BaseOrder>

        fun requestRechargeConfigure(): Observable<ResponseBody>
    }

    interface BalanceRechargeView : BaseView {
        fun onCallBack(what: Int, obj: Any? = null, obj2: Any? = null)

        fun getFrom(): Int?
    }

    abstract class Presenter(v: BalanceRechargeView, m: BalanceRechargeModel) : BasePresenter<BalanceRechargeView, BalanceRechargeModel>(v, m) {
        abstract fun requestRechargeItem()

        abstract fun createBalanceRechargeOrder(balanceRechargeBean: BalanceRechargeBean)
    }
}
