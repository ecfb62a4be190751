/*
 * Describes one exchangeable red packet offer and turns its raw codes into display strings.
 * exchange_status values 1 to 3 each select a status label, and any other value falls back to a
 * default. apps selects the packet type label. The small status is shown only when isEn is true
 * and the status is 2 or 3. Like the other beans, each property delegates to an explicit get
 * method that is renamed with @JvmName.
 */
package com.dorlalio.takeaways.bean.integral

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.isEn
import com.dorlalio.takeaways.utils.toResString

class ExchangeRedBean {

    var id: Int? = null

    var isSmallStatus = false

    var exchange_status: Int = 0
    var user_day_limit: Int = 0
    var day_limit: Int = 0
    var least_amount: Double = 0.0
    var amount: Double = 0.0

    var apps: String? = null
    var currency_code: String? = null
    var expire: String? = null
    var title: String? = null

    var point: Int? = null

    val exchangeStatus: String
        @JvmName("exchangeStatusValue") get() = getExchangeStatus()

    fun getExchangeStatus(): String {
        return when (exchange_status) {
            1 -> {
                toResString(R.string.exchange_status_redeem)
            }
            2 -> {
                toResString(R.string.exchange_status_points)
            }
            3 -> {
                toResString(R.string.exchange_status_up)
            }
            else -> {
                // Covers the default 0 and any unknown status code.
                toResString(R.string.exchange_status_nothing)
            }
        }
    }


    val hasSmallStatus: Boolean
        @JvmName("hasSmallStatusValue") get() = getHasSmallStatus()

    fun getHasSmallStatus(): Boolean {
        return if (isEn(this)) {
            // For example, status 1 gives false here even when isEn is true.
            exchange_status == 3 || exchange_status == 2
        } else {
            false
        }
    }

    val typeValue: String
        @JvmName("typeValueValue") get() = getTypeValue()

    fun getTypeValue(): String {
        return when (apps) {
            "waimai" -> {
                toResString(R.string.red_packet_type_takeaway)
            }
            "paotui" -> {
                toResString(R.string.red_packet_type_express)
            }
            else -> {
                // A null apps value or any unrecognized string falls back to the generic packet
                // label.
                toResString(R.string.red_packet_type)
            }
        }
    }

}
