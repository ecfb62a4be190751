/*
 * Records one entry in an order's bag: its index, quantity, variant id, the joined add-on ids and
 * a serial number. It is passed through a Parcel, and the constructor and writeToParcel keep the
 * same five-field order. appendagesId is kept non-null, with an empty string standing for no
 * add-ons.
 */
package com.dorlalio.takeaways.bean.product

import android.os.Parcel
import android.os.Parcelable

/**
 * description
 * 订单商品数
 */

class ProductBagNum() : Parcelable {
    //数组下标控制bag的直接增加长度
    var bagIndex = 0
    //数量
    var quantity = 0
    //产品规格id
    var variants_id = 0
    //配件id集合
    var appendagesId = ""
    //流水号
    var serial:String? = null


    constructor(parcel: Parcel) : this() {
        bagIndex = parcel.readInt()
        quantity = parcel.readInt()
        variants_id = parcel.readInt()
        // readString can return null, so this falls back to "" to keep the field non-null.
        appendagesId = parcel.readString()?:""
        serial = parcel.readString()
    }

    /**
     * The write order must match the parcel constructor: bagIndex, quantity, variants_id,
     * appendagesId, serial.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bagIndex)
        parcel.writeInt(quantity)
        parcel.writeInt(variants_id)
        parcel.writeString(appendagesId)
        parcel.writeString(serial)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ProductBagNum(bagIndex=$bagIndex, quantity=$quantity, variants_id=$variants_id, appendagesId=$appendagesId,serial=$serial"
    }


    companion object CREATOR : Parcelable.Creator<ProductBagNum> {
        override fun createFromParcel(parcel: Parcel): ProductBagNum {
            return ProductBagNum(parcel)
        }

        override fun newArray(size: Int): Array<ProductBagNum?> {
            return arrayOfNulls(size)
        }
    }
}
