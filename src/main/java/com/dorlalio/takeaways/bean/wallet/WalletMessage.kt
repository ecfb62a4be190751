package com.dorlalio.takeaways.bean.wallet

import com.dorlalio.takeaways.utils.stripZerosValue

/** One line of the balance or points history (create_time in seconds). */
class WalletMessage {
    var id: Int = 0
    var remarks: String? = null
    /** 1 in, 2 out. */
    var fund_flow: Int = 0
    var status: Int = 0
    /**
     * Unsigned amount. finalPoint adds "-" only for fund_flow 2 and "+" for anything else, even 0.
     */
    var amount: Double = 0.0
    var create_time: Long = 0

    /** The amount with its direction: "+20", "-5.5". */
    val finalPoint: String
        get() = (if (fund_flow == 2) "-" else "+") + amount.stripZerosValue()
}
