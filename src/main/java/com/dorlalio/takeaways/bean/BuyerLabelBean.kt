/*
 * Holds one buyer remark tag, its text and a selected flag, and converts it to and from an Android
 * Parcel through the constructor and writeToParcel below.
 */
package com.dorlalio.takeaways.bean

import android.os.Parcel
import android.os.Parcelable

data class BuyerLabelBean(
    var remark_tag_id: Int? = 0, var content: String? = null,
    var select: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // a leading flag tells whether remark_tag_id was written
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields must be written in the same order the Parcel constructor reads them: presence flag,
     * id, content, then select as 1 or 0. A null id writes only a 0, so it reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        remark_tag_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(content)
        parcel.writeInt(if (select) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BuyerLabelBean> {
            override fun createFromParcel(parcel: Parcel): BuyerLabelBean {
                return BuyerLabelBean(parcel)
            }

            override fun newArray(size: Int): Array<BuyerLabelBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
