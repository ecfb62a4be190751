/*
 * Recharge option with optional bonus amount and currency.
 */
package com.dorlalio.takeaways.bean.balance

class BalanceRechargeBean {
    var id: Int? = 0
    var recharge_money: Double = 0.00
    var give_money: Double? = 0.00

    var currency_rate: Double? = 1.0
    var currency_code: String? = null
    fun hasGiveMoney(): Boolean {
        // Null bonus counts as zero, returning false.
        return give_money ?: 0.0 > 0.0
    }
}
