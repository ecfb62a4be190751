/*
 * Holds one entry of refund progress, two integer type codes plus text content and an admin name,
 * and passes it between Android components through Parcel.
 */
package com.dorlalio.takeaways.bean.order

import android.os.Parcel
import android.os.Parcelable

class ProgressContentBean() : Parcelable {

    var refund_type = 0
    var refund_user_type = 0

    var content: String? = null
    var admin_name: String? = null

    /**
     * Reads the two ints, then the two strings, in exactly the order writeToParcel writes them;
     * swapping either side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        refund_type = parcel.readInt()
        refund_user_type = parcel.readInt()
        content = parcel.readString()
        admin_name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(refund_type)
        parcel.writeInt(refund_user_type)
        parcel.writeString(content)
        parcel.writeString(admin_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<ProgressContentBean> {
        override fun createFromParcel(parcel: Parcel): ProgressContentBean {
            return ProgressContentBean(
                parcel
            )
        }

        override fun newArray(size: Int): Array<ProgressContentBean?> {
            return arrayOfNulls(size)
        }
    }
}
