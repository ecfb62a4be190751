/*
 * Holds one passenger's identity and travel document details, both for sending to the server and
 * for handing between Android components. Gson reads and writes the capitalized keys named by the
 * annotations, and format() turns Gson's output into a JSONObject through the IParamsFormat
 * interface. writeToParcel and the Parcel constructor must list fields in exactly the same order,
 * because a Parcel carries no field names. getShowBirth and getShowValidity build display strings
 * from the stored dash-separated dates and leave the stored values unchanged.
 */
package com.dorlalio.takeaways.bean.tickets

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.http.IParamsFormat
import com.dorlalio.takeaways.utils.isZh
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

 class PassengerInfoBean() : Parcelable, IParamsFormat {
    @SerializedName("PaxType")
    var paxType: Int? = null

    @SerializedName("Title")
    var title: Int? = null
    @SerializedName("Sex")
    var sex: Int? = null
    @SerializedName("FirstName")
    var firstName: String? = null
    @SerializedName("LastName")
    var lastName: String? = null
    @SerializedName("Birthday")
    var birthday: String? = null
    @SerializedName("CertificateType")
    var certificateType: Int? = null
    @SerializedName("CertificateNumber")
    var certificateNumber: String? = null
    @SerializedName("CertificateExpDate")
    var certificateExpDate: String? = null
    @SerializedName("CertificateIssue")
    var certificateIssue: String? = null
    @SerializedName("CertificateNational")
    var certificateNational: String? = null

    /**
     * Has no annotation, so Gson uses the key "id"; it is also written to the parcel.
     */
    var id: Int = 0
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always starts with false. Gson
     * still includes it under the key "isSelect".
     */
    var isSelect: Boolean = false

    @SerializedName("IsCommonlyUsed")
    var isCommonlyUsed: String? = null


    /**
     * Reads fields in the same order writeToParcel writes them. readValue paired with as? Int
     * keeps a null Int as null instead of turning it into 0.
     */
    constructor(parcel: Parcel) : this() {
        paxType = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readValue(Int::class.java.classLoader) as? Int
        sex = parcel.readValue(Int::class.java.classLoader) as? Int
        firstName = parcel.readString()
        lastName = parcel.readString()
        birthday = parcel.readString()
        certificateType = parcel.readValue(Int::class.java.classLoader) as? Int
        certificateNumber = parcel.readString()
        certificateExpDate = parcel.readString()
        certificateIssue = parcel.readString()
        certificateNational = parcel.readString()
        id = parcel.readInt()
        isCommonlyUsed = parcel.readString()
    }

    val showBirth: String?
        @JvmName("showBirthValue") get() = getShowBirth()

    /**
     * Returns the raw birthday when isZh(this) is false. Otherwise it splits on dashes and
     * reverses the three parts, so 1990-05-21 becomes 21-05-1990. A null or empty value, or
     * anything without exactly three parts, gives null.
     */
    fun getShowBirth(): String? {
        if (!isZh(this)) return birthday
        val split = birthday?.takeIf { it.isNotEmpty() }?.split("-")
        return if (split?.size == 3) split[2] + "-" + split[1] + "-" + split[0] else null
    }

    val showValidity: String?
        @JvmName("showValidityValue") get() = getShowValidity()

    /**
     * Same reordering as getShowBirth, applied to certificateExpDate.
     */
    fun getShowValidity(): String? {
        if (!isZh(this)) return certificateExpDate
        val split = certificateExpDate?.takeIf { it.isNotEmpty() }?.split("-")
        return if (split?.size == 3) split[2] + "-" + split[1] + "-" + split[0] else null
    }
    /**
     * Any field added here must also be read at the same position in the Parcel constructor, or
     * every later field is read out of place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(paxType)
        parcel.writeValue(title)
        parcel.writeValue(sex)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(birthday)
        parcel.writeValue(certificateType)
        parcel.writeString(certificateNumber)
        parcel.writeString(certificateExpDate)
        parcel.writeString(certificateIssue)
        parcel.writeString(certificateNational)
        parcel.writeInt(id)
        parcel.writeString(isCommonlyUsed)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gson writes the @SerializedName keys, such as "PaxType" and "FirstName"; the properties
     * carry the names the app reads them by.
     */
    override fun format(): JSONObject {
        // By default Gson leaves out properties that are null. showBirth and showValidity have no
        // backing field, so they never appear in the output.
        val toJson = Gson().toJson(this)
        return JSONObject(toJson)
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances from a Parcel, so the
     * companion object must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<PassengerInfoBean> {
        override fun createFromParcel(parcel: Parcel): PassengerInfoBean {
            return PassengerInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<PassengerInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
