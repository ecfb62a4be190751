/*
 * Pairs a type string with a list of products and sends both through a Parcel in the same order.
 * The product list is rebuilt through Product's own creator.
 */
package com.dorlalio.takeaways.bean.product

import android.os.Parcel
import android.os.Parcelable

/**
 * description
 * 订单确认填充商品数量表
 */
class ProductMust() : Parcelable {
    var type: String? = null
    var product: List<Product>? = null

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        // The Product companion object is passed as the Parcelable.Creator, so Product's parcel
        // code decides what each element keeps.
        product = parcel.createTypedArrayList(Product)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeTypedList(product)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductMust> {
        override fun createFromParcel(parcel: Parcel): ProductMust {
            return ProductMust(parcel)
        }

        override fun newArray(size: Int): Array<ProductMust?> {
            return arrayOfNulls(size)
        }
    }
}
