/*
 * Pairs a PayInfo with a payment channel code. create() fills both, and a bare constructor leaves
 * the code at 2, the WeChat code in PayChannel. orderNo reads through to payInfo and is null when
 * payInfo is null.
 */
package com.dorlalio.takeaways.bean.pay

class PayDataEvent {

    var payInfo: PayInfo? = null
    var payChannelType = 2

    companion object {
        fun create(payInfo: PayInfo?, payChannelType: Int): PayDataEvent {
            val payDataEvent = PayDataEvent()
            payDataEvent.payInfo = payInfo
            payDataEvent.payChannelType = payChannelType
            return payDataEvent
        }
    }

    val orderNo: String?
        @JvmName("orderNoValue") get() = getOrderNo()

    fun getOrderNo(): String? {
        return payInfo?.orderNo
    }

}
