/*
 * Holds one pending payment (order number, amount, business type, originating screen, channel and
 * order details) and carries it between screens as a Parcelable, or keeps it in key-value storage
 * as Gson JSON under "pay_order_info". savePayInfo stores a single snapshot and replaces any
 * earlier one. getPayInfo reads it back and by default removes it, so a saved snapshot is normally
 * read only once.
 */
package com.dorlalio.takeaways.bean.pay

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.google.gson.Gson

class PayInfo() : Parcelable {
    companion object {
        //默认
        const val FROM_DEFAULT = 1
        //外卖订单详情
        const val FROM_ORDER_DETAIL = 2

        //外卖订单列表
        const val FROM_ORDER_LIST = 3

        //同城->货运订单详情
        const val FROM_EXPRESS_ORDER_DETAIL = 4

        //同城->货运订单列表
        const val FROM_EXPRESS_ORDER_LIST = 5

        //余额充值
        const val FROM_BALANCE_RECHARGE = 6

        //外卖提交订单
        const val FROM_SUBMIT_ORDER = 7

        //优惠劵充值
        const val FROM_TICKETS_ORDER = 8

        /**
         * Only the order number, amount and VAT flag are set here; businessType stays 1 and from
         * stays FROM_DEFAULT, so callers must set those afterwards when they differ.
         */
        fun build(orderNo: String, payPrice: Double,isNeedVat:Boolean=false): PayInfo {
            return PayInfo().apply {
                this.orderNo = orderNo
                this.payPrice = payPrice
                this.isNeedVat = isNeedVat
            }
        }

        private fun payInfo2Str(payInfo: PayInfo): String {
            return Gson().toJson(payInfo)
        }

        private fun str2PayInfo(value: String): PayInfo? {
            return Gson().fromJson(value, PayInfo::class.java)
        }

        fun savePayInfo(payInfo: PayInfo) {
            val payInfoStr = payInfo2Str(payInfo)
            EGetSSPUtils.put("pay_order_info", payInfoStr)
        }

        /**
         * Pass false to read the snapshot without clearing it. When parsing returns, removal runs
         * even if the result is null.
         */
        fun getPayInfo(isDelete: Boolean = true): PayInfo? {
            val payInfoStr = EGetSSPUtils.getString("pay_order_info") ?: ""
            val payInfo = str2PayInfo(payInfoStr)
            if (isDelete) {
                deletePayInfo()
            }
            return payInfo
        }

        fun deletePayInfo() {
            EGetSSPUtils.remove("pay_order_info")
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PayInfo> = object : Parcelable.Creator<PayInfo> {
            override fun createFromParcel(parcel: Parcel): PayInfo {
                return PayInfo(parcel)
            }

            override fun newArray(size: Int): Array<PayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(orderNo: String) : this() {
        this.orderNo = orderNo
    }

    var orderNo: String = ""
    var businessType: Int = 1// 1外卖 2充值   3海鲜订单   4同城   5优惠券充值
    /**
     * Value 2 means balance recharge, 4 city delivery and 5 coupon top-up. These flags have no
     * backing field, so neither the parcel nor the JSON stores them.
     */
    val isBalanceRecharge; get() = businessType == 2
    val isCityExpressPay; get() = businessType == 4
    val isTicketsPay; get() = businessType == 5
    var from: Int = FROM_DEFAULT
    var payMethod: PayChannel? = null
    var payPrice: Double = 0.0
    var redirectUrl: String? = null
    var isNeedVat: Boolean = false
    var trade_no: String? = null
    var currency_code: String? = null
    var orderInfoBean: OrderInfoBean? = null

    /**
     * Every instance starts with channel 99, so getPayMethodStr returns the balance label until a
     * real channel is assigned.
     */
    init {
        payMethod = PayChannel().apply {
            payment_channel = 99
        }
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, and changing one side alone
     * shifts every later value. If payMethod was written as null, it replaces the default set by
     * init.
     */
    constructor(parcel: Parcel) : this() {
        orderNo = parcel.readString() ?: ""
        payPrice = parcel.readDouble()
        businessType = parcel.readInt()
        redirectUrl = parcel.readString()
        from = parcel.readInt()
        isNeedVat = parcel.readByte() != 0.toByte()
        payMethod = parcel.readParcelable(PayChannel::class.java.classLoader)
        trade_no = parcel.readString()
        currency_code = parcel.readString()
        orderInfoBean = parcel.readParcelable(OrderInfoBean::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNo)
        parcel.writeDouble(payPrice)
        parcel.writeInt(businessType)
        parcel.writeString(redirectUrl)
        parcel.writeInt(from)
        parcel.writeByte(if (isNeedVat) 1 else 0)
        parcel.writeParcelable(payMethod, flags)
        parcel.writeString(trade_no)
        parcel.writeString(currency_code)
        parcel.writeParcelable(orderInfoBean, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isFrom(from: Int): Boolean {
        return this.from == from
    }

    /**
     * The getter gets another JVM name because its default name would clash with
     * getPayMethodStr().
     */
    val payMethodStr: String
        @JvmName("payMethodStrValue") get() = getPayMethodStr()

    /**
     * Maps the channel code to a display label: 99 is balance, and 1, 3 and 7 share one label.
     * Codes 2, 4, 5 and 6 each have their own label, 98 is cash on delivery, any other code gets a
     * generic online-payment label, and a null channel gives "".
     */
    fun getPayMethodStr(): String {
        if (payMethod == null) return ""
        return when (payMethod!!.payment_channel) {
            99 -> "余额"
            1 -> "支付宝"
            2 -> "微信"
            3 -> "支付宝"
            4 -> "PiPay"
            5 -> "ABA"
            6 -> "Wing"
            7 -> "支付宝"
            98 -> "货到付款"
            else -> "在线支付"
        }
    }
}
