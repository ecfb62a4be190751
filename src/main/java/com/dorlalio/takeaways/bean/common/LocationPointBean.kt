/*
 * Mutable latitude/longitude point, defaulting to 0.0 for both, that is Parcelable so it can be
 * passed between Android components. The Parcel constructor reads lat then lng, matching the order
 * writeToParcel writes them. CREATOR builds instances and arrays for the framework.
 */
package com.dorlalio.takeaways.bean.common

import android.os.Parcel
import android.os.Parcelable

data class LocationPointBean(var lat: Double = 0.0, var lng: Double = 0.0) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationPointBean> {
        override fun createFromParcel(parcel: Parcel): LocationPointBean {
            return LocationPointBean(parcel)
        }

        override fun newArray(size: Int): Array<LocationPointBean?> {
            return arrayOfNulls(size)
        }
    }
}
