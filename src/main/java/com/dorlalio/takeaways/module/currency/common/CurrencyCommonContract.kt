/*
 * Declares a presenter, built on the same model type as the currency screen, that requests the
 * rate table and the full currency list; its view adds nothing to BaseView.
 */
package com.dorlalio.takeaways.module.currency.common

import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.module.currency.CurrencyContract

/**
 * 启动和"我的"页面共用：缓存币种和汇率
 */
interface CurrencyCommonContract {
    interface CurrencyCommonView : BaseView

    abstract class Presenter(v: CurrencyCommonView, m: CurrencyContract.CurrencyBaseModel) :
        BasePresenter<CurrencyCommonView, CurrencyContract.CurrencyBaseModel>(v, m) {
        //货币汇率
        abstract fun requestCurrencyRateList()

        //所有货币
        abstract fun requestAllCurrencyList()
    }
}
