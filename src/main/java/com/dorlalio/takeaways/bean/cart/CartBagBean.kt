/*
 * Holds one cart bag: its owner details, totals and products, with flags saying whether the
 * current user owns or created it. It is sent as JSON through format, which serializes the whole
 * object with Gson, and passed between Android components as a Parcelable. The parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.dorlalio.takeaways.bean.cart

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.http.IParamsFormat
import com.google.gson.Gson
import org.json.JSONObject

class CartBagBean() : IParamsFormat, Parcelable {
    var index = 1//承载方顺序
    var uuid: String? = null
    var haveSelect: Boolean = false
    var selected: Boolean = false
    var nickname: String? = null
    var avatar: String? = null

    var packing_fee = 0.0
    var quantity = 0
    var amount: String? = null
    var final_amount = 0.0

    var rate_amount: String? = null
    var rate_final_amount = 0.0
    var discount_save_amount = 0.0

    //0:不是创建者 1：创建者 共享才有返回
    private var is_creator = 1

    //0：非当前用户 1：当前用户 自己的才有返回
    private var is_my = 0//承载方是我，判断是否多方共享

    /**
     * Returns 1 when the bag belongs to the current user and 0 otherwise; haveMy gives the same
     * test as a Boolean.
     */
    fun is_my(): Int {
        return is_my
    }

    fun set_my(set_my: Int) {
        is_my = set_my
    }

    fun is_creator(): Int {
        return is_creator
    }

    fun set_creator(is_creator: Int) {
        this.is_creator = is_creator
    }

    fun haveMy():Boolean{
        return is_my==1
    }

    fun haveInitiator():Boolean{

        return is_creator==1
    }

    var products: ArrayList<Product>? = null
    var currency_code: String? = null

    // The bag index is the second "_"-separated part of the first product's serial
    fun getBagIndex(): Int {
        // Example: a first product serial of a_3_b gives 3, while a serial with no second part, a
        // non-numeric second part, no products or a null serial all leave 0.
        var bagIndex = 0
        if (!products.isNullOrEmpty()) {
            val product = products!!.first()
            val productSerial = product.serial
            if (productSerial != null) {
                val split = productSerial.split("_")
                try {
                    if (!split.isNullOrEmpty() && split.size > 1) {
                        bagIndex = split[1].toInt()
                    }
                } catch (e: Exception) {

                }

            }

        }
        return bagIndex
    }

    override fun format(): JSONObject {
        // Gson includes private fields such as is_my and is_creator, and nests the products list.
        val toJson = Gson().toJson(this)

        return JSONObject(toJson)
    }


    /**
     * Only the fields written in writeToParcel travel through the parcel; uuid, selected,
     * nickname, avatar and both ownership flags come back as their defaults, so is_creator reads 1
     * and is_my 0.
     */
    constructor(parcel: Parcel) : this() {
        index = parcel.readInt()
        packing_fee = parcel.readDouble()
        haveSelect = parcel.readByte() != 0.toByte()
        quantity = parcel.readInt()
        amount = parcel.readString()
        final_amount = parcel.readDouble()
        rate_amount = parcel.readString()
        rate_final_amount = parcel.readDouble()
        discount_save_amount = parcel.readDouble()
        products = parcel.createTypedArrayList(Product.CREATOR)
        currency_code = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeDouble(packing_fee)
        parcel.writeByte(if (haveSelect) 1 else 0)
        parcel.writeInt(quantity)
        parcel.writeString(amount)
        parcel.writeDouble(final_amount)
        parcel.writeString(rate_amount)
        parcel.writeDouble(rate_final_amount)
        parcel.writeDouble(discount_save_amount)
        // Written as a typed list so the constructor can rebuild it with Product.CREATOR.
        parcel.writeTypedList(products)
        parcel.writeString(currency_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartBagBean> {
        override fun createFromParcel(parcel: Parcel): CartBagBean {
            return CartBagBean(parcel)
        }

        override fun newArray(size: Int): Array<CartBagBean?> {
            return arrayOfNulls(size)
        }
    }
}
