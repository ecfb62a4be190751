/*
 * Plain data holder for a redeemed voucher's number, amount, currency code and end time.
 */
package com.dorlalio.takeaways.bean.voucher

class VoucherRedeemBean {
    var voucher_no: String? = null
    var amount = 0.0
    var currency_code: String? = null
    var end_time: Long = 0
}
