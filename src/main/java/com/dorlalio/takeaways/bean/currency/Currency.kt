/*
 * Describes a currency by its code, symbol and display settings, and compares currencies only by
 * currency_code. position 2 means left placement and selected 1 means chosen, so a new instance is
 * left-placed but not selected.
 */
package com.dorlalio.takeaways.bean.currency

class Currency {
    companion object {
        const val DEFAULT_CURRENCY = "USD"

        const val CURRENCY_USD = "USD"
        const val CURRENCY_KIP = "LAK"
        const val CURRENCY_KHR = "KHR"
        const val CURRENCY_CNY = "CNY"
    }

    var id: Int? = 0
    var symbol: String? = null
    var currency_code: String? = null
    var title: String? = null
    var area_id: Int? = 0

    var min_amount: Double? = 0.01
    var position: Int? = 2
    val isLeft: Boolean get() = (this.position == 2)

    // 是否被选中
    var selected: Int? = 2
    val isSelected: Boolean get() = (this.selected == 1)

    fun isSameCurrency(currencyCode: String?): Boolean {
        // Null or empty input never matches, even when this currency_code is also null or empty.
        if (currencyCode.isNullOrEmpty()) {
            return false
        }
        return (this.currency_code == currencyCode)
    }

    fun isSameCurrency(currency: Currency?): Boolean {
        return this.isSameCurrency(currency?.currency_code)
    }

}
