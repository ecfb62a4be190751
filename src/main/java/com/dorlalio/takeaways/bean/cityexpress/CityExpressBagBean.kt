package com.dorlalio.takeaways.bean.cityexpress

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * Wraps a list of city-express products so it can pass through an Android Parcel. writeToParcel
 * stores the list as typed entries, and the Parcel constructor, reached through CREATOR, rebuilds
 * it with the product class's own creator; a null list is written as a marker and read back as
 * null.
 */
class CityExpressBagBean() : Parcelable {
    var products: ArrayList<CityExpressProductBean>?=null

    constructor(parcel: Parcel) : this() {
        products = parcel.createTypedArrayList(CityExpressProductBean)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityExpressBagBean> {
        override fun createFromParcel(parcel: Parcel): CityExpressBagBean {
            return CityExpressBagBean(parcel)
        }

        override fun newArray(size: Int): Array<CityExpressBagBean?> {
            return arrayOfNulls(size)
        }
    }
}
