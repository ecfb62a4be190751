/*
 * Declares the contract for a points feature covering daily sign-in, earning tasks, coupon
 * exchange and point history. The model returns raw `ResponseBody` observables. The abstract
 * presenter is built from a view and a model and turns view requests into model calls. Most
 * results go back through the view's single `requestDataResult` method. The two history queries
 * instead return parsed `WalletMessage` lists to a caller-supplied callback.
 */
package com.dorlalio.takeaways.module.integral

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.wallet.WalletMessage

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

interface IntegralContract {
    interface IntegralView : BaseView {
        /**
         * The integer `what` identifies which request produced `o` (and the optional `o2`), so an
         * implementing view has to branch on it.
         */
        fun requestDataResult(what: Int, o: Any?, o2: Any? = null)
    }

    interface IntegralModel : BaseModel {
        //签到信息奖励获取
        fun getSignInFor(): Observable<ResponseBody>

        //签到
        fun postSign(): Observable<ResponseBody>

        //赚取积分列表
        fun getEarnList(): Observable<ResponseBody>

        //兑换优惠券列表
        fun getExchangeRed(): Observable<ResponseBody>

        //兑换优惠劵
        fun postExchange(id: Int?): Observable<ResponseBody>

        //获取积分列表
        fun getPositList(map: HashMap<String, Long>): Observable<ResponseBody>

    }

    abstract class Presenter(v: IntegralView, m: IntegralModel) :
        BasePresenter<IntegralView, IntegralModel>(v, m) {

        abstract fun getSignInFor(showLoading: Boolean = false)

        abstract fun postSign()

        abstract fun getEarnList(showLoading: Boolean = false)

        abstract fun getExchangeList(showLoading: Boolean = false)

        abstract fun postExchange(id: Int?)

        abstract fun getUserPoint()

        /**
         * This result skips the view: a possibly null list is handed to `callback`, and `params`
         * is a `Long`-valued map the same type as the model's `getPositList` argument.
         */
        abstract fun getUserPointList(params: HashMap<String, Long>, callback: (data: List<WalletMessage>?) -> Unit)

        abstract fun getSignPointList(params: HashMap<String, Long>, callback: (data: List<WalletMessage>?) -> Unit)

        abstract fun uiDataUpdate()
    }
}
