/*
 * Extends the submit-order amount bean with the red packets, coupons and promotions offered for an
 * order, plus the ids of the chosen coupon and red packet. The store-share getters find the chosen
 * red packet and coupon by id in their lists and take their storeAmount. They also total the
 * storeAmount of type 1 and type 2 promotions. getDiscountForStoreBear adds these three figures,
 * and a rate-converted promotion total rounds its result to two digits.
 */
package com.dorlalio.takeaways.bean.order

import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.submit_order.SubmitOrderAmount
import com.dorlalio.takeaways.utils.formatRateValue

/**
 * @Description: 订单优惠
 */
class OrderDiscount : SubmitOrderAmount() {
    //优惠券ID
    var coupon_id: Int? = null

    //token券
    var code_redpacket_amount: Double = 0.0

    var redpacket_id: Int? = null

    //红包
    var redpackets: ArrayList<RedPacketBean>? = null

    //优惠券
    var coupons: java.util.ArrayList<Coupons>? = null

    //优惠活动
    var promotions: ArrayList<PromotionBase>? = null


    /**
     * Returns the first promotion with a matching type, or null when none matches or the list is
     * null.
     */
    fun  getPromotionItemByType(type: Int): PromotionBase? {
        return promotions?.find {
            it.type == type
        }
    }

    /**
     * 历史订单，重购，优惠金额（包含满减、券）
     */
    private fun getDiscountForStoreBear(): Double {
        val redPacketAndCoupon = OperationUtils.sum(getRedPacketPriceForStoreBear(), getCouponPriceForStoreBear())
        return OperationUtils.sum(redPacketAndCoupon, getPromotionsPriceForStoreBear())
    }

    //红包商家出资
    fun getRedPacketPriceForStoreBear(): Double {
        //是否存在红包且使用
        return redpackets?.find { item -> item.id == redpacket_id }?.storeAmount ?: 0.0
    }

    /**
     * Yields 0.0 when coupons is null or no coupon's id equals coupon_id; only the first match
     * counts.
     */
    fun getCouponPriceForStoreBear(): Double {
        //是否存在优惠券且使用
        return coupons?.find { item -> item.id == coupon_id }?.storeAmount ?: 0.0
    }

    //优惠活动商家出资
    fun getPromotionsPriceForStoreBear(): Double {
        var result: Double = 0.0
        if (promotions != null) {
            var index = 0
            for (item in promotions!!) {
                // Only types 1 and 2 add to the total; for example, store amounts 3.0 (type 1),
                // 2.0 (type 2) and 5.0 (type 3) give 5.0.
                when (item.type) {
                    1 -> {
                        //满减
                        result =
                            OperationUtils.sum(result, item.storeAmount)
                    }

                    2 -> {
                        //赠品
                        result =
                            OperationUtils.sum(result, item.storeAmount)
                    }
                }
                index++
            }
        }
        return result
    }

    /**
     * Uses the same type filter as getPromotionsPriceForStoreBear; current is passed to
     * formatRateValue for every counted amount.
     */
    fun getPromotionsRatePriceForStoreBear(current :String?): Double {
        var result: Double = 0.0
        if (promotions != null) {
            var index = 0
            for (item in promotions!!) {
                // Each amount is converted with current before adding,
                // and the result is rounded to two digits.
                when (item.type) {
                    1 -> {
                        //满减
                        result = OperationUtils.sum(result, item.storeAmount.formatRateValue(current))
                    }

                    2 -> {
                        //赠品
                        result = OperationUtils.sum(result, item.storeAmount.formatRateValue(current))
                    }
                }
                index++
            }
        }
        return OperationUtils.formatDigits(result,2)
    }

}
