/*
 * Groups a currency code with red packet, coupon and overall totals, each nullable but starting at
 * 0.0.
 */
package com.dorlalio.takeaways.bean.home

/**
 * 首页优惠和 代金券的信息
 *
 */
class HomeDiscountAmount {

    var currency_code: String? = null
    var redpacket_total_amount: Double? = 0.0
    var coupon_total_amount: Double? = 0.0
    var total_amount: Double? = 0.0

}
