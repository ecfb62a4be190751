/*
 * Models a flight-ticket order and derives display state from its numeric status and pay type.
 * Each status check compares status, taken as 0 when null, with one code. getStatusTips tests
 * these checks in order to pick a string resource and falls back to the abnormal text. Each check
 * is exposed both as a function and as a property whose JVM getter is renamed so the two do not
 * clash.
 */
package com.dorlalio.takeaways.bean.tickets.order

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.bean.tickets.PaxExpenseInfo
import com.dorlalio.takeaways.utils.toResString

import java.util.ArrayList

class TicketsOrderBean {
    var id: Int? = null
    var order_no: String? = null       //机票主订单号
    var pnr_code: String? = null
    var total_pay_price: Double? = null       //总价
    var status: Int? = null         //状态 1待支付 2出行 3取消 4完成 5异常
    var create_time: Long? = null   //创建时间
    var pay_type: Int? = null


    var flight: ArrayList<OrderFlightItemBean>? = null
    var passenger: ArrayList<PaxExpenseInfo>? = null
    var price: ArrayList<PaxExpenseInfo>? = null

    var leave_fly_time: Long? = null
    var return_fly_time: Long? = null
    var from: FlightItemBean? = null
    var to: FlightItemBean? = null

    var from_place: String? = null
    var to_place: String? = null


    val isWaitPay: Boolean
        @JvmName("isWaitPayValue") get() = isWaitPay()

    fun isWaitPay(): Boolean {
        // This is parsed as (status ?: 0) == 1, because the elvis operator binds tighter than ==,
        // so a null status matches no code.
        return status ?: 0 == 1
    }

    val isCompleted: Boolean
        @JvmName("isCompletedValue") get() = isCompleted()

    fun isCompleted(): Boolean {
        return status ?: 0 == 4
    }

    val isCancel: Boolean
        @JvmName("isCancelValue") get() = isCancel()

    fun isCancel(): Boolean {
        return status ?: 0 == 3
    }

    val isTravel: Boolean
        @JvmName("isTravelValue") get() = isTravel()

    fun isTravel(): Boolean {
        return status ?: 0 == 2
    }

    val isAbnormal: Boolean
        @JvmName("isAbnormalValue") get() = isAbnormal()

    fun isAbnormal(): Boolean {
        return status ?: 0 == 5
    }

    fun getPayTypeName(): String {
        // Cash orders use the app's own on-cash string, and any other pay_type is passed to
        // PayChannel for its name.
        if (pay_type==PayChannel.PAY_CHANNEL_CASH) {
            return R.string.on_cash.toResString()
        }
        return PayChannel.getPayChannelName(pay_type)
    }

    val statusTips: String
        @JvmName("statusTipsValue") get() = getStatusTips()

    fun getStatusTips(): String {
        return when {
            isWaitPay() -> {
                R.string.order_status_wait_pay.toResString()
            }
            isTravel() -> {
                R.string.tickets_status_departure.toResString()
            }
            isCancel() -> {
                R.string.order_status_cancelled.toResString()
            }
            isCompleted() -> {
                R.string.order_status_completed.toResString()
            }
            else -> {
                R.string.tickets_status_abnormal.toResString()
            }
        }
    }

}
