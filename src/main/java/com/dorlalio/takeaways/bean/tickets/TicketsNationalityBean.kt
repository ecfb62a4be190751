/*
 * A nationality entry with an id, a code and a MultiStringBean name, made Parcelable so it can
 * travel in an Intent or Bundle.
 */
package com.dorlalio.takeaways.bean.tickets

import android.os.Parcel
import android.os.Parcelable

import com.dorlalio.takeaways.bean.common.MultiStringBean

class TicketsNationalityBean() : Parcelable {
    var id: String? = null
    var code: String? = null
    var name: MultiStringBean? = null

    /**
     * Reads id, code and name in the same order writeToParcel writes them. name is restored with
     * MultiStringBean's class loader, and it comes back null if it was written as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        code = parcel.readString()
        name = parcel.readParcelable(MultiStringBean::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeParcelable(name, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketsNationalityBean> {
        override fun createFromParcel(parcel: Parcel): TicketsNationalityBean {
            return TicketsNationalityBean(parcel)
        }

        override fun newArray(size: Int): Array<TicketsNationalityBean?> {
            return arrayOfNulls(size)
        }
    }
}
