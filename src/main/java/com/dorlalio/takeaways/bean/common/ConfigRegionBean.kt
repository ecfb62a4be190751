/*
 * Holds per-region switches and order thresholds. The private flags are read only through their
 * boolean helpers, each true only at 1.
 */
package com.dorlalio.takeaways.bean.common

class ConfigRegionBean {

    var new_open_home: Int? = 0
    var open_en_home: Int? = 0
    var open_zh_home: Int? = 0
    private var open_order_delivery_status:Int = 0   //是否开启配送layout
    /**
     * Defaults to Double.MAX_VALUE, so a fee can only reach it if the server sends a value.
     */
    var delivery_fee_egt:Double? = Double.MAX_VALUE
    var open_cartpool = 0
    private var open_group_order = 0
    private var open_flash_order = 0
    private var open_airticket_order = 0
    var large_order_money: Double? = 0.0
    var large_order_count: Long? = 0

    var currency_code:String? = null

    fun haveOpenCartPool() = open_cartpool == 1

    fun groupOrderOpen() = open_group_order == 1

    fun expressOrderOpen() = open_flash_order == 1

    fun ticketsOrderOpen() = open_airticket_order == 1

    /**
     * A null threshold falls back to Double.MAX_VALUE, behaving like the unset default.
     */
    fun getLargeDeliveryFee() = if (delivery_fee_egt != null) delivery_fee_egt!! else Double.MAX_VALUE

    fun haseDeliver() = open_order_delivery_status == 1
}
