/*
 * Carries a customer's contact details for a booking, moving them between Android components as a
 * Parcel and turning them into a JSONObject through format(), which IParamsFormat declares.
 */
package com.dorlalio.takeaways.bean.tickets

import android.os.Parcel
import android.os.Parcelable

import com.dorlalio.takeaways.http.IParamsFormat
import com.google.gson.Gson

import org.json.JSONObject

class BookingInfoBean() : Parcelable, IParamsFormat {
    var CustomerName: String? = null

    var CustomerPhone: String? = null

    var CustomerEmail: String? = null

    var Remark: String? = null

    var CustomerAddress: String? = null
    var CustomerAreaCode: String? = null

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; changing either order
     * without the other shifts every value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        CustomerName = parcel.readString()
        CustomerPhone = parcel.readString()
        CustomerEmail = parcel.readString()
        Remark = parcel.readString()
        CustomerAddress = parcel.readString()
        CustomerAreaCode = parcel.readString()
    }

    /**
     * Gson writes each property under its name as spelled here, such as CustomerName, and leaves
     * out null fields by default, so unset details are absent from the JSONObject parsed from that
     * text.
     */
    override fun format(): JSONObject {
        val s = Gson().toJson(this)
        return JSONObject(s)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CustomerName)
        parcel.writeString(CustomerPhone)
        parcel.writeString(CustomerEmail)
        parcel.writeString(Remark)
        parcel.writeString(CustomerAddress)
        parcel.writeString(CustomerAreaCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it when it rebuilds instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BookingInfoBean> {
        override fun createFromParcel(parcel: Parcel): BookingInfoBean {
            return BookingInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<BookingInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
