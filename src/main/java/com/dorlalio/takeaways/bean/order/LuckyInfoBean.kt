/*
 * Maps popover_type to lucky-draw popups: 1 makes hasLuckyInfo true, 2 makes hasLuckyInfoPro true,
 * other values neither.
 */
package com.dorlalio.takeaways.bean.order

class LuckyInfoBean() {
    //幸运大抽奖id
    var lottery_id: Int = 0

    //弹窗类型 0-无  1-第一次成功提交订单后 2-第二次及以上成功提交订单后
    var popover_type: Int = 0

    fun hasLuckyInfo(): Boolean {
        return popover_type == 1
    }

    fun hasLuckyInfoPro(): Boolean {
        return popover_type == 2
    }
}
