/*
 * Carries a goods category between screens as a Parcelable. writeToParcel and the Parcel
 * constructor handle the three fields in the same order: id, name, icon. Any change to one side
 * must be made on the other too.
 */
package com.dorlalio.takeaways.bean.cityexpress

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.bean.common.MultiStringBean

/** A kind of goods city express carries (documents, food ...), with its name and icon in every language. */
class CityExpressCategoryBean() : Parcelable {
    var id: Int? = null
    var name: MultiStringBean? = null
    var icon: MultiStringBean? = null

    constructor(parcel: Parcel) : this() {
        // readValue keeps a null id null. A plain readInt would turn it into 0.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        icon = parcel.readParcelable(MultiStringBean::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        // The names and icons are written as nested Parcelables, so MultiStringBean must stay
        // Parcelable.
        parcel.writeParcelable(name, flags)
        parcel.writeParcelable(icon, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CityExpressCategoryBean> {
        override fun createFromParcel(parcel: Parcel): CityExpressCategoryBean = CityExpressCategoryBean(parcel)
        override fun newArray(size: Int): Array<CityExpressCategoryBean?> = arrayOfNulls(size)
    }
}
