/*
 * Models one store promotion as a Parcelable bean whose mostly nullable fields hold the raw
 * thresholds, amounts and display texts for that promotion. The `type` code, matched against the
 * companion constants, drives every decision. The predicate methods classify it, calculateCostFree
 * turns it into a delivery-fee figure once the order total reaches the threshold, and
 * getPromotionTitle builds a localized text from amounts converted with formatRateValue and the
 * promotion's currency_code. getPromotionTag and the companion's buildItemView reuse that title.
 * The parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.dorlalio.takeaways.bean.store

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.module.store.view.CampaignsItemView
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.stripZerosValue
import com.dorlalio.takeaways.utils.toResString

class PromotionBase() : Parcelable {

    /**
     * Kind of promotion, compared with the TYPE_ constants; a null or unlisted value matches no
     * predicate and falls into the else branches below.
     */
    var type: Int? = 0
    var first_quantity: Int? = 0
    /**
     * Only the value 0 makes isReduceAmount true; a null counts as not 0, so it is treated like a
     * percentage discount.
     */
    var is_percent: Int? = 0
    var store_amount: Double? = 0.0
    var platform_amount: Double? = 0.0
    /**
     * Only 1 enables the item tag in getPromotionTag; null is treated as 0.
     */
    var is_favorable: Int? = 0
    var full_amount: Double? = 0.0
    var show_amount: Double? = 0.0
    /**
     * Main value of the promotion: a rate for percentage discounts (see
     * getPromotionDiscountAmount), otherwise a money amount such as a fee cap or reduction.
     */
    var amount: Double = 0.0
    /**
     * Order total the promotion requires; calculateCostFree returns 0.0 below it, and a value of 0
     * or less selects the no-threshold wording in titles.
     */
    var least_amount: Double = 0.0
    var currency_code: String? = null
    var title: MultiStringBean? = null
    /**
     * When non-empty, getPromotionTitle returns it unchanged and skips all type-based formatting.
     */
    var customTitle: String? = null
    /**
     * Titles show this instead of amount when it is greater than 0.0.
     */
    var oldAmount = 0.0   // 记录原价
    var least_quantity: Int?=null
    var collected_num:Int=0
    var full_num:Int?=null
    var coupon_id: Int = 0
    /**
     * For TYPE_PLATFORM_FREIGHT, exactly 0.0 selects free-delivery wording; null leaves the price
     * text in titles as null.
     */
    var user_amount: Double? = null
    var free_shipping: Int? = null

    //是否是discount
    fun isDiscount(): Boolean {
        return type == TYPE_DISCOUNT
    }

    //is_percent 为 0 时按金额减免
    fun isReduceAmount(): Boolean {
        return is_percent == 0
    }

    /**
     * The JvmName gives this getter a different JVM name from the same-named function below, which
     * would otherwise clash with the getter's default name isBelongDeliveryFee().
     */
    val isBelongDeliveryFee: Boolean
        @JvmName("isBelongDeliveryFeeValue") get() = isBelongDeliveryFee()

    //是否属于配送费类优惠
    fun isBelongDeliveryFee(): Boolean {
        // These are the same five types that calculateCostFree handles with their own branches.
        return isCostFree() || isCost() || isFreightFreeKm() || isFreightKm() || isPlatformFreight()
    }

    //是否是免配送费
    fun isCostFree(): Boolean {
        return type == TYPE_COST_FREE
    }

    //是否是配送费减免
    fun isCost(): Boolean {
        return type == TYPE_COST
    }

    val isShowTagInItem: Boolean
        @JvmName("isShowTagInItemValue") get() = isShowTagInItem()

    /**
     * 判断商品item是否显示标签
     */
    fun isShowTagInItem(): Boolean {
        return (is_favorable ?: 0) == 1
    }

    val isPlatformFreight: Boolean
        @JvmName("isPlatformFreightValue") get() = isPlatformFreight()

    /**
     * 是否是平台配送费优惠活动
     */
    fun isPlatformFreight(): Boolean {
        return type == TYPE_PLATFORM_FREIGHT
    }

    /**
     * 是否是按公里配送费优惠活动
     */
    fun isFreightKm(): Boolean {
        return type == TYPE_FREIGHT_KM
    }

    /**
     * 是否是按公里免配送费活动
     */
    fun isFreightFreeKm(): Boolean {
        return type == TYPE_FREIGHT_FREE_KM
    }

    /**
     * 获取最低金额
     */
    fun getLeastAmount(currency: Boolean = true): Double {
        // With currency true the stored value is passed through formatRateValue for currency_code;
        // pass false to get the raw stored number.
        return if (currency) least_amount.formatRateValue(currency_code)
        else least_amount
    }


    fun getAmount(currency: Boolean = true): Double {
        return if (currency) amount.formatRateValue(currency_code)
        else amount
    }

    fun getUserAmount(currency: Boolean = true): Double {
        return if (currency) (user_amount ?: 0.0).formatRateValue(currency_code)
        else user_amount ?: 0.0
    }


    /**
     * Works out a delivery-fee figure for this promotion. rateValue picks converted or raw
     * thresholds and amounts, so totalAmount and oldDeliveryFree must be in the same units.
     * Example with a fee of 5.0 and an amount of 3.0: TYPE_COST gives 3.0, TYPE_PLATFORM_FREIGHT
     * gives 2.0, TYPE_COST_FREE gives 5.0, and a non-delivery type gives 0.0.
     */
    fun calculateCostFree(oldDeliveryFree: Double, totalAmount: Double, rateValue: Boolean): Double {
        // The comparison is strict, so a total exactly equal to the threshold still qualifies.
        if (totalAmount < getLeastAmount(rateValue)) {
            return 0.0
        }

        var deliveryFree = oldDeliveryFree
        // Free delivery leaves the full incoming fee as the result.
        if (isCostFree()) {

        } else if (isCost()) {
            // The result is capped at the fee, so a reduction larger than the fee never exceeds
            // it.
            deliveryFree = Math.min(deliveryFree, getAmount(rateValue))

        } else if (isPlatformFreight()) {
            // The platform amount is taken off the fee, and the result is clamped so it never
            // drops below 0.0.
            deliveryFree = Math.max(0.0, OperationUtils.sub(deliveryFree, getAmount(rateValue)))

        } else if (isFreightKm()) {
            deliveryFree = Math.min(deliveryFree, getAmount(rateValue))
        } else if (isFreightFreeKm()) {
            deliveryFree = Math.min(deliveryFree, getAmount(rateValue))
        } else {
            deliveryFree = 0.0
        }

        return deliveryFree
    }

    /**
     * Returns customTitle if set; otherwise formats the text for the type, in short form when
     * isShort is true. Returns null for TYPE_NEW_STORE, and for kilometre and unknown types
     * without title text.
     */
    fun getPromotionTitle(isShort: Boolean = false): String? {
        if (customTitle.isNullOrEmpty().not()) {
            return customTitle
        }

        // Computed up front even though many branches ignore it; these three descriptions feed the
        // resource string arguments below.
        var amountDesc = addCurrencySymbol(least_amount.formatRateValue(currency_code), getCurrentCurrencyCode(this), false)
        // discountDesc prefers oldAmount when positive; for example, oldAmount 10.0 and amount 8.0
        // show 10.0.
        var discountDesc = addCurrencySymbol((if (oldAmount > 0.0) oldAmount else amount).formatRateValue(currency_code), getCurrentCurrencyCode(this), false)
        // Stays null when user_amount is null, so the platform-freight strings then receive a null
        // argument.
        var itemPrice: String? = user_amount?.run {
            addCurrencySymbol(this.formatRateValue(currency_code), getCurrentCurrencyCode(this@PromotionBase), false)
        }

        return when (type) {
            TYPE_FIRST_ORDER -> {
                // First-order titles show show_amount when it is larger. For example, an amount of
                // 5.0 with a show_amount of 8.0 shows 8.0.
                if (show_amount != null && show_amount!! > amount) {
                    discountDesc = addCurrencySymbol(show_amount!!.formatRateValue(currency_code), getCurrentCurrencyCode(this), false)
                }
                if (isShort) {
                    toResString(R.string.promotion_first_order_discount_short, discountDesc)
                } else {
                    toResString(R.string.promotion_first_order_discount, discountDesc)
                }
            }
            TYPE_FULL_REDUCTION -> {
                if (isShort) {
                    toResString(R.string.promotion_full_reduction_short, amountDesc, discountDesc)
                } else {
                    toResString(R.string.promotion_full_reduction, amountDesc, discountDesc)
                }
            }
            TYPE_FULL_REBATE -> {
                if (isShort) {
                    toResString(R.string.promotion_full_rebate_short, discountDesc)
                } else {
                    // Unlike the other descriptions, this one passes currency_code directly rather
                    // than getCurrentCurrencyCode(this).
                    val seconderAmount = full_amount?.run {
                        addCurrencySymbol(this.formatRateValue(currency_code), currency_code, false)
                    }
                    toResString(R.string.promotion_full_rebate, seconderAmount, amountDesc, discountDesc)
                }
            }
            TYPE_REDUCE_COUPON -> {
                if (isShort) {
                    toResString(R.string.promotion_reduce_coupon_short, discountDesc)
                } else {
                    toResString(R.string.promotion_reduce_coupon, discountDesc)
                }
            }
            // Both forms yield null, so a new-store promotion has no generated title.
            TYPE_NEW_STORE -> {
                if (isShort) {
                    null
                } else null
            }
            TYPE_DISCOUNT -> {
                // Formatted before the branch even when only the reduce-amount strings are used.
                var discountAmount = getPromotionDiscountAmount()
                if (isShort) {

                    if (isReduceAmount()) {
                        toResString(R.string.promotion_discount_reduce_short)
                    } else {
                        toResString(R.string.product_discount_title, discountAmount)
                    }
                } else {
                    // The long form prefers the server-supplied title text; the short form never
                    // uses it.
                    if (title?.getCurrentText().isNullOrEmpty().not()) {
                        title?.getCurrentText()
                    } else if (isReduceAmount()) {
                        toResString(R.string.promotion_discount_reduce)
                    } else {
                        toResString(R.string.product_discount_title, discountAmount)
                    }
                }
            }
            TYPE_COST -> {
                if (isShort) {
                    toResString(R.string.promotion_cost_short)
                } else if (least_amount <= 0) {
                    toResString(R.string.promotion_cost2, discountDesc)
                } else {
                    toResString(R.string.promotion_cost, amountDesc, discountDesc)
                }
            }
            TYPE_COST_FREE -> {
                if (isShort) {
                    toResString(R.string.promotion_cost_free_short)
                } else if (least_amount <= 0) {
                    toResString(R.string.promotion_cost_free2)
                } else {
                    toResString(R.string.promotion_cost_free, amountDesc)
                }
            }
            TYPE_ORDER_RED_PACKET -> {
                title?.getCurrentText()

            }
            TYPE_RED_PACK -> {
                toResString(R.string.red_packet)
            }
            TYPE_COUPON -> {
                toResString(R.string.coupons)
            }
            TYPE_COLLECTION_ORDER -> {
                // least_quantity is the count argument and discountDesc the amount argument.
                toResString(R.string.promotion_collection, least_quantity.toString(), discountDesc)
            }
            TYPE_PLATFORM_FREIGHT -> {
                // A null user_amount is not equal to 0.0, so it goes to the price wording in the
                // else branch.
                if (user_amount == 0.0) {
                    if (least_amount == 0.0) {// 费用不限
                        if (isShort) {
                            toResString(R.string.promotion_cost_free_short)
                        } else toResString(R.string.promotion_cost_free2)
                    } else {// 费用受限
                        if (isShort) {
                            toResString(R.string.promotion_cost_free_short)
                        } else toResString(R.string.promotion_cost_free, amountDesc)
                    }
                } else {
                    // With no threshold, the long form also uses the short string, since there is
                    // no threshold to mention.
                    if (least_amount == 0.0) {// 费用不限
                        toResString(R.string.promotion_platform_freight_short, itemPrice)
                    } else {// 费用受限
                        if (isShort) {
                            toResString(R.string.promotion_platform_freight_short, itemPrice)
                        } else toResString(R.string.promotion_platform_freight, amountDesc, itemPrice)
                    }
                }
            }
            // Kilometre-based types have no built-in wording and rely entirely on the title text.
            TYPE_FREIGHT_KM -> if (title?.getCurrentText().isNullOrEmpty().not()) {
                title?.getCurrentText()
            } else null
            TYPE_FREIGHT_FREE_KM ->if (title?.getCurrentText().isNullOrEmpty().not()) {
                title?.getCurrentText()
            } else null
            else ->if (title?.getCurrentText().isNullOrEmpty().not()) title?.getCurrentText() else null
        }

    }

    /**
     * In Chinese locales the amount is shown to one decimal as a zhe-style rate. Elsewhere it
     * becomes a percentage off: amount 8.5 is divided by 10 to 0.85, then 1 - 0.85 = 0.15 gives
     * "15%".
     */
    private fun getPromotionDiscountAmount(): String {
        var discountAmount: String
        if (isZh(this)) {
            discountAmount = OperationUtils.formatDigits(amount, 1).toString()
        } else {
            var discount = OperationUtils.divide(amount, 10.0, 2)
            discountAmount = "${OperationUtils.sub(1.0, discount.toDouble()).let { it * 100 }.stripZerosValue()}%"
        }
        return discountAmount
    }

    /**
     * 获取商品标签的显示文案
     */
    fun getPromotionTag(): String? {
        // Items show a tag only when is_favorable is 1.
        if (!isShowTagInItem()) {
            return null
        }

        // Percentage discounts join the discount figure, a space and the "off" text; every other
        // type uses the short title, which can be null.
        return if (isDiscount() && !isReduceAmount()) {
            getPromotionDiscountAmount() + toResString(R.string.space) + toResString(R.string.promotion_discount_off)
        } else if (isCostFree()) {
            getPromotionTitle(true)
        } else {
            getPromotionTitle(true)
        }
    }

    /**
     * A null store_amount reads as 0.0.
     */
    val storeAmount: Double
        get() = store_amount ?: 0.0

    /**
     * A null platform_amount reads as 0.0.
     */
    fun getPlatformAmount(): Double {
        return platform_amount ?: 0.0
    }

    /**
     * Reads values in the same order writeToParcel writes them; adding or reordering a field
     * requires the same change in both methods. The as? casts turn a stored null into null, and
     * collected_num and coupon_id fall back to 0.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        amount = parcel.readDouble()
        least_amount = parcel.readDouble()
        first_quantity = parcel.readValue(Int::class.java.classLoader) as? Int
        is_percent = parcel.readValue(Int::class.java.classLoader) as? Int
        store_amount = parcel.readValue(Double::class.java.classLoader) as? Double
        platform_amount = parcel.readValue(Double::class.java.classLoader) as? Double
        is_favorable = parcel.readValue(Int::class.java.classLoader) as? Int
        currency_code = parcel.readString()
        full_amount = parcel.readValue(Double::class.java.classLoader) as? Double
        title = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        customTitle = parcel.readString()
        oldAmount = parcel.readDouble()
        show_amount = parcel.readValue(Double::class.java.classLoader) as? Double
        least_quantity = parcel.readValue(Int::class.java.classLoader) as? Int
        collected_num = parcel.readValue(Int::class.java.classLoader) as? Int ?: 0
        full_num = parcel.readValue(Int::class.java.classLoader) as? Int
        coupon_id = parcel.readValue(Int::class.java.classLoader) as? Int ?: 0
        user_amount = parcel.readValue(Double::class.java.classLoader) as? Double
        free_shipping = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * writeValue keeps nulls for the nullable fields, while amount, least_amount and oldAmount are
     * non-null and use writeDouble.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeDouble(amount)
        parcel.writeDouble(least_amount)
        parcel.writeValue(first_quantity)
        parcel.writeValue(is_percent)
        parcel.writeValue(store_amount)
        parcel.writeValue(platform_amount)
        parcel.writeValue(is_favorable)
        parcel.writeString(currency_code)
        parcel.writeValue(full_amount)
        parcel.writeParcelable(title, flags)
        parcel.writeString(customTitle)
        parcel.writeDouble(oldAmount)
        parcel.writeValue(show_amount)
        parcel.writeValue(least_quantity)
        parcel.writeValue(collected_num)
        parcel.writeValue(full_num)
        parcel.writeValue(coupon_id)
        parcel.writeValue(user_amount)
        parcel.writeValue(free_shipping)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Type codes shared by all methods; red packets and coupons use negative codes.
     */
    companion object {
        /**
         * 首次下单优惠
         */
        const val TYPE_FIRST_ORDER = 1

        /**
         * 满立减
         */
        const val TYPE_FULL_REDUCTION = 2
        /**
         * 满返现
         */
        const val TYPE_FULL_REBATE = 3
        /**
         * 满减券
         */
        const val TYPE_REDUCE_COUPON = 4
        /**
         * 折扣优惠
         */
        const val TYPE_DISCOUNT = 5
        /**
         * 配送费减免
         */
        const val TYPE_COST = 6
        /**
         * 免配送费
         */
        const val TYPE_COST_FREE = 7
        /**
         * 新店上线
         */
        const val TYPE_NEW_STORE = 8

        /**
         * 根据订单赠送红包
         */
        const val TYPE_ORDER_RED_PACKET = 9

        /**
         * 红包
         */
        const val TYPE_RED_PACK = -1

        /**
         * 优惠券
         */
        const val TYPE_COUPON = -2

        /**
         * 集单活动
         */
        const val TYPE_COLLECTION_ORDER = 12

        /**
         * 平台配送费优惠活动
         */
        const val TYPE_PLATFORM_FREIGHT = 13
        /**
         * 按公里配送费优惠
         */
        const val TYPE_FREIGHT_KM = 16

        /**
         * 按公里免配送费
         */
        const val TYPE_FREIGHT_FREE_KM = 17

        /**
         * 展示折扣标签 最小值
         */
        const val PROMOTION_TAG_DISCOUNT_MIN = 2f

        /**
         * Returns 0 for a null promotion. All delivery-fee types share one icon, and TYPE_COUPON,
         * TYPE_COLLECTION_ORDER and unknown types fall back to the first-order icon.
         */
        fun getCampaignsImageRes(promotion: PromotionBase?): Int {
            if (promotion == null) {
                return 0
            }
            return when (promotion.type) {
                TYPE_FIRST_ORDER -> {
                    R.mipmap.campaigns_first_order
                }
                TYPE_FULL_REDUCTION -> {
                    R.mipmap.campaigns_full_reduction
                }
                TYPE_FULL_REBATE -> {
                    R.mipmap.campaigns_full_return
                }
                TYPE_REDUCE_COUPON -> {
                    R.mipmap.campaigns_campains
                }
                TYPE_NEW_STORE -> {
                    R.mipmap.campaigns_new_store
                }
                TYPE_DISCOUNT -> {
                    R.mipmap.campaigns_time_limit
                }
                TYPE_COST, TYPE_COST_FREE -> {
                    R.mipmap.campaigns_cost_48
                }
                TYPE_FREIGHT_KM, TYPE_FREIGHT_FREE_KM, TYPE_PLATFORM_FREIGHT,TYPE_FREIGHT_KM -> {
                    R.mipmap.campaigns_cost_48
                }
                TYPE_ORDER_RED_PACKET, TYPE_RED_PACK -> {
                    R.mipmap.campaigns_red_pack
                }

                else -> R.mipmap.campaigns_first_order
            }
        }

        /**
         * Returns null for a null promotion and for types with no branch, namely TYPE_COUPON,
         * TYPE_COLLECTION_ORDER and unknown codes. Every listed type builds the same view from
         * getCampaignsImageRes and the long title. color is a colour resource ID.
         */
        fun buildItemView(context: Context, promotion: PromotionBase?, color: Int = R.color.colorTextPrimary): CampaignsItemView? {
            var view: CampaignsItemView? = null
            if (promotion == null) {
                return null
            }
            val res = getCampaignsImageRes(promotion)
            when (promotion.type) {
                TYPE_FIRST_ORDER -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)
                }
                TYPE_FULL_REDUCTION -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)
                }
                TYPE_FULL_REBATE -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)
                }
                TYPE_REDUCE_COUPON -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)
                }
                TYPE_NEW_STORE -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)

                }
                TYPE_DISCOUNT -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)
                }
                TYPE_COST, TYPE_COST_FREE -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)
                }
                TYPE_FREIGHT_FREE_KM -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)
                }
                TYPE_FREIGHT_KM -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)
                }
                TYPE_PLATFORM_FREIGHT -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)
                }
                TYPE_ORDER_RED_PACKET, TYPE_RED_PACK -> {
                    view = CampaignsItemView(context, res, promotion.getPromotionTitle(), color)
                }
                else -> {
                }
            }
            return view
        }

        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionBase> {
            override fun createFromParcel(parcel: Parcel): PromotionBase {
                return PromotionBase(parcel)
            }

            // Returns an array of nulls for the caller to fill.
            override fun newArray(size: Int): Array<PromotionBase?> {
                return arrayOfNulls(size)
            }
        }
    }

}
