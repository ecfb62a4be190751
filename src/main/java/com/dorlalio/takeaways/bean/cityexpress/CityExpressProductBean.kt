/*
 * Describes one city-express product category, with its icon, name, weight and image strings, and
 * lets it cross an Android Parcel. writeToParcel and the Parcel constructor handle the fields in
 * one fixed order, and CREATOR rebuilds instances from that stream. A field added on one side must
 * go in the same position on the other.
 */
package com.dorlalio.takeaways.bean.cityexpress

import android.os.Parcel
import android.os.Parcelable

import com.dorlalio.takeaways.bean.common.MultiStringBean

import java.util.ArrayList

class CityExpressProductBean() : Parcelable {
    var category_id:Int=0
    var category_icon:MultiStringBean ?=null
    var category_name: MultiStringBean?=null
    var weight:String?=null
    var images:ArrayList<String>?=null

    constructor(parcel: Parcel) : this() {
        category_id = parcel.readInt()
        // The MultiStringBean class loader is passed so that the nested Parcelable's creator can
        // be found while reading.
        category_icon = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        category_name = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        weight = parcel.readString()
        images = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category_id)
        parcel.writeParcelable(category_icon, flags)
        parcel.writeParcelable(category_name, flags)
        parcel.writeString(weight)
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityExpressProductBean> {
        override fun createFromParcel(parcel: Parcel): CityExpressProductBean {
            return CityExpressProductBean(parcel)
        }

        override fun newArray(size: Int): Array<CityExpressProductBean?> {
            return arrayOfNulls(size)
        }
    }
}
