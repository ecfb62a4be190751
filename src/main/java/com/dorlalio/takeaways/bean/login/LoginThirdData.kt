/*
 * Parcelable pair of a binding type and a third-party user id, so Android can pass it inside
 * Intents or Bundles.
 */
package com.dorlalio.takeaways.bean.login

import android.os.Parcel
import android.os.Parcelable

class LoginThirdData() : Parcelable {
    /**
     * 绑定方式
     */
    var bing_type: String? = null

    /**
     * 第三方用户ID
     */
    var bing_id: String? = null

    /**
     * The fields must be read in the order writeToParcel writes them, type then id, or the two
     * values end up swapped.
     */
    constructor(parcel: Parcel) : this() {
        bing_type = parcel.readString()
        bing_id = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bing_type)
        parcel.writeString(bing_id)
    }

    override fun toString(): String {
        return "LoginThirdData(bing_type=$bing_type, bing_id=$bing_id)"
    }

    /**
     * Returning 0 means the parcel contains no special objects such as file descriptors.
     */
    override fun describeContents()= 0

    /**
     * The companion must be named CREATOR because Android locates it by that name when it
     * unparcels the object.
     */
    companion object CREATOR : Parcelable.Creator<LoginThirdData> {
        override fun createFromParcel(parcel: Parcel) = LoginThirdData(parcel)

        override fun newArray(size: Int): Array<LoginThirdData?> = arrayOfNulls(size)
    }

}
