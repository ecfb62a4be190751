/*
 * Describes one payment option, with its integer channel code, display text, minimum amount,
 * balances and enabled flag. It is Parcelable so it can travel between Android components. Channel
 * and business-type codes are constants in the companion, and getPayChannelName turns a channel
 * code into a localized label. Money getters pass amounts through formatRateValue using the
 * channel's own currency_code.
 */
package com.dorlalio.takeaways.bean.pay

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.getCurrentCurrencyCode
import com.dorlalio.takeaways.utils.toResString

class PayChannel() : Parcelable {

    /**
     * WeiXin	2
     * AliPay	1
     * ACLEDA	14
     */

    companion object {

        /**
         * Codes compared against payment_channel; cash (98) and balance (99) sit outside the 1–14
         * range used by the external channels.
         */
        const val PAY_CHANNEL_ALIPAY = 1
        const val PAY_CHANNEL_WE_CHAT = 2
        const val PAY_CHANNEL_MPAY = 3
        const val PAY_CHANNEL_PIPAY = 4
        const val PAY_CHANNEL_ABA = 5
        const val PAY_CHANNEL_WING = 6
        const val PAY_CHANNEL_ICBC_ALIPAY = 7
        const val PAY_CHANNEL_UPAY = 8
        const val PAY_CHANNEL_UNION = 9
        const val PAY_CHANNEL_ABA_CARD = 10
        const val PAY_CHANNEL_ALIPAY_5 = 11
        const val PAY_CHANNEL_BCEL = 12
        const val PAY_CHANNEL_E_MONEY = 13
        const val PAY_CHANNEL_ACLEDA = 14
        const val PAY_CHANNEL_BALANCE = 99
        const val PAY_CHANNEL_CASH = 98

        const val BUSINESS_TYPE_BALANCE = 2
        const val BUSINESS_TYPE_DEFAULT = 1
        const val BUSINESS_TYPE_PHONE = 3
        const val BUSINESS_TYPE_EXPRESS = 4//物流
        const val BUSINESS_TYPE_TICKETS = 5//订票系统
        const val BUSINESS_TYPE_GROUP = 6

        @JvmField
        val CREATOR: Parcelable.Creator<PayChannel> = object : Parcelable.Creator<PayChannel> {
            override fun createFromParcel(source: Parcel): PayChannel {
                return PayChannel(source)
            }

            override fun newArray(size: Int): Array<PayChannel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Three codes share the Alipay label: 1, 7 and 11. Code 12 (BCEL) uses the one_pay string.
         * A null or unlisted code, such as 0, returns "--" with no resource lookup.
         */
        fun getPayChannelName(type: Int?): String {
            return when (type) {
                PAY_CHANNEL_ALIPAY, PAY_CHANNEL_ICBC_ALIPAY, PAY_CHANNEL_ALIPAY_5 -> {
                    R.string.ali_pay.toResString()
                }
                PAY_CHANNEL_WE_CHAT -> {
                    R.string.wechat_pay.toResString()
                }
                PAY_CHANNEL_MPAY -> {
                    R.string.m_pay.toResString()
                }
                PAY_CHANNEL_PIPAY -> {
                    R.string.pi_pay.toResString()
                }
                PAY_CHANNEL_ABA -> {
                    R.string.aba_pay.toResString()
                }
                PAY_CHANNEL_ABA_CARD -> {
                    R.string.aba_card.toResString()
                }
                PAY_CHANNEL_UPAY -> {
                    R.string.u_pay.toResString()
                }
                PAY_CHANNEL_UNION -> {
                    R.string.union_pay.toResString()
                }
                PAY_CHANNEL_CASH -> {
                    R.string.on_cash.toResString()
                }
                PAY_CHANNEL_BALANCE -> {
                    R.string.balance_pay.toResString()
                }
                PAY_CHANNEL_WING -> {
                    R.string.wing_pay.toResString()
                }
                PAY_CHANNEL_BCEL -> {
                    R.string.one_pay.toResString()
                }
                PAY_CHANNEL_E_MONEY -> {
                    R.string.e_money_pay.toResString()
                }
                PAY_CHANNEL_ACLEDA -> {
                    R.string.acleda_pay.toResString()
                }
                else -> {
                    "--"
                }
            }
        }

    }


    /**
     * Defaults to 99, the balance code, so a freshly constructed PayChannel reports isBalance()
     * true until the code is set.
     */
    var payment_channel = 99

    var title: String? = null

    var icon: String? = null

    /**
     * Defaults to Double.MAX_VALUE rather than zero. After a parcel round trip it can become null
     * if null was written.
     */
    var min_amount: Double? = Double.MAX_VALUE

    /**
     * Passes min_amount through formatRateValue with the channel's currency_code as source and the
     * requested code, by default the current one, as target, plus a trailing argument of 4.
     */
    fun getMinAmount(currencyCode: String? = getCurrentCurrencyCode()): Double {
        return formatRateValue(min_amount, currency_code, currencyCode, 4)
    }

    var balance: Double? = 0.0

    //代金券的金额而已，非数量
    var voucher_balance: Double? = 0.0

    var remarks: String? = null

    /**
     * Only the value 1 counts as enabled; null, 0 or any other number makes isEnable() false.
     */
    var enable: Int? = 1

    var tip: String? = null

    var currency_code: String? = null

    fun isCash() = PAY_CHANNEL_CASH == payment_channel
    val isEnable
        @JvmName("isEnableValue") get() = isEnable()

    fun isEnable() = enable != null && enable == 1
    fun getBalanceValue() = formatRateValue(balance, currency_code)
    val balanceAndVoucherValue
        @JvmName("balanceAndVoucherValueValue") get() = getBalanceAndVoucherValue()

    /**
     * Each amount is passed through formatRateValue with currency_code on its own, and then the
     * two results are added. A null balance or voucher_balance is handed to formatRateValue as is.
     */
    fun getBalanceAndVoucherValue() =
        formatRateValue(balance, currency_code) + formatRateValue(voucher_balance, currency_code)

    val isBalance
        @JvmName("isBalanceValue") get() = isBalance()

    fun isBalance() = PAY_CHANNEL_BALANCE == payment_channel

    /**
     * Two channels are equal whenever their payment_channel codes match, even if title, balances
     * or enable differ. Anything that is not a PayChannel falls back to Object identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PayChannel) {
            return other.payment_channel == payment_channel
        }
        return super.equals(other)
    }


    /**
     * Read order must match writeToParcel exactly; currency_code is read last.
     */
    constructor(parcel: Parcel) : this() {
        payment_channel = parcel.readInt()
        title = parcel.readString()
        icon = parcel.readString()

        // readValue reads back the typed value that writeValue stored, so a null written for
        // min_amount comes back as null. The is check also turns any non-Double result into null.
        val minAmount = parcel.readValue(Double::class.java.classLoader)
        min_amount = if (minAmount is Double) minAmount else null

        val balance = parcel.readValue(Double::class.java.classLoader)
        this.balance = if (balance is Double) balance else null

        val voucherBalance = parcel.readValue(Double::class.java.classLoader)
        this.voucher_balance = if (voucherBalance is Double) voucherBalance else null

        remarks = parcel.readString()

        // Mirrors the Double reads: a missing or non-Int value leaves enable null, which
        // isEnable() treats as disabled.
        val enable = parcel.readValue(Int::class.java.classLoader)
        this.enable = if (enable is Int) enable else null

        tip = parcel.readString()
        currency_code = parcel.readString()
    }

    /**
     * writeValue is used for the nullable numbers because it records a type tag and so preserves
     * null, which writeInt or writeDouble could not.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(payment_channel)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeValue(min_amount)
        parcel.writeValue(balance)
        parcel.writeValue(voucher_balance)
        parcel.writeString(remarks)
        parcel.writeValue(enable)
        parcel.writeString(tip)
        parcel.writeString(currency_code)
    }

    override fun describeContents(): Int {
        return 0
    }


}
