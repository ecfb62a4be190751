/*
 * Models one coupon for a multi-type list and derives display values from its raw fields. Flag
 * fields are integers where 1 means true, and each Boolean getter compares against 1, so null or
 * any other value reads as false. Nullable amounts fall back to 0.0 in their getters, and the text
 * getters build strings through toResString. Equality prefers a nonzero id and otherwise compares
 * codes.
 */
package com.dorlalio.takeaways.bean.coupons

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.secondFormatTime
import com.dorlalio.takeaways.utils.toResString

class Coupons : MultiItemEntity {
    override val itemType: Int
        get() {
            // Enabled coupons use view type 2 and all others use 1; for example, a null is_enabled
            // gives 1.
            return if (this.isEnabled) 2 else 1
        }

    var id: Int? = null
    var code: String? = null
    var amount: Double = 0.0
    var store_name: String? = null
    var store_id: Int? = 0
    var apps: String? = null

    // 是否允许领取，true:允许；false:不允许
    var is_allowed_receive: Int? = 1
    @JvmName("isAllowedReceiveFn") fun is_allowed_receive() = is_allowed_receive
    @JvmName("setAllowedReceiveFn") fun set_allowed_receive(v: Int?) { is_allowed_receive = v }
    val isAllowedReceive: Boolean get() = this.is_allowed_receive == 1

    // 是否领取，true:已领取；false:未领取
    var is_received: Int? = null
    val isReceived: Boolean get() = this.is_received == 1

    // 是否可用，true:可用；false:不可用
    var is_enabled: Int? = null
    val isEnabled: Boolean get() = this.is_enabled == 1

    // 不可用原因
    var status: Int = 0

    // 优惠券有效期
    var expire: Int = 0

    // 用户限领数量
    var user_limit: Int? = 0

    // 用户剩余可领数量
    var left_limit: Int? = 0

    var currency_code: String? = null

    // 金额满多少可用，0表示无门槛
    var least_amount: Double? = null

    // 过期时间
    var end_time: Long? = 0L

    /**
     * 获取对应 WITH 时间格式的时间值
     * 注意：
     * 如果想直接获取非默认日期格式的值，请直接使用 `secondFormatTime`函数
     * e.g.
     * {@link com.dorlalio.takeaways.utils.secondFormatTime}
     *
     * */
    fun getValidTime(type: String = DorlaLioDateUtils.defaultDateFormat3): String? {
        // A null end_time gives null rather than a formatted string.
        return this.end_time?.secondFormatTime(type)
    }

    /**
     * A null, zero or negative id makes the coupon invalid.
     */
    val isValidCoupon: Boolean get() = (this.id ?: 0) > 0

    /**
     * run makes apps the receiver of the when, so a null or unlisted value gets the generic label.
     */
    val typeValue get() = this.apps.run {
        when (this) {
            ("waimai") -> toResString(R.string.red_packet_type_takeaway)
            ("paotui") -> toResString(R.string.red_packet_type_express)
            else -> toResString(R.string.red_packet_type)
        }
    }

    /**
     * For example, ids 5 and 5 match, ids 0 and 7 match only when their codes match, and ids 5 and
     * 7 fall through to identity. Two null ids also match on the first check, since null differs
     * from 0.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Coupons) {
            if (other.id == this.id
                    && this.id != 0) {
                return true
            }
            if (other.id == 0 && this.id != 0) {
                return other.code == this.code
            }
            if (this.id == 0 && other.id != 0) {
                return other.code == this.code
            }
            if (this.id == 0 && other.id == 0) {
                return other.code == this.code
            }
        }
        return super.equals(other)
    }

    // 商家额外补贴
    var store_amount: Double? = 0.0
    val storeAmount: Double
        get() = this.store_amount ?: 0.0

    // 平台额外补贴
    var platform_amount: Double? = 0.0
    fun getPlatformAmount(): Double {
        return this.platform_amount ?: 0.0
    }

    // 实际金额
    var show_amount: Double? = 0.0
    fun showAmountIsThanAmount(): Boolean {
        // A null show_amount counts as 0.0; for example, 12.0 against an amount of 10.0 returns
        // true.
        return ((this.show_amount ?: 0.0) > this.amount)
    }

    var is_about_to_expire: Int = 0

    var is_new_arrival: Int = 0

    var is_highlight_expire: Int = 0
    fun hasHighLight(): Boolean = this.is_highlight_expire == 1

    val lastAmountDesc get() = this.least_amount.run {
        // Only an exact 0.0 gives the no-threshold text, and a null least_amount takes the else
        // branch.
        if (this == 0.0) {
            toResString(R.string.welfare_no_extra)
        }
        else {
            toResString(R.string.full_use_red_packet, this.formatRateSymbolValue(currency_code))
        }
    }

    fun hasTimeTips(): Boolean = (this.is_about_to_expire == 1 || this.is_new_arrival == 1)
    /**
     * New arrival wins when both flags are 1, and with neither set the tips text is empty.
     */
    val timeTips get() = (if (this.is_new_arrival == 1) {
        toResString(R.string.red_new_arrived)
    }
    else if (this.is_about_to_expire == 1) {
        toResString(R.string.red_soon_expire)
    }
    else {
        ""
    })

    var isDown: Boolean = false
}
