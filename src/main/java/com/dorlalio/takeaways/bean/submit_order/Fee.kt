/*
 * Holds a delivery fee with its display label and currency code; COST_FREE_VALUE marks free
 * delivery.
 */
package com.dorlalio.takeaways.bean.submit_order

class Fee {
    companion object {
        const val COST_FREE_VALUE = -1f
    }

    /**
     * -1代表免配送费
     */
    var delivery_fee: Double? = 0.0
    var delivery_fee_label: String? = null
    var currency_code: String? = null
}
