/*
 * Carries the price breakdown for one passenger type. It is read from JSON whose keys may be
 * capitalized or lowercase, and passed between Android components as a Parcelable. type resolves
 * the passenger type from PaxType or from the string pax_type. allPrice and getPriceTotal compute
 * totals from the string amounts. Only PaxType, Fare, Vat, Tax and number are carried through the
 * parcel.
 */
package com.dorlalio.takeaways.bean.tickets

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.utils.toDoubleValue
import com.google.gson.annotations.SerializedName

class PaxExpenseInfo() : Parcelable {
    var PaxType: Int? = null

    //等于PaxType
    var pax_type: String? = null


    @SerializedName(value = "Fare", alternate = ["fare"])
    var Fare: String? = null

    @SerializedName(value = "Vat", alternate = ["vat"])
    var Vat: String? = null

    @SerializedName(value = "Tax", alternate = ["tax"])
    var Tax: String? = null
    var number: Int? = null
    var first_name: String? = null
    var last_name: String? = null
    var ticket_no: String? = null
    var order_no: String? = null

    /**
     * A missing name prints as the text null, because Kotlin string templates render null that
     * way.
     */
    val showName: String
        get() = "${first_name} ${last_name}"

    /**
     * PaxType takes priority. Otherwise pax_type is parsed, so "2" gives 2 and a non-numeric value
     * gives null.
     */
    val type: Int?
        get() = PaxType ?: pax_type?.toIntOrNull()

    /**
     * Reads in the same order as writeToParcel. pax_type, the names and the ticket and order
     * numbers are not parcelled, so they are null after a round trip, and type then depends on
     * PaxType alone.
     */
    constructor(parcel: Parcel) : this() {
        PaxType = parcel.readValue(Int::class.java.classLoader) as? Int
        Fare = parcel.readString()
        Vat = parcel.readString()
        Tax = parcel.readString()
        number = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    val allPrice: Double
        get() = Fare.toDoubleValue() + Vat.toDoubleValue() + Tax.toDoubleValue()


    /**
     * 用于计算总值（单价乘以数量）
     */
    fun getPriceTotal(price: String?): Double? {
        if (price == null) return null
        // A null price returns null before any arithmetic. Otherwise the price is multiplied by
        // number, which is passed on even when it is null.
        return OperationUtils.multiply(price.toDoubleValue(), number?.toDouble(), 2)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(PaxType)
        parcel.writeString(Fare)
        parcel.writeString(Vat)
        parcel.writeString(Tax)
        parcel.writeValue(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaxExpenseInfo> {
        override fun createFromParcel(parcel: Parcel): PaxExpenseInfo {
            return PaxExpenseInfo(parcel)
        }

        override fun newArray(size: Int): Array<PaxExpenseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
