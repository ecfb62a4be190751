/*
 * Turns the numeric codes of an order progress entry into localized labels for display.
 * formatStatusName maps status to a label. It passes the cancel code 16 and the refund codes
 * 131072 and 262144 on to formatCancelName and formatRefundName, which also read cancel_type,
 * refund_status and content. formatExpressStatusName maps the same status onto a shorter set of
 * labels. Any code with no case falls back to the number's text, which is "null" when status is
 * null.
 */
package com.dorlalio.takeaways.bean.order

import com.blankj.utilcode.util.TimeUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.isStatus
import com.dorlalio.takeaways.utils.toResString

class OrderStatus {

    fun formatTime(): String {
        // create_time holds seconds, and multiplying by 1000 gives the milliseconds TimeUtils
        // expects. For example, 1 becomes 1000.
        return TimeUtils.millis2String(create_time * 1000, DorlaLioDateUtils.defaultDateFormat)
    }

    fun formatStatusName(): String? {
        var name: String? = null
        when (status) {
            1 -> name = R.string.status_order_submit.toResString()
            2 -> name = R.string.status_order_paid.toResString()
            8 -> name = R.string.status_order_completed.toResString()
            16 -> {
                name = formatCancelName()
            }
            32 -> {
                name = R.string.status_waiting_accept.toResString()
            }
            64 -> {
                name = R.string.status_has_accept.toResString()
            }
            128 -> {
                name = R.string.status_apply.toResString()
            }
            256 -> {
                name = R.string.status_ready.toResString()
            }
            512 -> {
                name = R.string.status_waiting_rider_accept.toResString()
            }
            1024 -> {
                name = R.string.status_rider_has_accept.toResString()
            }
            4096 -> name = R.string.status_rider_arrive_shop.toResString()
            8192 -> {
                // For 8192 and 65536, business delivery picks the shop label. Any other
                // delivery_type, null included, picks the rider label.
                name = if (delivery_type == DorlaLioConstant.ORDER_DELIVERY_BUSINESS) {
                    R.string.status_shop_dellivering.toResString()
                } else {
                    R.string.status_rider_pick_up.toResString()
                }
            }
            65536 -> {
                name = if (delivery_type == DorlaLioConstant.ORDER_DELIVERY_BUSINESS) {
                    R.string.status_shop_arrived.toResString()
                } else {
                    R.string.status_rider_arrived.toResString()
                }
            }
            // Both refund codes share one label path. 262144 changes the label only when
            // refund_status is 4.
            131072,
            262144 -> {
                name = formatRefundName()
            }
            16384 -> {
                name = R.string.status_ask_service.toResString()
            }
            else -> {
                name = status.toString()
            }
        }
        return name
    }

    /**
     * The order of the tests matters: the exact matches for 2 and 4 come before the isStatus
     * checks, so those two values never reach them. Anything no branch matches gets the generic
     * reason label.
     */
    private fun formatCancelName(): String? {
        return if (cancel_type == 2) {
            R.string.status_orrder_cancel_user.toResString()
        } else if (cancel_type.isStatus(1, 2)) {
            R.string.status_order_cancel_time_out_pay.toResString()
        } else if (cancel_type == 4) {
            R.string.status_order_cancel_reason.toResString()
        } else if (cancel_type.isStatus(1, 4)) {
            R.string.status_order_cancel_time_out_accept.toResString()
        } else {
            R.string.status_order_cancel_reason.toResString()
        }
    }

    private fun formatRefundName(): String? {
        var name: String? = null
        // Labels for refund_status 1 and 2 also depend on who applied, read from content's
        // refund_user_type (1 is the user, 2 the shop). A null content or any other type falls
        // back to the status number.
        when (refund_status) {
            1 -> {
                name = when (content?.refund_user_type) {
                    1 -> // 用户申请
                        R.string.status_refund_applying.toResString()
                    2 -> // 商家申请
                        R.string.status_refund_shop.toResString()
                    else -> status.toString()
                }
            }
            2 -> {
                name = when (content?.refund_user_type) {
                    1 -> // 用户申请,商家同意
                        R.string.status_refund_agree_shop.toResString()
                    2 -> // 商家申请
                        R.string.status_refund_shop.toResString()
                    else -> status.toString()
                }
            }
            8 -> name = R.string.status_refund_refuse_shop.toResString()
            4 -> {
                // With status 262144, an empty or null admin_name picks the second "platform
                // agreed" label. Every other status takes the first one.
                name = if (status == 262144) {
                    if (content?.admin_name.isNullOrEmpty()) { //平台同意2
                        R.string.status_refund_agree_plat2.toResString()
                    } else {
                        R.string.status_refund_agree_plat.toResString()
                    }
                } else {
                    R.string.status_refund_agree_plat.toResString()
                }
            }
            16 -> name = R.string.status_refund_refuse_plat.toResString()
            32 -> name = R.string.status_refund_cancel.toResString()
            64 -> name = R.string.refund_complete.toResString()
            128 -> name = R.string.status_refund_cancel_plat.toResString()
            else -> name = status.toString()
        }
        return name
    }

    var status: Int? = null

    var delivery_type: Int? = null

    var refund_status: Int? = null

    var create_time: Long = 0

    var cancel_type: Int? = null

    var reason: MultiStringBean? = null

    var content: ProgressContentBean? = null

    fun formatExpressStatusName(): String? {
        // A value of 0 marks no match, and the nameRes > 0 test below then picks the number's
        // text. For example, 128 and 16384 have labels in formatStatusName but show as digits
        // here.
        val nameRes = when (status) {
            2, 32, 64, 256, 512 -> R.string.status_order_wait_accept
            8 -> R.string.status_order_completed
            16 -> R.string.status_order_canceled
            1024 -> R.string.status_order_accepted
            4096 -> R.string.status_order_picking
            8192 -> R.string.status_order_delivering
            65536 -> R.string.status_order_delivered
            1 -> R.string.status_order_submit2
            else -> 0
        }
        return if (nameRes > 0) {
            nameRes.toResString()
        } else {
            status.toString()
        }
    }
}
