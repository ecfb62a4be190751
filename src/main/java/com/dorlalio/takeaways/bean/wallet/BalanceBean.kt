package com.dorlalio.takeaways.bean.wallet

import com.dorlalio.takeaways.bean.common.MultiStringBean

/** The user's wallet: balance and vouchers in currency_code, points, red packets and coupons. */
class BalanceBean {
    var id: Int? = null
    var title: MultiStringBean? = null
    var currency_code: String? = null
    var balance: Double = 0.0
    var voucher_balance: Double = 0.0
    var points: Int = 0
    var redpacket_total: Int = 0
    var coupon_total: Int = 0
    var is_allow_recharge: Int = 0
    var is_send_red_packet: Int = 0
    /**
     * The only nullable flag; a null must be handled before comparing it.
     */
    var is_close: Int? = 0
    /** 1: points can be earned by signing in. */
    var is_point_open: Int = 0

    /**
     * Any value other than 1, including 0, counts as not open.
     */
    fun hasPointOpen(): Boolean = is_point_open == 1
}
