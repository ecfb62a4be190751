/*
 * Wraps a single Coupons instance in an event object, and create sets it in one call.
 */
package com.dorlalio.takeaways.bean.coupons

class CouponsEvent {
    var coupons: Coupons? = null

    companion object {
        fun create(coupons: Coupons): CouponsEvent {
            return CouponsEvent().apply {
                this.coupons = coupons
            }
        }
    }
}
