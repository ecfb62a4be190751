/*
 * Builds a JSON request parameter holding the exchange rate between a store's currency and the
 * user's current currency.
 */
package com.dorlalio.takeaways.module.currency

import com.dorlalio.takeaways.utils.currentCurrencyCode
import com.dorlalio.takeaways.utils.getCurrencyBetweenRate

import org.json.JSONObject

/**
 * 币种切换：计算当前币种和商家币种之间的汇率
 */
object CurrencyHelper {

    /**
     * 汇率不为 1 时，以当前币种为 key 放入与商家币种之间的汇率
     */
    fun buildCurrencyParams(storeCurrencyCode: String?): JSONObject {
        val json = JSONObject()
        val currentCurrencyCode = currentCurrencyCode
        val paramsValue = buildCurrencyParamsValue(storeCurrencyCode)
        // A rate of exactly 1.0 leaves the object empty; for example, a rate of 0.14 gives one
        // entry, keyed by the current code, with value 0.14.
        if (paramsValue != 1.0) json.put(currentCurrencyCode, paramsValue)
        return json
    }


    fun buildCurrencyParamsValue(storeCurrencyCode: String?): Double {
        return getCurrencyBetweenRate(storeCurrencyCode, currentCurrencyCode)
    }


}
