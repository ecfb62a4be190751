/*
 * Carries overtime order data read by Gson: seconds over time, a list of overtime rules and a type
 * id taken from the JSON key "class", which Kotlin reserves as a keyword. It implements
 * Parcelable, and CREATOR builds instances through the Parcel constructor.
 */
package com.dorlalio.takeaways.bean.order

import android.os.Parcel
import android.os.Parcelable

import com.dorlalio.takeaways.bean.submit_order.OverTimeRuleBean
import com.google.gson.annotations.SerializedName

/**
 * @Description: 超时订单
 */
class OrderCompensate() : Parcelable {
    //超时秒数
    var over_seconds: Long = 0

    //规则列表
    var config: ArrayList<OverTimeRuleBean>? = null

    //类型
    @SerializedName("class")
    var configId: Int ?= null

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderCompensate> {
        override fun createFromParcel(parcel: Parcel): OrderCompensate {
            return OrderCompensate(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<OrderCompensate?> {
            return arrayOfNulls(size)
        }
    }
}
