/*
 * Holds one favourited item for the user and moves it between Android components as a Parcelable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so any field
 * added or reordered must change in both places. The companion CREATOR is the entry point Android
 * uses to rebuild instances.
 */
package com.dorlalio.takeaways.bean.collection

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.bean.store.Store

class CollectionBean() : Parcelable {
    var id: Int? = 0
    var user_id: Int? = 0
    var relation_id: Int? = 0
    var status: Int? = 0
    /**
     * Defaults to 1, the same value as COLLECTION_TYPE_STORE.
     */
    var type: Int? = 1
    var store: Store? = null

    companion object {
        val COLLECTION_TYPE_STORE = 1
        val COLLECTION_TYPE_PRODUCT = 2

        @JvmField
        val CREATOR: Parcelable.Creator<CollectionBean> = object : Parcelable.Creator<CollectionBean> {
            override fun createFromParcel(source: Parcel): CollectionBean = CollectionBean(source)
            override fun newArray(size: Int): Array<CollectionBean?> = arrayOfNulls(size)
        }
    }

    /**
     * writeValue and readValue store a type tag with each value, so null Ints survive the round
     * trip. The safe cast yields null if the tag is not an Int. Store is read last, matching the
     * write order.
     */
    constructor(source: Parcel) : this() {
        id = source.readValue(Int::class.java.classLoader) as? Int
        user_id = source.readValue(Int::class.java.classLoader) as? Int
        relation_id = source.readValue(Int::class.java.classLoader) as? Int
        status = source.readValue(Int::class.java.classLoader) as? Int
        type = source.readValue(Int::class.java.classLoader) as? Int
        store = source.readParcelable<Store>(Store::class.java.classLoader)
    }

    override fun describeContents() = 0

    /**
     * The write order must match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeValue(user_id)
        writeValue(relation_id)
        writeValue(status)
        writeValue(type)
        // Writes store as a nested Parcelable, which may be null.
        writeParcelable(store, flags)
    }
}
