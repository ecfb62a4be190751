/*
 * Holds one overtime compensation rule and lets Android pass it in a Parcel. writeValue records
 * nulls, so nullable fields come back from a round trip as null rather than as a default.
 */
package com.dorlalio.takeaways.bean.submit_order

import android.os.Parcel
import android.os.Parcelable

class OverTimeRuleBean() :Parcelable{

    var id: Int? = null
    var name: String? = null
    var overtime: Int? = null
    var compensate: Double? = null
    var status: Int? = null
    var redpacket_amount: Double? = null

    /**
     * Reads in the exact order writeToParcel writes; the safe cast gives null for any value that
     * was stored as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        overtime = parcel.readValue(Int::class.java.classLoader) as? Int
        compensate = parcel.readValue(Double::class.java.classLoader) as? Double
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        redpacket_amount = parcel.readValue(Double::class.java.classLoader) as? Double
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeValue(overtime)
        parcel.writeValue(compensate)
        parcel.writeValue(status)
        parcel.writeValue(redpacket_amount)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OverTimeRuleBean> {
        override fun createFromParcel(parcel: Parcel) = OverTimeRuleBean(parcel)

        override fun newArray(size: Int): Array<OverTimeRuleBean?> = arrayOfNulls(size)
    }
}
