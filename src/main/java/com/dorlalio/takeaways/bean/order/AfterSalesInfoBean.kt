/*
 * Carries six integer after-sales values and makes them Parcelable, so they can travel in Intents
 * or Bundles between Android components. The parcel constructor reads the ints in exactly the
 * order writeToParcel writes them. Adding or reordering a field means changing both together.
 */
package com.dorlalio.takeaways.bean.order

import android.os.Parcel
import android.os.Parcelable

class AfterSalesInfoBean() : Parcelable {
    var apply: Int = 0
    var platform: Int = 0
    var info: Int = 0
    var cancel: Int = 0
    var id: Int = 0
    var order_no: Int = 0

    constructor(parcel: Parcel) : this() {
        apply = parcel.readInt()
        platform = parcel.readInt()
        info = parcel.readInt()
        cancel = parcel.readInt()
        id = parcel.readInt()
        order_no = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apply)
        parcel.writeInt(platform)
        parcel.writeInt(info)
        parcel.writeInt(cancel)
        parcel.writeInt(id)
        parcel.writeInt(order_no)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up that static field to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AfterSalesInfoBean> {
        override fun createFromParcel(parcel: Parcel): AfterSalesInfoBean {
            return AfterSalesInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<AfterSalesInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
