package com.dorlalio.takeaways.bean.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A delivery address of the user (the address book), as the backend sends it and as the edit
 * screen posts it. It travels in Intents and Parcels as its JSON.
 */
class AddressInfo() : Parcelable {
    /**
     * Gson fills this class through its no-arg constructor, so a field missing from the JSON keeps
     * its default here (address "", lat 0.0, out_range 0).
     */
    var id: Int? = null
    /** Name of the person to deliver to. */
    var contact: String? = null
    /** "M", "F" or "N". */
    var gender: String? = null
    var area_code: String? = null
    var mobile: String? = null
    var wx_account: String? = null
    /** The place picked on the map. */
    var address1: String? = null
    /** Building, floor, door. */
    var address2: String? = null
    var title: String? = null
    /** The place as a web page's location result names it (JavaScriptInterface.onLocationResult). */
    var address: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0
    /** 1-based index into the address tags (R.array.tag_address), "" when none. */
    var tag: String? = null
    var address_photo: String? = null
    var address_photo2: String? = null
    var address_photos: ArrayList<String>? = null
    /** 1: the address is outside the store's delivery range. */
    var out_range: Int = 0
    var station_id: Int? = null

    /**
     * Only exactly 1 counts; any other value is in range.
     */
    fun outRange(): Boolean = out_range == 1

    /** The photos of the address: the list, else the single photos. */
    val pictures: List<String>
        get() = address_photos?.filter { it.isNotEmpty() }
            ?: listOfNotNull(address_photo, address_photo2).filter { it.isNotEmpty() }

    /** The contact with a title by gender: "Anna (F)". */
    val nameStr: String
        get() = (contact ?: "") + when (gender) {
            "M", "F" -> " ($gender)"
            else -> ""
        }

    val fullAddress: String
        /**
         * Java sees this property as fullAddressValue().
         */
        @JvmName("fullAddressValue") get() = fullAddress()

    /**
     * Only address2 is trimmed. For "Main St" and " 3F ", the result is "Main St 3F". Empty parts
     * are dropped, so both empty gives "".
     */
    fun fullAddress(): String = listOfNotNull(address1, address2?.trim()).filter { it.isNotEmpty() }.joinToString(" ")

    /** The mobile with its area code: "+855 12345678". */
    fun formatMobile(): String =
        listOfNotNull(area_code?.trimStart('+')?.takeIf { it.isNotEmpty() }?.let { "+$it" }, mobile).joinToString(" ")

    /** 0-based tag index, -1 when there is no tag. */
    fun formatTagIndex(): Int = (tag?.trim()?.toIntOrNull() ?: 0) - 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole object is written as JSON, so new fields travel without parcel code but must
        // be Gson-serialisable.
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the class gets the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<AddressInfo> {
        override fun createFromParcel(parcel: Parcel): AddressInfo =
            Gson().fromJson(parcel.readString(), AddressInfo::class.java)

        override fun newArray(size: Int): Array<AddressInfo?> = arrayOfNulls(size)
    }
}
