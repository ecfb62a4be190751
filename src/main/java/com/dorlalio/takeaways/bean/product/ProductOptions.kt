/*
 * Describes one product option, holding its name and its list of ProductOptionItem values.
 * getSelectId and the selectId property find the chosen value. Only option and value are parceled,
 * so sort is null after a round trip.
 */
package com.dorlalio.takeaways.bean.product

import android.os.Parcel
import android.os.Parcelable

/**
 * description 产品规格
 */
class ProductOptions() : Parcelable{
    /**
     * 规格名称
     */
    var option: String? = null

    /**
     * 规格 子项列表
     */
    var value: ArrayList<ProductOptionItem>? = ArrayList()

    /**
     * sort appears in toString but is not parceled.
     */
    var sort: Int? = null

    constructor(parcel: Parcel) : this() {
        option = parcel.readString()
        value = parcel.createTypedArrayList(ProductOptionItem.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(option)
        parcel.writeTypedList(value)
    }

    override fun toString(): String {
        return "ProductOptions(sort=$sort,option=$option, value=$value)"
    }

    /**
     * Exposed as a property for callers, and renamed on the JVM so it does not clash with the
     * explicit getSelectId method.
     */
    val selectId: Int
        @JvmName("selectIdValue") get() = getSelectId()

    /**
     * 获取被选中的规格 id
     */
    fun getSelectId(): Int {
        // The return inside forEach leaves getSelectId itself, so the first selected item wins.
        // For example, with items id 3 unselected and id 5 selected, the result is 5.
        value?.let {
            it.forEach {
                if (it.haveSelect) {
                    return it.id
                }
            }
        }
        // This value is returned when value is null, empty or has no selected item.
        return -1
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOptions> {
        override fun createFromParcel(parcel: Parcel): ProductOptions {
            return ProductOptions(parcel)
        }

        override fun newArray(size: Int): Array<ProductOptions?> {
            return arrayOfNulls(size)
        }
    }
}
