/*
 * Carries three integer support flags for user, store and rider. Each is exposed as a Boolean that
 * is true only when the value equals 1, so 0, 2 or -1 all read as false. It is Parcelable, and
 * CREATOR rebuilds instances from a parcel.
 */
package com.dorlalio.takeaways.bean.common

import android.os.Parcel
import android.os.Parcelable

class ETalkStatusBean() : Parcelable {
    var support_user: Int = 0
    var support_store: Int = 0
    var support_rider: Int = 0

    /**
     * Reads in user, store, rider order, which must match writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        support_user = parcel.readInt()
        support_store = parcel.readInt()
        support_rider = parcel.readInt()
    }

    fun supportUser(): Boolean {
        return support_user == 1
    }

    fun supportStore(): Boolean {
        return support_store == 1
    }

    fun supportRider(): Boolean {
        return support_rider == 1
    }


    /**
     * Write order must match the Parcel constructor, or values land in the wrong fields after
     * unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(support_user)
        parcel.writeInt(support_store)
        parcel.writeInt(support_rider)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ETalkStatusBean> {
        override fun createFromParcel(parcel: Parcel): ETalkStatusBean {
            return ETalkStatusBean(parcel)
        }

        override fun newArray(size: Int): Array<ETalkStatusBean?> {
            return arrayOfNulls(size)
        }
    }

}
