/*
 * Subscribes to CurrencyModel's streams bound to the view and passes the results on: initCurrency
 * and getCurrentCityCurrencyList report through their callback, while updateCurrency answers
 * through the view's resultCallBack and an OperationEvent.
 */
package com.dorlalio.takeaways.module.currency

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.currency.Currency
import com.dorlalio.takeaways.utils.showToast
import org.greenrobot.eventbus.EventBus

class CurrencyPresenter(v: CurrencyContract.CurrencyBaseView) :
    CurrencyContract.Presenter(v, CurrencyModel()) {

    /**
     * 检查当前币种在城市中是否可用，不可用时切换；回调 what 1 为当前币种，0 为失败
     */
    override fun initCurrency(regionCode: Long?, method: (what: Int, obj: Any?) -> Unit) {
        mModel.judgeCurrentCurrencyCanUseInCurrentCity()
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                method(1, it)
            }, {
                method(0, it)
            })
    }

    /**
     * what 1：币种列表；what 0：请求失败
     */
    override fun getCurrentCityCurrencyList(
        regionCode: Long?,
        method: (what: Int, obj: Any?, arg2: Any?) -> Unit
    ) {
        mModel.getCurrentCityCurrencyList(regionCode)
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                // The list is copied into a new mutable list before it reaches the callback.
                method(1, it.toMutableList(), null)
            }, {
                // A toast appears only when the error has a message; the callback runs either way,
                // with the error as its third argument.
                it.message?.let { message -> showToast(message) }
                method(0, null, it)
            })
    }

    /**
     * 更新成功后 resultCallBack(2, currency)，并通知各页面刷新价格
     */
    override fun updateCurrency(currency: Currency) {
        mModel.updateCurrency(currency)
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                // The OperationEvent goes out before the view's callback; on failure only the
                // toast is shown and the view hears nothing.
                EventBus.getDefault().post(OperationEvent("updateCurrency"))
                mView.resultCallBack(2, it, null)
            }, {
                it.message?.let { message -> showToast(message) }
            })
    }
}
