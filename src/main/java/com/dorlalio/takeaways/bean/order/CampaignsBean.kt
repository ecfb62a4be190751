package com.dorlalio.takeaways.bean.order

import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.bean.store.PromotionBase

/**
 * @Description: 活动信息
 */
class CampaignsBean {
    //满减
    var promotions: ArrayList<PromotionBase>? = null

    //优惠券
    var coupon: Coupons? = null

    //token券
    var redpacket: RedPacketBean? = null

    //活动总金额
    var total_amount: Double? = 0.0

    //实际支付总金额
    var total_final_amount: Double? = 0.0

    //活动优惠金额
    var total_save_amount: Double? = 0.0

    //促活活动--广播红包
    var campaign: ShareInfoBean? = null

    // 促活活动--立减（百元立减）
    var amount: Double? = null
}
