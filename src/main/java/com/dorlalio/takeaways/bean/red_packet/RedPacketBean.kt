/*
 * Holds one red packet's amounts, limits, time ranges and display flags, and derives display
 * strings from them through toResString and date and currency helpers. Each derived value is read
 * from the current fields, so no call order is needed. Equality and hashing use only id, so
 * packets with the same id count as one in sets and maps, and changing id after insertion breaks
 * hash lookups.
 */
package com.dorlalio.takeaways.bean.red_packet

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.secondFormatTime
import com.dorlalio.takeaways.utils.toResString

class RedPacketBean() {

    var id:Int? = null  // id

    var status:Int? = null  // 状态

    var title: MultiStringBean? = null // 名称

    var amount:Double = 0.0 // 可使用金额

    var store_amount:Double = 0.0 // 商家可使用金额

    var store_id:Int? = null // 商户id

    var usable_range:Int? = null // 使用范围

    var relate_store_type: Int? = null // 属于的店铺类型的id

    var least_amount: Double = 0.0 // 红包使用的最低消费金额，0代表不限制

    var expire:Int = 0

    var start_time:Long = 0 // 开始时间

    var end_time:Long = 0 // 结束时间

    var time_limits: List<PeriodTime>? = null // 红包时间段

    var timezone:String? = null // 时区

    var left_limit: Int = 0 // 剩余使用量

    var apps:String? = null // 使用平台：waimai，paotui

    var platform_amount: Double? = 0.0  // 平台提供红包金额

    var type:Int? = 0 // 红包类型

    var is_about_to_expire: Int = 0 // 1: 显示"快到期"的标签, 0不用显示

    var is_new_arrival: Int = 0 // 1: 显示"新到账"的标签, 0不用显示

    var is_highlight_expire: Int = 0 // 1: 要亮显

    var currency_code: String? = null // 货币代码

    var show_amount: Double? = 0.0 // 后台显示的金额

    var city_name:String? = null  // 站点城市

    var customTtitle:String? = null  // 自定义标题

    var isDown:Boolean = false

    constructor(redPacketId: Int) : this() {
        id = redPacketId
    }

    fun hasTimeTips(): Boolean {
        return is_about_to_expire == 1 || is_new_arrival == 1
    }

    val timeTips: String
        @JvmName("timeTipsValue") get() = getTimeTips()

    /**
     * New arrival wins when both flags are 1; with neither set the result is an empty string,
     * matching hasTimeTips() returning false.
     */
    fun getTimeTips(): String {
        return if (is_new_arrival == 1) {
            toResString(R.string.red_new_arrived)
        } else if (is_about_to_expire == 1) {
            toResString(R.string.red_soon_expire)
        } else {
            ""
        }
    }

    fun hasHighLight(): Boolean {
        return is_highlight_expire == 1
    }

    // 有效日期
    fun getValidTime(type:String = DorlaLioDateUtils.defaultDateFormat3):String {

        // Only end_time is formatted; start_time plays no part in this text.
        return end_time.secondFormatTime( type )

    }

    val validDate: String
        @JvmName("validDateValue") get() = getValidDate()

    // 有效日期
    fun getValidDate():String {
        // Only the first entry of time_limits is used, joined as start-end; later periods are
        // ignored, and a null or empty list gives an empty string.
        val time = time_limits
        return if(time.isNullOrEmpty()){
            ""
        }else{
            DorlaLioDateUtils.secondToDateSte(time.get(0).period_start) + "-" + DorlaLioDateUtils.secondToDateSte(time.get(0).period_end)
        }
    }
    val lastAmountDesc: String
        @JvmName("lastAmountDescValue") get() = getLastAmountDesc()

    /**
     * 满可用
     */
    fun getLastAmountDesc(): String {
        // Exactly 0.0 selects the no-threshold text; any other value, even a negative one, is
        // formatted with currency_code into the threshold text.
        return if (least_amount == 0.0) {
            toResString(R.string.welfare_no_extra)
        } else {
            toResString(R.string.full_use_red_packet, least_amount.formatRateSymbolValue(currency_code, false))
        }
    }

    val scopeCity: String
        @JvmName("scopeCityValue") get() = getScopeCity()

    fun getScopeCity():String {
        // A null or empty city name falls back to the whole-station text; otherwise the city name
        // is followed directly by the common-use text.
        return if(city_name.isNullOrEmpty()){
            toResString(R.string.title_whole_station)
        }else{
            city_name+ toResString(R.string.red_common_use)
        }
    }
    fun isCanUse():Boolean {
        return true
    }

    fun isNoUseRedPacket():Boolean {
        // A null id is not the no-use packet; only id 0 matches.
        return id != null && id == DEFAULT_RES_PACKET_ID
    }

    fun isValidRedPacket(): Boolean {
        // A null id counts as 0, so null, 0 and negative ids are all invalid; id 0 is thus both
        // the no-use packet and invalid.
        return (id ?: 0) > 0
    }

    val typeValue: String
        @JvmName("typeValueValue") get() = getTypeValue()

    fun getTypeValue(): String {
        // Matches apps exactly; null or any other value, including a string that names both
        // platforms, gets the generic type text.
        return when (apps){
            "waimai" -> {
                toResString(R.string.red_packet_type_takeaway)
            }
            "paotui" -> {
                toResString(R.string.red_packet_type_express)
            }
            else -> {
                toResString(R.string.red_packet_type)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two packets with null ids are equal here; any other kind of object falls back to
        // identity comparison.
        if (other is RedPacketBean) {
            return other.id == this.id
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    fun showAmountIsThanAmount():Boolean {
        // A null show_amount counts as 0.0, and the comparison is strict: show 10 against amount 8
        // is true, while 8 against 8 is false.
        val a = show_amount?.let {
            it
        } ?: 0.0
        return a > amount
    }

    val title_2: String?
        @JvmName("title_2Value") get() = getTitle_2()

    fun getTitle_2(): String? {
        // Types 1, 5, 6, 7 and 9 get fixed titles; any other type, including null and TYPE_LUCKY,
        // uses the text of title, which is null when title is null.
        return when(type) {
            TYPE_RECHARGE -> {
                toResString(R.string.red_title_recharge)
            }
            TYPE_INVITATION -> {
                toResString(R.string.red_title_invitation)
            }
            TYPE_INVITATION_REGISTER,TYPE_INVITATION_REGISTER_2 -> {
                toResString(R.string.red_title_regisiter)
            }
            TYPE_TIMING -> {
                toResString(R.string.red_title_timing)
            }
            else -> {
                title?.getCurrentText()
            }
        }
    }

    fun getPlatformAmount(): Double {
        return platform_amount ?: 0.0
    }

    val storeAmount: Double
        get() = store_amount ?: 0.0

    companion object {

        const val DEFAULT_RES_PACKET_ID:Int = 0

        const val TYPE_LUCKY = 13 // 幸运红包

        const val TYPE_RECHARGE = 1 // 充值类型

        const val TYPE_INVITATION = 5 // 邀请红包

        const val TYPE_INVITATION_REGISTER = 6 // 邀请注册

        const val TYPE_INVITATION_REGISTER_2 = 7

        const val TYPE_TIMING = 9 // 连续下单

        /**
         * 默认可用 商家可用
         */
        const val USER_TYPE_DEFAULT = 0

        /**
         * 指定商家可用
         */
        const val USER_TYPE_STORE = 1

        /**
         * 指定商家列表可用
         */
        const val USER_TYPE_STORE_LIST = 2

    }
}
