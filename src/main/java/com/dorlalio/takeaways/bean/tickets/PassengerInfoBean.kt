package com.dorlalio.takeaways.bean.tickets

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.http.IParamsFormat
import com.dorlalio.takeaways.utils.isZh
import com.google.gson.Gson
import org.json.JSONObject

 /**
  * Passenger record that is passed between components as a Parcelable and sent as JSON through
  * format().
  */
 class PassengerInfoBean() : Parcelable, IParamsFormat {
    var PaxType: Int? = null

    var Title: Int? = null
    var Sex: Int? = null
    var FirstName: String? = null
    var LastName: String? = null
    var Birthday: String? = null
    var CertificateType: Int? = null
    var CertificateNumber: String? = null
    var CertificateExpDate: String? = null
    var CertificateIssue: String? = null
    var CertificateNational: String? = null

    var id: Int = 0
    /**
     * Not written to the Parcel, so it comes back as false after unparcelling.
     */
    var isSelect: Boolean = false

    var IsCommonlyUsed: String? = null


    /**
     * Fields must be read in exactly the order writeToParcel writes them. Nullable Ints use
     * readValue/writeValue so that null survives the round trip.
     */
    constructor(parcel: Parcel) : this() {
        PaxType = parcel.readValue(Int::class.java.classLoader) as? Int
        Title = parcel.readValue(Int::class.java.classLoader) as? Int
        Sex = parcel.readValue(Int::class.java.classLoader) as? Int
        FirstName = parcel.readString()
        LastName = parcel.readString()
        Birthday = parcel.readString()
        CertificateType = parcel.readValue(Int::class.java.classLoader) as? Int
        CertificateNumber = parcel.readString()
        CertificateExpDate = parcel.readString()
        CertificateIssue = parcel.readString()
        CertificateNational = parcel.readString()
        id = parcel.readInt()
        IsCommonlyUsed = parcel.readString()
    }

    val showBirth: String?
        @JvmName("showBirthValue") get() = getShowBirth()

    /**
     * When isZh holds, turns "yyyy-MM-dd" around to "dd-MM-yyyy": "1990-05-20" becomes
     * "20-05-1990". An empty value, or one without three parts, gives null. Otherwise the stored
     * string is returned unchanged.
     */
    fun getShowBirth(): String? {
        if (!isZh(this)) return Birthday
        val split = Birthday?.takeIf { it.isNotEmpty() }?.split("-")
        return if (split?.size == 3) split[2] + "-" + split[1] + "-" + split[0] else null
    }

    val showValidity: String?
        @JvmName("showValidityValue") get() = getShowValidity()

    /**
     * Same reordering as getShowBirth, applied to CertificateExpDate.
     */
    fun getShowValidity(): String? {
        if (!isZh(this)) return CertificateExpDate
        val split = CertificateExpDate?.takeIf { it.isNotEmpty() }?.split("-")
        return if (split?.size == 3) split[2] + "-" + split[1] + "-" + split[0] else null
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(PaxType)
        parcel.writeValue(Title)
        parcel.writeValue(Sex)
        parcel.writeString(FirstName)
        parcel.writeString(LastName)
        parcel.writeString(Birthday)
        parcel.writeValue(CertificateType)
        parcel.writeString(CertificateNumber)
        parcel.writeString(CertificateExpDate)
        parcel.writeString(CertificateIssue)
        parcel.writeString(CertificateNational)
        parcel.writeInt(id)
        parcel.writeString(IsCommonlyUsed)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gson uses the property names as JSON keys, such as "PaxType" and "FirstName". Renaming a
     * property therefore changes the request fields.
     */
    override fun format(): JSONObject {
        val toJson = Gson().toJson(this)
        val jsonObject = JSONObject(toJson)
        return jsonObject
    }

    companion object CREATOR : Parcelable.Creator<PassengerInfoBean> {
        override fun createFromParcel(parcel: Parcel): PassengerInfoBean {
            return PassengerInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<PassengerInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
