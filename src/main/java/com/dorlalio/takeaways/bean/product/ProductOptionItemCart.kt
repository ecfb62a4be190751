/*
 * Holds the id and title of an option value as stored in a cart line. Both fields go through a
 * Parcel in the same order, id then title, for passing between screens.
 */
package com.dorlalio.takeaways.bean.product

import android.os.Parcel
import android.os.Parcelable

/**
 * description 购物车中的规格选项
 */
class ProductOptionItemCart() : Parcelable{
    //id
    var id = 0
    //规格标题
    var title:String? = null


    /**
     * Reads id before title, matching the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    override fun toString(): String {
        return "ProductOptionItemCart(id=$id, title=$title)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOptionItemCart> {
        override fun createFromParcel(parcel: Parcel): ProductOptionItemCart {
            return ProductOptionItemCart(parcel)
        }

        override fun newArray(size: Int): Array<ProductOptionItemCart?> {
            return arrayOfNulls(size)
        }
    }

}
