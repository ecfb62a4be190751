/*
 * Describes one fare of a flight: class, seat count, price and two text fields. It converts itself
 * to a JSONObject with Gson and can be sent through a Parcel.
 */
package com.dorlalio.takeaways.bean.tickets

import android.os.Parcel
import android.os.Parcelable

import com.dorlalio.takeaways.http.IParamsFormat
import com.google.gson.Gson

import org.json.JSONObject

class FlightTicketInfoBean() : IParamsFormat, Parcelable {

    var Class: String? = null

    var Seat: Int = 0

    var Price: Double = 0.0

    var VisualPrice: String? = null

    var FareBasic: String? = null

    /**
     * Reads each value with the matching type and in the same order writeToParcel writes it; any
     * mismatch corrupts every later field.
     */
    constructor(parcel: Parcel) : this() {
        Class = parcel.readString()
        Seat = parcel.readInt()
        Price = parcel.readDouble()
        VisualPrice = parcel.readString()
        FareBasic = parcel.readString()
    }

    /**
     * The JSON keys are the property names as spelled here, such as Class and Price. Price and
     * Seat become numbers, and null strings are omitted.
     */
    override fun format(): JSONObject {
        val s = Gson().toJson(this)
        return JSONObject(s)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Class)
        parcel.writeInt(Seat)
        parcel.writeDouble(Price)
        parcel.writeString(VisualPrice)
        parcel.writeString(FareBasic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightTicketInfoBean> {
        override fun createFromParcel(parcel: Parcel): FlightTicketInfoBean {
            return FlightTicketInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<FlightTicketInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
