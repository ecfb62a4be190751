/*
 * Holds a store's id, address strings and coordinates, and copies them through a Parcel. Numeric
 * fields go through writeValue so that null survives the trip, while strings use writeString.
 * Reads follow the exact write order.
 */
package com.dorlalio.takeaways.bean.store

import android.os.Parcel
import android.os.Parcelable

class StoreAddress() : Parcelable {
    /**
     * id : 1
     * address_id :
     * lat : 48.892491
     * lng : 2.288653
     */
    var id: Int? = null
    var address_id: String? = null
    var address: String? = null
    var lat: Double? = null
    var lng: Double? = null

    /**
     * Swapping any two reads, such as lat and lng, would silently restore the wrong values,
     * because the Parcel keeps no field names.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        address_id = parcel.readString()
        address = parcel.readString()
        lat = parcel.readValue(Double::class.java.classLoader) as? Double
        lng = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(address_id)
        parcel.writeString(address)
        parcel.writeValue(lat)
        parcel.writeValue(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreAddress> {
        override fun createFromParcel(parcel: Parcel): StoreAddress {
            return StoreAddress(parcel)
        }

        override fun newArray(size: Int): Array<StoreAddress?> {
            return arrayOfNulls(size)
        }
    }
}
