package com.dorlalio.takeaways.bean.order

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.common.ETalkStatusBean
import com.dorlalio.takeaways.bean.rider.RiderInfoBean
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.isStatus
import com.dorlalio.takeaways.utils.stripZerosValue
import com.google.gson.Gson

/**
 * An order as the order list and detail read it (times are unix seconds, amounts are in the
 * order's currency_code). It travels in Intents as its JSON.
 */
class OrderInfoBean() : BaseOrder() {
    var total_price: Double = 0.0
    var total_pay_price: Double = 0.0
    var delivery_fee: Double = 0.0
    var packing_fee: Double = 0.0
    var vat: Double = 0.0
    /** VAT rate, 0.1 for 10%. */
    var vat_rate: Double = 0.0
    var redpacketAmount: Double = 0.0
    /** Delivery distance in meters. */
    var distance: Double = 0.0

    /**
     * Times default to 0 when the answer lacks them.
     */
    var create_time: Long = 0
    var user_pay_time: Long = 0
    var delivery_expected_time: Long = 0
    var user_expected_time: Long = 0
    var expected_time: Long = 0
    var order_completed_time: Long = 0
    var order_cancel_time: Long = 0

    var remark: String? = null
    var spend_number: String? = null
    var statusMsg: String? = null
    var tipsInfo: String? = null
    /** 1: the whole group (cart pool) ordered together. */
    var is_cartpool: Int = 0
    /** In a group order: the uuid of the signed-in user's bag. */
    var login_uuid: String? = null
    /** 1: the order may be refunded in part (some of its products). */
    var allow_part_refund: Int = 0
    /** 0 none, 1 refund requested, 8 refund refused (the platform can be asked), others: done. */
    var refundStatus: Int = 0
    /**
     * Untyped entries; only emptiness is checked here.
     */
    var refund_list: List<Any>? = null

    var rider_id: Int = 0
    var riderInfo: RiderInfoBean? = null
    /** The rider's last position. */
    var rider: RideLocationBean? = null
    var rider_confirm_images: ArrayList<String>? = null
    var user_address: AddressInfo? = null
    var product_address: AddressInfo? = null
    var bags: ArrayList<CartBagBean>? = null
    var promotions: ArrayList<PromotionBase>? = null
    var collect_order_record: PromotionBase? = null
    var aftersale_flag: AfterSalesInfoBean? = null
    var etalk: ETalkStatusBean? = null
    var redPacketInfoBean: ShareInfoBean? = null
    var isBadWeather: Boolean = false
    var isCityExpressOrder: Boolean = false

    /**
     * Only status 1; a refused refund (8) is not refunding.
     */
    val isRefunding: Boolean
        get() = refundStatus == 1

    /** Evaluated (2) or past the time to evaluate (4). */
    val isCommentComplete: Boolean
        get() = comment_status.isStatus(2, 4)

    val isTogetherOrder: Boolean
        get() = is_cartpool == 1

    /**
     * False when redPacketInfoBean is null or its banner is null or empty.
     */
    val isShowAd: Boolean
        get() = !redPacketInfoBean?.banner.isNullOrEmpty()

    override fun getTotalAmount(): Double = total_price

    /** A paid online order with no refund under way may ask for a refund before it is done. */
    fun canRefund(): Boolean =
        isOnlinePay() && !isWaitPay() && !isNotPay() && !isCancel() && !isCompleted() && refundStatus == 0

    /**
     * True for any status above 0, including refused, or when refund_list has entries.
     */
    fun hasApplyRefund(): Boolean = refundStatus > 0 || !refund_list.isNullOrEmpty()

    fun canRefundPart(): Boolean = allow_part_refund == 1

    /**
     * Any allow_part_refund other than 1 means only a full refund.
     */
    fun canRefundAll(): Boolean = !canRefundPart()

    /**
     * These four are false when aftersale_flag is null, and true only for exactly 1.
     */
    fun canApplyAfterSales(): Boolean = aftersale_flag?.apply == 1

    fun canCancelAfterSales(): Boolean = aftersale_flag?.cancel == 1

    fun hasAfterSales(): Boolean = aftersale_flag?.info == 1

    fun canPlatform(): Boolean = aftersale_flag?.platform == 1

    /**
     * False when riderInfo is null or has no station_mobile.
     */
    fun isOpenContractStation(): Boolean = !riderInfo?.station_mobile.isNullOrEmpty()

    /** A dollar order paid in cash also shows its price in riel. */
    fun showCambodiaPrice(): Boolean = getStoreCurrencyCode() == "USD"

    val cambodiaPrice: String
        get() = total_pay_price.formatRateSymbolValue(getStoreCurrencyCode(), "KHR")

    /**
     * Renamed on the JVM because the cambodiaPrice getter already takes getCambodiaPrice; Java
     * calls cambodiaPriceText().
     */
    @JvmName("cambodiaPriceText")
    fun getCambodiaPrice(): String = cambodiaPrice

    /** "10%" for a VAT rate of 0.1. */
    fun formatVatRate(): String = (vat_rate * 100).stripZerosValue() + "%"

    /** The order's promotions, their amounts read in [currencyCode]. */
    fun getPromotionList(currencyCode: String?): ArrayList<PromotionBase>? {
        // Changes the stored promotions in place and returns the same list, not a copy. Every
        // later reader sees the new currency_code.
        promotions?.forEach { it.currency_code = currencyCode }
        return promotions
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole object, BaseOrder fields included, travels as JSON. createFromParcel reads it
        // back with Gson.
        parcel.writeString(Gson().toJson(this))
    }

    /**
     * Named CREATOR so the class gets the static field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<OrderInfoBean> {
        override fun createFromParcel(parcel: Parcel): OrderInfoBean =
            Gson().fromJson(parcel.readString(), OrderInfoBean::class.java)

        override fun newArray(size: Int): Array<OrderInfoBean?> = arrayOfNulls(size)
    }
}
