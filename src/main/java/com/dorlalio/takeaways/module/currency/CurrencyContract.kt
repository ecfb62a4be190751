/*
 * An MVP contract for the currency feature. The model returns Observables for listing currencies,
 * checking the current currency against the city, updating the currency and fetching rates. The
 * view gets every result through a single resultCallBack taking a code and two untyped values. The
 * abstract presenter is built from a view and a model and exposes callback-based entry points.
 */
package com.dorlalio.takeaways.module.currency

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.currency.Currency
import com.dorlalio.takeaways.bean.currency.CurrencyRate

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

interface CurrencyContract {

    interface CurrencyBaseModel : BaseModel {

        fun requestCurrencyAllList(): Observable<List<Currency>>

        /**
         * regionCode defaults to null when callers omit it.
         */
        fun getCurrentCityCurrencyList(regionCode: Long? = null): Observable<List<Currency>>

        /**
         * The flag defaults to true.
         */
        fun judgeCurrentCurrencyCanUseInCurrentCity(isUpdateWhenCanNotUse: Boolean = true): Observable<Currency>

        /**
         * 更新币种
         */
        fun updateCurrency(currency: Currency): Observable<Currency>

        /**
         * 登录后更新币种
         */
        fun updateCurrencyForLogin(): Observable<Currency>

        /**
         * Rates are returned as a map keyed by string.
         */
        fun requestCurrencyRateList(): Observable<HashMap<String, CurrencyRate>>

    }


    interface CurrencyBaseView : BaseView {
        fun resultCallBack(what: Int, obj: Any?, arg2: Any?)
    }

    abstract class Presenter(v: CurrencyBaseView, m: CurrencyBaseModel) : BasePresenter<CurrencyBaseView, CurrencyBaseModel>(v, m) {

        /**
         * This callback takes two values, while getCurrentCityCurrencyList's callback takes three.
         */
        abstract fun initCurrency(regionCode: Long?, method: ((what: Int, obj: Any?) -> Unit))

        abstract fun getCurrentCityCurrencyList(regionCode: Long? = null, method: ((what: Int, obj: Any?, arg2: Any?) -> Unit))

        abstract fun updateCurrency(currency: Currency)

    }
}
