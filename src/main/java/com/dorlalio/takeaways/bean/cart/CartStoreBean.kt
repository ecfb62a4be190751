/*
 * Holds one store's cart section: totals, minimum delivery amount, its bags, products no longer
 * available, and UI flags for expansion and invalid items. setProductCurrency pushes the store's
 * currency down to every bag and product, so currency_code should be set before calling it.
 */
package com.dorlalio.takeaways.bean.cart

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.product.Product

class CartStoreBean() : Parcelable {

    /**
     * Float, unlike the other amounts, so it is parcelled with writeFloat and readFloat.
     */
    var total_amount = 0f
    var total_final_amount = 0.0
    var discount_save_amount = 0.0
    var min_delivery_amount = 0.0

    var store_id = 0
    var name: String? = null

    var total_packing_fee = 0.0
    var total_quantity = 0
    var expand = false
    var bags: ArrayList<CartBagBean>? = null
    var invalid_products: ArrayList<Product>? = null
    var currency_code: String? = null
    var name_lang: MultiStringBean? = null

    var haveInvalid = false
    var haveInvalidFirst = false

    /**
     * Reads in writeToParcel's order; bags, expand, name_lang and both invalid flags are not
     * parcelled and come back as null or false.
     */
    constructor(parcel: Parcel) : this() {
        store_id = parcel.readInt()
        name = parcel.readString()
        total_packing_fee = parcel.readDouble()
        total_quantity = parcel.readInt()
        total_amount = parcel.readFloat()
        total_final_amount = parcel.readDouble()
        discount_save_amount = parcel.readDouble()
        invalid_products = parcel.createTypedArrayList(Product.CREATOR)
        min_delivery_amount = parcel.readDouble()
        currency_code = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(store_id)
        parcel.writeString(name)
        parcel.writeDouble(total_packing_fee)
        parcel.writeInt(total_quantity)
        parcel.writeFloat(total_amount)
        parcel.writeDouble(total_final_amount)
        parcel.writeDouble(discount_save_amount)
        parcel.writeTypedList(invalid_products)
        parcel.writeDouble(min_delivery_amount)
        parcel.writeString(currency_code)
    }


    fun setProductCurrency() {
        // Does nothing when bags is null.
        bags?.let {
            for (bag in it) {
                bag.currency_code = this.currency_code
                // A bag with null products still gets its own currency, then continue skips to the
                // next bag.
                for (product in bag.products ?: continue) {
                    product.currency_code = this.currency_code

                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartStoreBean> {
        override fun createFromParcel(parcel: Parcel): CartStoreBean {
            return CartStoreBean(parcel)
        }

        override fun newArray(size: Int): Array<CartStoreBean?> {
            return arrayOfNulls(size)
        }
    }
}
