/*
 * Holds order_no and pnr_code strings, both null until set.
 */
package com.dorlalio.takeaways.bean.tickets

class TicketsRequestBean {
    var order_no: String? = null
    var pnr_code: String? = null
}
