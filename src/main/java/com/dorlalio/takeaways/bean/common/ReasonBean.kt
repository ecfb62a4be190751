/*
 * Carries an id, a name and an optional list of star values, and can travel through a Parcel. The
 * parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.dorlalio.takeaways.bean.common

import android.os.Parcel
import android.os.Parcelable

class ReasonBean() : Parcelable {
    var id: Int = 0
    var name: String? = null
    var star: List<Int>? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        // A null star list is written as a null array and read back as null. Any other list
        // round-trips through an IntArray.
        star = parcel.createIntArray()?.toList()
    }

    /**
     * This constructor leaves star null.
     */
    constructor(id: Int, name: String?) : this() {
        this.id = id
        this.name = name
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeIntArray(star?.toIntArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReasonBean> {
        override fun createFromParcel(parcel: Parcel): ReasonBean {
            return ReasonBean(parcel)
        }

        override fun newArray(size: Int): Array<ReasonBean?> {
            return arrayOfNulls(size)
        }
    }


}
