/*
 * Shared order model that keeps the server's raw codes (status, delivery_type, pay_type,
 * cancel_type, service_status and others) with store and currency data. Helpers turn those codes
 * into yes/no checks, labels and display prices. Most status checks pass status to isStatus or
 * isContainStatus with the codes that method accepts; for example, isWaitOrder uses 2 and 32.
 * Prices go through formatPriceValueByNoSymbol, which converts from the store currency when it
 * differs from the current one, and formatPriceValue then adds the symbol. Subclasses override the
 * two total methods, and the parcel constructor must read fields in writeToParcel's order.
 */
package com.dorlalio.takeaways.bean.order

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.pay.PayChannel
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.getCurrencyBetweenRate
import com.dorlalio.takeaways.utils.getCurrentCityCurrencyCode
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode
import com.dorlalio.takeaways.utils.isContainStatus
import com.dorlalio.takeaways.utils.isStatus
import com.dorlalio.takeaways.utils.toResString

open class BaseOrder() : Parcelable {
    var order_no: String? = null
    var order_status: String? = null
    var status: Int? = null
    var delivery_type: Int? = null
    var pay_type: Int? = null
    var comment_status: Int? = null
    var cancel_type: Int? = null
    var delivery_status: Int? = null
    /**
     * Kept non-null so the parcel code can use readInt/writeInt; the default 0 matches neither
     * isTakeOrder nor isExpressOrder.
     */
    var type = 0 //1-到店 2-外送
    /**
     * null reads as 0 in both checks: isApplyPlatformJoin is true for any positive value, while
     * isApplyPlatformDealing is true only for exactly 1.
     */
    var service_status: Int? = null //平台配送 1 申请中，-1申请失败 other、默认空（没有申请过）不显示
    var store_id: Int? = null
    var store_no: String? = null
    var store_name: String? = null
    var store_name_lang: MultiStringBean? = null
    var store_logo: String? = null
    var store_mobile: String? = null
    var currency_code: String? = null
    /**
     * Computed while the object is being constructed, when fields declared after it, such as
     * region_code, still hold their JVM defaults. The parcel constructor later overwrites it with
     * the parcelled value.
     */
    private var store_currency_code: String? = getCurrentCityCurrencyCode(this)
    /**
     * Used as the conversion rate only when the current currency equals currency_code; see
     * formatPriceValueByNoSymbol.
     */
    var source_rate = 0.0
    var region_code = 0L
    /**
     * isNotPay is true only when this is exactly 1.
     */
    var pay_status = 0 //支付状态
    /**
     * isUnnormal treats any positive value as abnormal.
     */
    var unnormal_status = 0 //异常订单状态，0、暂无，1、申请退款，2、同意退款，
    /**
     * haveSuperStore compares this with 99, and null gives false.
     */
    var store_type: Int? = null //商家类型 锁定供应商 99

    /**
     * A null or empty stored code falls back to the city currency, so callers always get a String
     * back.
     */
    fun getStoreCurrencyCode(): String {
        val code = store_currency_code
        return if (code.isNullOrEmpty()) getCurrentCityCurrencyCode(this) else code
    }

    /**
     * Puts a hyphen before the last 8 characters: "12345678901" becomes "123-45678901". Numbers of
     * 8 characters or fewer come back unchanged, and null gives null. The returns inside let exit
     * formatOrderNo itself.
     */
    fun formatOrderNo(): String? {
        return order_no?.let {
            if (it.length > 8) {
                val firstNo = it.substring(0, it.length - 8)
                val endNo = it.substring(it.length - 8)
                return "$firstNo-$endNo"
            }
            return order_no
        }
    }

    /**
     * The base class has no amounts and returns 0.0; subclasses override both total methods.
     */
    open fun getTotalAmount(): Double {
        return 0.0
    }

    val totalFinalAmount: Double
        /**
         * The JvmName keeps this getter from clashing on the JVM with getTotalFinalAmount(); since
         * it calls the open method, subclass overrides apply here too.
         */
        @JvmName("totalFinalAmountValue") get() = getTotalFinalAmount()

    open fun getTotalFinalAmount(): Double {
        return 0.0
    }

    fun isExpressOrder(): Boolean {
        return type == 2
    }

    fun isTakeOrder(): Boolean {
        return type == 1
    }

    /**
     * Only the multilingual name is read; store_name is not used here, so the result is null when
     * store_name_lang is null.
     */
    open fun getStoreName(): String? {
        return store_name_lang?.getCurrentText()
    }

    fun isOnlinePay(): Boolean {
        // A null pay_type counts as online, so for every pay_type exactly one of isOnlinePay and
        // isCash is true.
        return pay_type == null || pay_type != PayChannel.PAY_CHANNEL_CASH
    }

    fun isCash(): Boolean {
        return pay_type != null && pay_type == PayChannel.PAY_CHANNEL_CASH
    }

    /**
     * 待支付
     */
    fun isUnPay(): Boolean {
        // Same check as isWaitPay.
        return isStatus(status, 1)
    }

    fun isDeliveryPlatform(): Boolean {
        return delivery_type != null && delivery_type == DorlaLioConstant.ORDER_DELIVERY_PLATFORM
    }

    /**
     * 是否是平台现金支付配送的订单
     */
    fun isPlatformCash(): Boolean {
        // True only when both platform delivery and cash payment hold.
        return if (isDeliveryPlatform()) {
            isCash()
        } else false

    }

    /**
     * 商家配送
     */
    fun isDeliverySelf(): Boolean {
        return delivery_type != null && delivery_type == DorlaLioConstant.ORDER_DELIVERY_SELF
    }

    /**
     * 门店配送
     */
    fun isDeliveryStore(): Boolean {
        return delivery_type != null && delivery_type == DorlaLioConstant.ORDER_DELIVERY_BUSINESS
    }

    fun isApplyPlatformJoin(): Boolean {
        return (service_status ?: 0) > 0
    }

    fun isApplyPlatformDealing(): Boolean {
        return (service_status ?: 0) == 1
    }

    fun getPayTypeName(): String? {
        // Cash wins first, so a cash order still waiting for payment shows the on_cash label, not
        // the placeholder.
        if (pay_type != null && pay_type == PayChannel.PAY_CHANNEL_CASH) {
            return toResString(R.string.on_cash)
        }
        // Otherwise, orders waiting for payment (status 1) or with pay_status 1 show "- -"; all
        // others get the channel name from PayChannel.
        return if (isWaitPay() || isNotPay()) {
            "- -"
        } else PayChannel.getPayChannelName(pay_type)
    }

    fun isWaitPay(): Boolean {
        return isStatus(status, 1)
    }

    fun isWaitOrder(): Boolean {
        // The code lists of the stage checks from isWaitPay to isCancel share no value, so at most
        // one of these stages matches a given status.
        return isContainStatus(status, 2, 32)
    }

    fun isReadying(): Boolean {
        return isContainStatus(status, 64, 128)
    }

    fun isWaitDelivery(): Boolean {
        return isContainStatus(status, 256, 512)
    }

    fun isTaking(): Boolean {
        return isContainStatus(status, 1024, 2048, 4096)
    }

    fun isDelivering(): Boolean {
        return isStatus(status, 8192)
    }

    fun isDelivered(): Boolean {
        return isStatus(status, 65536)
    }

    fun isCompleted(): Boolean {
        return isStatus(status, 8)
    }

    fun isCancel(): Boolean {
        return isContainStatus(status, 16, 4)
    }

    fun isRefundCancel(): Boolean {
        // Reads cancel_type, not status.
        return isStatus(cancel_type, 32)
    }

    fun isCancelByUser(): Boolean {
        return isStatus(cancel_type, 2)
    }


    /**
     * 骑手接单 isDeliveryPlatform && status in 1024,2048,4096,8192,32768,65536
     */
    fun isRiderTakeOrder(): Boolean {
        // Uses the codes of isTaking, isDelivering and isDelivered plus 32768, and is only true
        // for platform-delivered orders.
        return isDeliveryPlatform() && isContainStatus(
            status,
            1024,
            2048,
            4096,
            8192,
            32768,
            65536
        )
    }

    /**
     * Returns true whatever the fields hold.
     */
    fun isPayByRmb(): Boolean = true

    /**
     * The ForCharges checks read the same status field with their own codes; for example,
     * isPayOrderForCharges matches 2, which isWaitOrder also matches.
     */
    fun isWaitPayForCharges(): Boolean {
        return isWaitPay()
    }

    /**
     * 支付完成待上账
     */
    fun isPayOrderForCharges(): Boolean {
        return isStatus(status, 2)
    }

    /**
     * 取消
     */
    fun isCancelForCharges(): Boolean {
        return isStatus(status, 16)
    }

    /**
     * 充值到账
     */
    fun isRechargeToAccountForCharges(): Boolean {
        return isStatus(status, 256)
    }

    /**
     * 充值中
     */
    fun isRechargeIngForCharges(): Boolean {
        return isContainStatus(status, 32)
    }

    /**
     * 充值到账失败
     */
    fun isRechargeFailForCharges(): Boolean {
        return isContainStatus(status, 32768)
    }

    /**
     * 退款单
     */
    fun isRefundForCharges(): Boolean {
        return isContainStatus(status, 262144)
    }


    fun formatPriceValue(value: Double?): String? {
        // The converted number gets the symbol of the current currency, not the store's.
        return formatPriceValueByNoSymbol(value).addCurrencySymbol(
            getCurrentCurrencyCode(this)
        )
    }

    fun formatPriceValueByNoSymbol(value: Double?): Double? {
        val currentCurrencyCode = getCurrentCurrencyCode(this)
        // When the store and current currencies match, the value is only rounded to 2 digits.
        return if (getStoreCurrencyCode() == currentCurrencyCode) {
            OperationUtils.formatDigits(value, 2)
        } else {
            // The stored source_rate is used only when the current currency equals currency_code;
            // otherwise the rate from store to current currency is looked up.
            val between = if (currentCurrencyCode == currency_code) {
                source_rate
            } else {
                getCurrencyBetweenRate(this, getStoreCurrencyCode(), currentCurrencyCode)
            }
            // For example, with store code X, current code Y, currency_code Y and source_rate 0.5,
            // a value of 10 goes to formatRateValue(10, 0.5, 2). A null value gives null in this
            // branch.
            value?.let { formatRateValue(it, between, 2) }
        }
    }

    /**
     * The same checks read as properties (`order.isCancel`), as much of the app reads them.
     */
    val isApplyPlatformDealing: Boolean @JvmName("isApplyPlatformDealingValue") get() = isApplyPlatformDealing()
    /**
     * Each JvmName gives the property getter a JVM name different from the same-named function,
     * which would otherwise clash. Every read calls the function again, so nothing is cached.
     */
    val isApplyPlatformJoin: Boolean @JvmName("isApplyPlatformJoinValue") get() = isApplyPlatformJoin()
    val isCancel: Boolean @JvmName("isCancelValue") get() = isCancel()
    val isCancelByUser: Boolean @JvmName("isCancelByUserValue") get() = isCancelByUser()
    val isCash: Boolean @JvmName("isCashValue") get() = isCash()
    val isCompleted: Boolean @JvmName("isCompletedValue") get() = isCompleted()
    val isDelivered: Boolean @JvmName("isDeliveredValue") get() = isDelivered()
    val isDelivering: Boolean @JvmName("isDeliveringValue") get() = isDelivering()
    val isDeliveryPlatform: Boolean @JvmName("isDeliveryPlatformValue") get() = isDeliveryPlatform()
    val isDeliverySelf: Boolean @JvmName("isDeliverySelfValue") get() = isDeliverySelf()
    val isDeliveryStore: Boolean @JvmName("isDeliveryStoreValue") get() = isDeliveryStore()
    val isExpressOrder: Boolean @JvmName("isExpressOrderValue") get() = isExpressOrder()
    val isNotPay: Boolean @JvmName("isNotPayValue") get() = isNotPay()
    val isReadying: Boolean @JvmName("isReadyingValue") get() = isReadying()
    val isRiderTakeOrder: Boolean @JvmName("isRiderTakeOrderValue") get() = isRiderTakeOrder()
    val isTaking: Boolean @JvmName("isTakingValue") get() = isTaking()
    val isUnnormal: Boolean @JvmName("isUnnormalValue") get() = isUnnormal()
    val isWaitDelivery: Boolean @JvmName("isWaitDeliveryValue") get() = isWaitDelivery()
    val isWaitOrder: Boolean @JvmName("isWaitOrderValue") get() = isWaitOrder()
    val isWaitPay: Boolean @JvmName("isWaitPayValue") get() = isWaitPay()
    val payTypeName: String? @JvmName("payTypeNameValue") get() = getPayTypeName()
    val storeName: String? @JvmName("storeNameValue") get() = getStoreName()
    val totalAmount: Double @JvmName("totalAmountValue") get() = getTotalAmount()

    fun isNotPay(): Boolean {
        return pay_status == 1
    }

    fun isUnnormal(): Boolean {
        return unnormal_status > 0
    }

    fun haveSuperStore(): Boolean {
        return store_type != null && store_type == 99
    }


    /**
     * this() runs the field initializers first, including the city currency lookup, before the
     * values below replace them. Nullable Ints come back through readValue with an as? cast, so a
     * written null reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        order_no = parcel.readString()
        order_status = parcel.readString()
        // Reads must follow writeToParcel's order exactly, because a parcel carries no field
        // names.
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        delivery_type = parcel.readValue(Int::class.java.classLoader) as? Int
        pay_type = parcel.readValue(Int::class.java.classLoader) as? Int
        comment_status = parcel.readValue(Int::class.java.classLoader) as? Int
        cancel_type = parcel.readValue(Int::class.java.classLoader) as? Int
        delivery_status = parcel.readValue(Int::class.java.classLoader) as? Int
        // type was written with writeInt, so it is read with readInt, not readValue.
        type = parcel.readInt()
        service_status = parcel.readValue(Int::class.java.classLoader) as? Int
        store_id = parcel.readValue(Int::class.java.classLoader) as? Int
        store_no = parcel.readString()
        store_name = parcel.readString()
        store_name_lang = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        store_logo = parcel.readString()
        store_mobile = parcel.readString()
        currency_code = parcel.readString()
        store_currency_code = parcel.readString()
        source_rate = parcel.readDouble()
        region_code = parcel.readLong()
        pay_status = parcel.readInt()
        unnormal_status = parcel.readInt()
        store_type = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Nullable Ints go through writeValue so null survives; plain Ints and the Double and Long use
     * the typed writers that the constructor matches.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_no)
        parcel.writeString(order_status)
        parcel.writeValue(status)
        parcel.writeValue(delivery_type)
        parcel.writeValue(pay_type)
        parcel.writeValue(comment_status)
        parcel.writeValue(cancel_type)
        parcel.writeValue(delivery_status)
        parcel.writeInt(type)
        parcel.writeValue(service_status)
        parcel.writeValue(store_id)
        parcel.writeString(store_no)
        parcel.writeString(store_name)
        // Android's writeParcelable accepts null, and the matching readParcelable then yields
        // null.
        parcel.writeParcelable(store_name_lang, flags)
        parcel.writeString(store_logo)
        parcel.writeString(store_mobile)
        parcel.writeString(currency_code)
        parcel.writeString(store_currency_code)
        parcel.writeDouble(source_rate)
        parcel.writeLong(region_code)
        parcel.writeInt(pay_status)
        parcel.writeInt(unnormal_status)
        parcel.writeValue(store_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseOrder> {
        /**
         * Always builds a plain BaseOrder, using only the fields this class writes.
         */
        override fun createFromParcel(parcel: Parcel): BaseOrder {
            return BaseOrder(parcel)
        }

        override fun newArray(size: Int): Array<BaseOrder?> {
            return arrayOfNulls(size)
        }
    }


}
