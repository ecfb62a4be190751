/*
 * Order summary prepared for submission, extending BaseOrder with coordinates, totals, the store
 * and cart bags. Money getters pass stored totals through formatRateValue with the store's
 * currency code and return 0.0 when a total is null. The Parcel constructor and writeToParcel each
 * handle BaseOrder's part first and then the same fields in the same order, so the two must be
 * changed together.
 */
package com.dorlalio.takeaways.bean.submit_order

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.order.BaseOrder
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.utils.formatRateValue

class SubmitOrder :BaseOrder {
    constructor() : super()

    var lng: Double? = 0.0
    var lat: Double? = 0.0
    var total_quantity: Int? = 0
    var total_packing_fee: Double?= 0.0
    var total_amount: Double?= 0.0
    var total_final_amount: Double?= 0.0
    var discount_save_amount: Double?= 0.0
    var promotion_final_amount: Double?= 0.0
    var store_amount: Double?= 0.0
    var is_cartpool: Int = 0
    var total_save_amount: Double = 0.0
    var bags: ArrayList<CartBagBean>? = null

    /**
     * Fields come back in write order; bags and total_save_amount are not in the parcel, so a
     * rebuilt order has null bags and 0.0 saved.
     */
    constructor(parcel: Parcel) : super(parcel) {
        lng = parcel.readValue(Double::class.java.classLoader) as? Double
        lat = parcel.readValue(Double::class.java.classLoader) as? Double
        total_quantity = parcel.readValue(Int::class.java.classLoader) as? Int
        total_packing_fee = parcel.readValue(Double::class.java.classLoader) as? Double
        total_amount = parcel.readValue(Double::class.java.classLoader) as? Double
        total_final_amount = parcel.readValue(Float::class.java.classLoader) as? Double
        discount_save_amount = parcel.readValue(Double::class.java.classLoader) as? Double
        promotion_final_amount = parcel.readValue(Double::class.java.classLoader) as? Double
        store_amount = parcel.readValue(Double::class.java.classLoader) as? Double
        is_cartpool = parcel.readInt()
        store = parcel.readParcelable(Store::class.java.classLoader)
    }

    var store: Store? = null

    val storeId: Int
        @JvmName("storeIdValue") get() = getStoreId()

    /**
     * Returns 0 when there is no store or it has no store_id.
     */
    fun getStoreId(): Int = store?.store_id ?: 0


    /**
     * Null totals become 0.0; with a null store the currency code passed on is null.
     */
    override fun getTotalAmount(): Double = total_amount?.formatRateValue(store?.currency_code) ?: 0.0

    override fun getTotalFinalAmount(): Double = total_final_amount?.formatRateValue(store?.currency_code) ?: 0.0


    /**
     * The base name wins; the store's name is used only when that is null.
     */
    override fun getStoreName(): String? = super.getStoreName() ?: store?.name

    val packetFree: Double
        @JvmName("packetFreeValue") get() = getPacketFree()

    fun getPacketFree(): Double = total_packing_fee?.formatRateValue(store?.currency_code) ?: 0.0

    val productsNum: Int
        @JvmName("productsNumValue") get() = getProductsNum()

    /**
     * Sums the quantities of every product across all bags, e.g. bags holding 2 and 3 items give
     * 5; null bags or products add nothing. This does not read total_quantity.
     */
    fun getProductsNum(): Int {
        var num = 0
        bags?.forEach { bag ->
            bag.products?.forEach {
                num += it.quantity
            }
        }

        return num
    }

    val isTogetherOrder: Boolean
        @JvmName("isTogetherOrderValue") get() = isTogetherOrder()

    /**
     * 1：参与拼单  0：不参与拼单
     */
    fun isTogetherOrder(): Boolean = is_cartpool == 1


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(lng)
        parcel.writeValue(lat)
        parcel.writeValue(total_quantity)
        parcel.writeValue(total_packing_fee)
        parcel.writeValue(total_amount)
        parcel.writeValue(total_final_amount)
        parcel.writeValue(discount_save_amount)
        parcel.writeValue(promotion_final_amount)
        parcel.writeValue(store_amount)
        parcel.writeInt(is_cartpool)
        parcel.writeParcelable(store, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubmitOrder> {
        override fun createFromParcel(parcel: Parcel): SubmitOrder {
            return SubmitOrder(parcel)
        }

        override fun newArray(size: Int): Array<SubmitOrder?> {
            return arrayOfNulls(size)
        }
    }
}
