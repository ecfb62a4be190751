/*
 * Pairs a nullable product id with a nullable variant id and moves them through a Parcel. Both are
 * written and read in the same order, and writeValue keeps any null.
 */
package com.dorlalio.takeaways.bean.store

import android.os.Parcel
import android.os.Parcelable

class ProductQuick() : Parcelable {
    var product_id: Int? = null
    var variant_id: Int? = null

    constructor(parcel: Parcel) : this() {
        product_id = parcel.readValue(Int::class.java.classLoader) as? Int
        variant_id = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(product_id)
        parcel.writeValue(variant_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ProductQuick> {
        override fun createFromParcel(parcel: Parcel): ProductQuick {
            return ProductQuick(parcel)
        }

        override fun newArray(size: Int): Array<ProductQuick?> {
            return arrayOfNulls(size)
        }
    }
}
