/*
 * Starts the rate and full-list requests on CurrencyModel and keeps nothing from them; both
 * subscribe handlers are empty, so neither the data nor an error reaches the view.
 */
package com.dorlalio.takeaways.module.currency.common

import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.module.currency.CurrencyModel

/**
 * 结果保存在本地（CurrencyModel 中保存），失败时保留上次缓存
 */
class CurrencyCommonPresenter(v: CurrencyCommonContract.CurrencyCommonView) :
    CurrencyCommonContract.Presenter(v, CurrencyModel()) {

    override fun requestCurrencyRateList() {
        mModel.requestCurrencyRateList()
            .schedulersThread()
            .subscribe({}, {})
    }

    override fun requestAllCurrencyList() {
        mModel.requestCurrencyAllList()
            .schedulersThread()
            .subscribe({}, {})
    }
}
