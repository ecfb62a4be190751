/*
 * Holds a currency's exchange rate, and rate_2 uses 1.0 when rate is null.
 */
package com.dorlalio.takeaways.bean.currency

class CurrencyRate {
    var currency_code: String? = null
    // 如果当前地区下货币的汇率为空，则采用1.0
    var rate: Double? = null
    val rate_2: Double
        get() {
            return this.rate ?: 1.0
        }

}
