/*
 * Holds an order's amounts and keeps them up to date from three sources: the initial SubmitOrder,
 * an OrderDiscount and an UpdateRedPacketOrCouponResult, each copied in by its own updateAmount
 * overload. Only the SubmitOrder overload sets currency_code, and the OrderDiscount overload reads
 * it to compute rate_promotionStoreBear, so the SubmitOrder update should run first. The getters
 * then return values either passed through formatRateValue with currency_code or left raw.
 * getCountVatPrice subtracts the store-borne share of red packets, coupons and promotions from the
 * final amount plus the packing fee.
 */
package com.dorlalio.takeaways.bean.submit_order

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.bean.order.OrderDiscount
import com.dorlalio.takeaways.utils.formatRateValue
import kotlin.math.max

/**
 * 后台下单及费用
 */
open class SubmitOrderAmount {

    /**
     * 汇率符号
     */
    var currency_code: String? = null
    /**
     * 商品费用+包装费+配送费+税费
     */
    var total_final_amount = 0.0
    /**
     * 商品费用+包装费+配送费+税费+
     * 优惠券折扣（折扣+优惠）
     * 商品优惠（用优惠券价格）
     */
    var promotion_final_amount = 0.0
    /**
     * 配送费
     */
    var total_devlivery_fee = 0.0
    /**
     * 应付+包装费用
     */
    var total_amount = 0.0
    /**
     * 优惠券折扣（折扣+优惠）
     * 商品优惠（用优惠券价格）
     */
    var total_save_amount = 0.0
    /**
     * 商品优惠金额
     */
    var discount_save_amount = 0.0
    /**
     * 包装费用
     */
    var total_packing_fee = 0.0
    /**
     * 平台承担费用：红包店家承担的金额
     */
    var redPacketStoreBear = 0.0
    /**
     * 平台承担费用：优惠卷店家承担的金额
     */
    var couponStoreBear = 0.0
    /**
     * 平台承担费用：商品优惠折扣。(店家承担费用)
     */
    var promotionStoreBear = 0.0
    /**
     * 平台承担费用：商品优惠折扣。(店家承担费用)-汇率后
     */
    var rate_promotionStoreBear = 0.0
    /**
     * 不含红包的金额
     */
    var without_redpacket_amount = 0.0
    /**
     * -----------------汇率后价格---------------
     */
    /**
     * 汇率后配送费费用
     */
    var rate_total_devlivery_fee = 0.0


    /**
     * Copies the order's amounts and currency_code, with nullable amounts falling back to 0.0 and
     * total_save_amount taken as is; the store-bear fields are left untouched.
     */
    fun updateAmount(submitOrder: SubmitOrder?) {
        if (submitOrder == null) {
            return
        }
        this.currency_code = submitOrder.currency_code
        this.total_packing_fee = submitOrder.total_packing_fee ?: 0.0
        this.total_amount = submitOrder.total_amount ?: 0.0
        this.total_final_amount = submitOrder.total_final_amount ?: 0.0
        this.discount_save_amount = submitOrder.discount_save_amount ?: 0.0
        this.promotion_final_amount = submitOrder.promotion_final_amount ?: 0.0
        this.total_save_amount = submitOrder.total_save_amount
    }

    /**
     * 优惠价格更新
     */
    fun updateAmount(orderDiscount: OrderDiscount?) {
        if (orderDiscount == null) {
            return
        }
        this.total_packing_fee = orderDiscount.total_packing_fee
        this.total_amount = orderDiscount.total_amount
        this.total_final_amount = orderDiscount.total_final_amount
        this.discount_save_amount = orderDiscount.discount_save_amount
        this.promotion_final_amount = orderDiscount.promotion_final_amount
        this.total_save_amount = orderDiscount.total_save_amount

        // The store-bear shares come from OrderDiscount's own getters. The promotion share is
        // fetched twice, raw and by way of currency_code, which stays null unless the SubmitOrder
        // overload set it.
        this.redPacketStoreBear = orderDiscount.getRedPacketPriceForStoreBear()
        this.couponStoreBear = orderDiscount.getCouponPriceForStoreBear()
        this.promotionStoreBear = orderDiscount.getPromotionsPriceForStoreBear()
        this.rate_promotionStoreBear = orderDiscount.getPromotionsRatePriceForStoreBear(this.currency_code)
        LogUtils.d(this.promotionStoreBear.toString() + ", 装换后" + this.rate_promotionStoreBear)
    }

    /**
     * 优惠价格更新
     */
    fun updateAmount(updateRedPacketOrCouponResult: UpdateRedPacketOrCouponResult?) {
        if (updateRedPacketOrCouponResult == null) {
            return
        }

        // Only the final amounts and the red packet and coupon shares change here. The packing
        // fee, the totals and both promotion shares keep their values from earlier updates, so
        // getCountVatPrice combines this result with the last OrderDiscount.
        this.total_final_amount = updateRedPacketOrCouponResult.total_final_amount
        this.promotion_final_amount = updateRedPacketOrCouponResult.promotion_final_amount
        this.redPacketStoreBear = updateRedPacketOrCouponResult.redPacketPriceForStoreBear
        this.couponStoreBear = updateRedPacketOrCouponResult.couponPriceForStoreBear
    }

    /**
     * 商品费用+包装费+配送费+税费+
     * 优惠券折扣（折扣+优惠）
     * 商品优惠（用优惠券价格）
     * 获取商品消费金额（不加配送费，增值税）
     */
    fun getTotalAmountExceptDeliveryFeeAndVat(ratePrice: Boolean=true): Double {
        var total = promotion_final_amount
        return if (ratePrice) {
            formatRateValue(total, currency_code)
        } else {
            total
        }
    }

    /**
     * 获取配送费
     * @param ratePrice 是否转化为汇率价格
     * @return 配送费
     */
    fun getDevliveryFee(ratePrice: Boolean=true): Double {
        // The rate path returns the separately stored rate field rather than passing
        // total_devlivery_fee through formatRateValue.
        return if (ratePrice) {
            rate_total_devlivery_fee
        } else {
            total_devlivery_fee
        }
    }


    /**
     * 总额+包装费-店家承担费用，保留两位小数
     * @param ratePrice 是否转化为汇率价格
     */
    fun getCountVatPrice(ratePrice: Boolean=true): Double {
        if (ratePrice) {
            // The final amount and the packing fee each go through formatRateValue before they are
            // summed; the rate store-bear total is then subtracted and the result rounded to 2
            // digits. For example, converted values of 20.00 and 1.50 with a store-bear total of
            // 3.00 give 18.50.
            var a = formatRateValue(this.total_final_amount, currency_code)
            var b = formatRateValue(this.total_packing_fee, currency_code)
            var c = OperationUtils.sum(a, b)
            return OperationUtils.formatDigits(OperationUtils.sub(c, getStoreBearAmount(true)), 2)
        } else {
            // The raw path sums and subtracts the stored values without formatRateValue, then
            // rounds to 2 digits.
            var c = OperationUtils.sum(this.total_final_amount, this.total_packing_fee)
            return if (ratePrice) {
                formatRateValue(
                    OperationUtils.sub(c, getStoreBearAmount(false)),
                    currency_code
                )
            } else {
                OperationUtils.formatDigits(OperationUtils.sub(c, getStoreBearAmount(false)), 2)
            }
        }
    }

    /**
     * 获取平台承担费用：店家承担的费用
     * @param ratePrice 是否转化为汇率价格
     */
    private fun getStoreBearAmount(ratePrice: Boolean=true): Double {
        var a = 0.0
        if (ratePrice) {
            // The red packet and coupon shares go through formatRateValue here, but
            // rate_promotionStoreBear is used as stored by the OrderDiscount update.
            var b = OperationUtils.sum(formatRateValue(redPacketStoreBear, currency_code),
                formatRateValue(couponStoreBear, currency_code))
            a = OperationUtils.sum(b, rate_promotionStoreBear)
        } else {
            var b = OperationUtils.sum(redPacketStoreBear, couponStoreBear)
            a = OperationUtils.sum(b, promotionStoreBear)
        }
        // A negative combined share is clamped to 0.0 so it never raises the price. For example,
        // shares of 2.0, 3.0 and -6.0 sum to -1.0 and return 0.0.
        return max(0.0, a)
    }


}
