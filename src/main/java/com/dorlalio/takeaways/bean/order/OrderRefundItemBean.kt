/*
 * Holds one refund record for an order and lets it pass between Android components as a Parcel.
 * The outer bean and its nested product bean each write their fields in a fixed order in
 * writeToParcel. Their Parcel constructors, which their CREATOR companions call, read the fields
 * back in that same order. The product list and the reason travel as parcelables inside the outer
 * parcel. Gson fills fields by matching names, except refund_user_type, which is read from the
 * JSON key "type".
 */
package com.dorlalio.takeaways.bean.order

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.google.gson.annotations.SerializedName

class OrderRefundItemBean() : Parcelable {

    /**
     * One refunded product line, holding its serial and quantity. The constructor must read the
     * fields in the same order that writeToParcel writes them.
     */
    class RefundProductBean() : Parcelable {
        var serial: String? = null
        var quantity = 0

        constructor(parcel: Parcel) : this() {
            serial = parcel.readString()
            quantity = parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(serial)
            dest.writeInt(quantity)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RefundProductBean> {
            override fun createFromParcel(parcel: Parcel): RefundProductBean {
                return RefundProductBean(parcel)
            }

            override fun newArray(size: Int): Array<RefundProductBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    var id = 0
    var status = 0
    var order_no: String? = null

    var refund_type = 0

    @SerializedName("type")
    var refund_user_type = 0

    var amount = 0.0
    var actual_amount = 0.0

    var reason_id: String? = null
    var reason: MultiStringBean? = null

    var content: String? = null

    var product: List<RefundProductBean>? = null
    var image: List<String>? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A change to one side must
     * be made on the other too, or every field after the change is read from the wrong place.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        status = parcel.readInt()
        order_no = parcel.readString()
        refund_type = parcel.readInt()
        refund_user_type = parcel.readInt()
        amount = parcel.readDouble()
        actual_amount = parcel.readDouble()
        reason_id = parcel.readString()
        reason = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        content = parcel.readString()
        // A list written as null comes back as null, so product and image may still be null after
        // unparceling.
        product = parcel.createTypedArrayList(RefundProductBean.CREATOR)
        image = parcel.createStringArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(status)
        dest.writeString(order_no)
        dest.writeInt(refund_type)
        dest.writeInt(refund_user_type)
        dest.writeDouble(amount)
        dest.writeDouble(actual_amount)
        dest.writeString(reason_id)
        // The reason is written together with its class name so that readParcelable can rebuild it
        // with MultiStringBean's class loader. A null reason comes back as null.
        dest.writeParcelable(reason, flags)
        dest.writeString(content)
        dest.writeTypedList(product)
        dest.writeStringList(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderRefundItemBean> {
        override fun createFromParcel(parcel: Parcel): OrderRefundItemBean {
            return OrderRefundItemBean(parcel)
        }

        override fun newArray(size: Int): Array<OrderRefundItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
