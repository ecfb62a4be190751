/*
 * Adds the chosen and available red packets and coupons to SubmitOrderAmount and derives their
 * store-borne shares for the matching updateAmount overload.
 */
package com.dorlalio.takeaways.bean.submit_order

import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean

class UpdateRedPacketOrCouponResult : SubmitOrderAmount() {
    var coupon: Coupons? = null
    var coupons: ArrayList<Coupons>? = null

    var redpacket: RedPacketBean? = null
    var redpackets: ArrayList<RedPacketBean>? = null

    var redpacket_id:Int? = 0
    var coupon_id:Int? = 0

    //代金券金额
    var code_redpacket_amount:Double = 0.0

    /**
     * 优惠价格-红包店家承担费用
     */
    val redPacketPriceForStoreBear: Double
        get() {
            // Looks up the red packet by redpacket_id in the redpackets list, not in the redpacket
            // field; a null list or no match gives 0.0.
            return redpackets?.let {
                val redpacket = it.find { redpacket ->
                    redpacket.id == redpacket_id
                }
                redpacket?.storeAmount ?: return 0.0
            } ?: return 0.0
        }

    /**
     * 优惠价格-优惠券店家承担费用
     */
    val couponPriceForStoreBear: Double
        get() {
            // Uses the single coupon field, and a null coupon, a null id or an id of 0 or below
            // gives 0.0.
            return if ((coupon?.id ?: 0) > 0) {
                coupon!!.storeAmount
            } else 0.0
        }
}
