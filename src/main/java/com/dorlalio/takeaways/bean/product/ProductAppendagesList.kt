/*
 * Groups add-ons under one title, with a selection mode flag that picks single or multiple choice.
 * It is parceled with the items list nested through ProductAppendages.CREATOR. Because each item
 * goes through that class's own parcel code, only its parceled fields survive inside a group.
 */
package com.dorlalio.takeaways.bean.product

import android.os.Parcel
import android.os.Parcelable

/**
 * description 产品配件组
 */
class ProductAppendagesList() : Parcelable {
    /**
     * 组标题
     */
    var group_title: String? = null
    /**
     * 配件列表
     */
    var items: ArrayList<ProductAppendages>? = ArrayList()

    /**
     * 是否为单选  默认多选(2)
     * 当值为1时，前端应使用 Radio Button 单选。
     */
    var selection = 2



    /**
     * Fields are read in the same order writeToParcel writes them. createTypedArrayList returns
     * null when a null list was written.
     */
    constructor(parcel: Parcel) : this() {
        group_title = parcel.readString()
        items = parcel.createTypedArrayList(ProductAppendages.CREATOR)
        selection = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group_title)
        // Each item is written through ProductAppendages.writeToParcel. A null items list is
        // written as a null marker.
        parcel.writeTypedList(items)
        parcel.writeInt(selection)
    }

    override fun toString(): String {
        return "ProductAppendagesList(group_title=$group_title, items=$items),selection=$selection"
    }

    /**
     * 是否为单选
     */
    fun haveSingleSelect():Boolean{
        // Only the value 1 means single choice, and every other value, including the default 2,
        // counts as multiple choice.
        return selection == 1
    }

    /**
     * 共性的单选还是多选
     */
    fun getSelectType():String{
        // Gives an empty suffix for single choice and a multi-select label for any other value, so
        // the label can be appended straight after the group title.
        return when(selection){
            1 -> ""
            else -> "(支持多选)"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductAppendagesList> {
        override fun createFromParcel(parcel: Parcel): ProductAppendagesList {
            return ProductAppendagesList(parcel)
        }

        override fun newArray(size: Int): Array<ProductAppendagesList?> {
            return arrayOfNulls(size)
        }
    }

}
