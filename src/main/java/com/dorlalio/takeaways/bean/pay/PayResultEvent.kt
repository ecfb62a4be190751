/*
 * Carries the outcome of a payment attempt to subscribers of the default EventBus; post builds the
 * event and publishes it in one call. These status codes differ from PayResultBean's pay_status:
 * here 0 means success and 1 means complete. The channel flags and the order number are read
 * through the attached PayDataEvent, with fallbacks when none is attached.
 */
package com.dorlalio.takeaways.bean.pay

import org.greenrobot.eventbus.EventBus

/**
 * 支付结果事件
 */
class PayResultEvent {
    companion object {
        const val PAY_RESULT_COMPLETE = 1
        const val PAY_RESULT_SUCCESS = 0
        const val PAY_RESULT_CANCEL = -1
        const val PAY_RESULT_UN_KNOW = 2
        const val PAY_RESULT_ERROR = -2

        //        支付结果(占位)
        const val PAY_RESULT_NO_PAY = -99

        /**
         * status defaults to success, so a caller reporting any other outcome must pass it
         * explicitly; message has no default.
         */
        fun post(
            payDataEvent: PayDataEvent,
            status: Int = PAY_RESULT_SUCCESS,
            message: String,
            errorCode: String? = null,
        ) {
            EventBus.getDefault().post(PayResultEvent().apply {
                this.mPayDataEvent = payDataEvent
                this.status = status
                this.message = message
                this.errorCode = errorCode
            })
        }

    }

    var mPayDataEvent: PayDataEvent? = null
    var status: Int = 0
    var errorCode: String? = null
    var message: String = ""
    val isPayCancel: Boolean
        get() = status == PAY_RESULT_CANCEL

    val isPayError: Boolean
        get() = status == PAY_RESULT_ERROR

    val isNoNeedPay: Boolean
        get() = status == PAY_RESULT_NO_PAY

    val isPaySuccess: Boolean
        get() = status == PAY_RESULT_SUCCESS

    val isPayComplete: Boolean
        get() = status == PAY_RESULT_COMPLETE

    //aba支付
    val isABAPay: Boolean
        get() = getPayChannelType() == 5

    val isUPay: Boolean
        get() = getPayChannelType() == 8

    val isOnePay: Boolean
        get() = getPayChannelType() == 12

    val isAcledaPay: Boolean
        get() = getPayChannelType() == 14

    val orderNo: String
        @JvmName("orderNoValue") get() = getOrderNo()

    fun getOrderNo(): String {
        return mPayDataEvent?.getOrderNo() ?: ""
    }

    /**
     * Without a PayDataEvent the type falls back to 2, which matches none of the channel flags
     * above.
     */
    fun getPayChannelType(): Int {
        return mPayDataEvent?.payChannelType ?: 2
    }

}
