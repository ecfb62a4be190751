/*
 * Add-on of a cart line, holding an id and a quantity, that can be sent as JSON request params or
 * passed between Android components in a Parcel.
 */
package com.dorlalio.takeaways.bean.submit_order

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.http.IParamsFormat
import com.google.gson.Gson
import org.json.JSONObject

class SubmitCartAppendages() : IParamsFormat, Parcelable {
    var id: Int? = null
    var quantity: Int? = null
    /**
     * Gson output is reparsed into a JSONObject; a null id or quantity is left out of it.
     */
    override fun format(): JSONObject {
        val json = Gson().toJson(this).toString()
        return JSONObject(json)
    }

    /**
     * Must read in the order writeToParcel writes: id, then quantity.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        quantity = parcel.readValue(Int::class.java.classLoader) as? Int
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubmitCartAppendages> {
        override fun createFromParcel(parcel: Parcel): SubmitCartAppendages {
            return SubmitCartAppendages(parcel)
        }

        override fun newArray(size: Int): Array<SubmitCartAppendages?> {
            return arrayOfNulls(size)
        }
    }
}
