/*
 * Holds app-wide settings from the backend. Most integer flags count as enabled only at 1, and any
 * other value reads as off through their helper methods.
 */
package com.dorlalio.takeaways.bean.common

class ConfigBean {
    var banner_rotation_time = 5
    /**
     * The two timeouts are floats, and their units are not defined in this class.
     */
    var user_order_timeout = 10F
    var store_order_timeout = 30F
    var phone: MultiStringBean? = null
    var open_customer_service = 1  // 是否开启客服
    var show_store_images = 1    // 店铺详情后台返回值（轮播图）
    /**
     * Read directly, since no helper wraps it.
     */
    var client_moving_range = 0  // 配送范围
    var open_client_user_address = 1 //是否支持直接设定地址
    var allow_user_apply_store = 0  //是否开放门店申请
    var meiqia_key: String? = null  //美洽key
    var user_talk_tool_set = 0  // 判断是需要聊天工具
    var disable_self_take = 0 //是否支持自提
    var push_channel = 0 //0:使用极光推送  1:使用腾讯云推送
    var allow_user_change_currency = 1  //是否支持多币种选择
    var overTime = 1  // 默认支持超时补贴
    var store_after_sale_time = 360  // 商家售后时间

    fun hasApplyStoreShow(): Boolean {
        return allow_user_apply_store == 1
    }

    fun customerServiceShow(): Boolean {
        return open_customer_service == 1
    }

    fun showStoreEnvironment(): Boolean {
        return show_store_images == 1
    }

    fun haveDisableSelf(): Boolean {
        return disable_self_take == 1
    }

    fun customerCurrency(): Boolean {
        return allow_user_change_currency == 1
    }

    fun showStoreAddress(): Boolean {
        return open_client_user_address == 1
    }

    /**
     * push_channel values other than 0 or 1 make both isJPush and isTpns false.
     */
    fun isJPush() = push_channel == 0

    fun isTpns() = push_channel == 1

    fun isOverTime() = overTime == 1
}
