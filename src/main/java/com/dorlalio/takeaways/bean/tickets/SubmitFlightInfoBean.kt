/*
 * Holds one flight segment of a trip to submit. It is Parcelable so it can pass between Android
 * components, and it implements IParamsFormat so the request layer can ask for a JSONObject.
 * format serializes the whole object with Gson, so the JSON keys are the property names exactly as
 * written, capital letters included.
 */
package com.dorlalio.takeaways.bean.tickets

import android.os.Parcel
import android.os.Parcelable

import com.dorlalio.takeaways.http.IParamsFormat
import com.google.gson.Gson

import org.json.JSONObject

/**
 * @desc 主要用于提交行程
 */
class SubmitFlightInfoBean() : Parcelable, IParamsFormat {

    var Origin: String? = null//出发地
    var Dest: String? = null//目的地
    var DepartDate: String? = null//出发时间
    var FlightNumber: String? = null
    var StartTime: String? = null
    var EndTime: String? = null
    var FlightType: String? = null
    var AirLines: String? = null
    var Class: String? = null
    var Type: Int = 1

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field means changing both methods, or later values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this() {
        Origin = parcel.readString()
        Dest = parcel.readString()
        DepartDate = parcel.readString()
        FlightNumber = parcel.readString()
        StartTime = parcel.readString()
        EndTime = parcel.readString()
        FlightType = parcel.readString()
        AirLines = parcel.readString()
        Class = parcel.readString()
        Type = parcel.readInt()
    }

    /**
     * Builds a new Gson on each call. With Gson's default settings, null properties are left out,
     * so unset fields are missing from the JSON rather than sent as null.
     */
    override fun format(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Origin)
        parcel.writeString(Dest)
        parcel.writeString(DepartDate)
        parcel.writeString(FlightNumber)
        parcel.writeString(StartTime)
        parcel.writeString(EndTime)
        parcel.writeString(FlightType)
        parcel.writeString(AirLines)
        parcel.writeString(Class)
        parcel.writeInt(Type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubmitFlightInfoBean> {
        override fun createFromParcel(parcel: Parcel): SubmitFlightInfoBean {
            return SubmitFlightInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<SubmitFlightInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
