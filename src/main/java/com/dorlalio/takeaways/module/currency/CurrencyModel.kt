/*
 * Fetches currency data from the server and keeps the locally saved currency state in step with
 * it. A failed reply becomes a ServicesException thrown inside flatMap, so it reaches the
 * subscriber's error handler. The full list, the rates and a currency the server accepts are each
 * saved before being emitted. judgeCurrentCurrencyCanUseInCurrentCity chains
 * getCurrentCityCurrencyList into updateCurrency when it switches currency.
 */
package com.dorlalio.takeaways.module.currency

import com.dorlalio.takeaways.bean.currency.Currency
import com.dorlalio.takeaways.bean.currency.CurrencyRate
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.currency.api.CurrencyApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.getCurrencyRateList
import com.dorlalio.takeaways.utils.getCurrentCurrency
import com.dorlalio.takeaways.utils.saveAllCurrencyList
import com.dorlalio.takeaways.utils.saveCurrency
import com.dorlalio.takeaways.utils.saveCurrencyRateList
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import java.util.HashMap

class CurrencyModel : CurrencyContract.CurrencyBaseModel {

    private fun service() = DorlaLioHttpManager.createService(CurrencyApiService::class.java)

    /**
     * 所有币种，保存在本地用于显示货币符号
     */
    override fun requestCurrencyAllList(): Observable<List<Currency>> {
        return service().requestCurrencyAllList().flatMap {
            // The anonymous subclass keeps List<Currency> as its superclass's type argument, which
            // a plain constructor call would lose to erasure.
            val list = parseData(object : HttpResultBuilder<List<Currency>>(it) {})
            // Saving happens only after parseData returns, so a failed reply leaves any previously
            // saved list in place.
            saveAllCurrencyList(Gson().toJson(list))
            Observable.just(list)
        }
    }

    override fun getCurrentCityCurrencyList(regionCode: Long?): Observable<List<Currency>> {
        return service().requestCurrentCityCurrencyList(regionCode ?: DorlaLioUtils.getRegionCode())
            .flatMap {
                Observable.just(parseData(object : HttpResultBuilder<List<Currency>>(it) {}))
            }
    }

    /**
     * 当前币种不在当前城市的币种列表中时，改用列表中默认选中的币种（没有则第一个）；
     * 列表为空时发出一个空的 Currency
     */
    override fun judgeCurrentCurrencyCanUseInCurrentCity(isUpdateWhenCanNotUse: Boolean): Observable<Currency> {
        return getCurrentCityCurrencyList().flatMap<Currency> { list ->
            val current = getCurrentCurrency()
            if (list.any { it.isSameCurrency(current) }) {
                Observable.just(current!!)
            } else {
                // Example: current EUR, list [USD, CNY marked selected]: no match, so CNY is the
                // target; with no item selected, USD would be.
                val target = list.firstOrNull { it.isSelected } ?: list.firstOrNull()
                // With an empty list or with switching turned off, the target is emitted without
                // being sent or saved; an empty list gives a blank Currency().
                if (target == null || !isUpdateWhenCanNotUse) {
                    Observable.just(target ?: Currency())
                } else {
                    updateCurrency(target)
                }
            }
        }
    }

    override fun updateCurrency(currency: Currency): Observable<Currency> {
        val body = ParamsBuilder()
            .add("currency_code", currency.currency_code)
            .add("region_code", DorlaLioUtils.getRegionCode())
            .build()
        return service().updateCurrency(body).flatMap {
            val result = object : HttpResultBuilder<Any>(it) {}.build()
            // Only isSuccess is checked, so a successful reply with no data still succeeds here,
            // where parseData would throw.
            if (!result.isSuccess) {
                throw ServicesException(result.errorCode ?: -1, result.errorMessage)
            }
            saveCurrency(currency)
            Observable.just(currency)
        }
    }

    /**
     * 登录后把本地选择的币种同步到账号
     */
    override fun updateCurrencyForLogin(): Observable<Currency> {
        // With no current currency the stream completes without an item, so no request is made and
        // onNext never runs.
        val currency = getCurrentCurrency() ?: return Observable.empty()
        return updateCurrency(currency)
    }

    override fun requestCurrencyRateList(): Observable<HashMap<String, CurrencyRate>> {
        return service().requestCurrencyRateList().flatMap {
            val rates = parseData(object : HttpResultBuilder<Map<String, Double>>(it) {})
            saveCurrencyRateList(Gson().toJson(rates))
            // Emits the map that getCurrencyRateList builds from what was just saved, not the
            // parsed map itself.
            Observable.just(getCurrencyRateList())
        }
    }

    private fun <T> parseData(builder: HttpResultBuilder<T>): T {
        val result = builder.build()
        val data = result.data
        // A missing errorCode becomes -1; a success without data is treated as a failure.
        if (!result.isSuccess || data == null) {
            throw ServicesException(result.errorCode ?: -1, result.errorMessage)
        }
        return data
    }
}
