/*
 * Carries a flight search between screens: trip type, departure and return places, dates,
 * passenger counts and the chosen outbound and return flights. It is Parcelable so it can travel
 * in an Intent or Bundle, and the parcel constructor must read fields in the order writeToParcel
 * writes them. toParams reduces it to the request fields, and haveInternational compares the two
 * country names.
 */
package com.dorlalio.takeaways.bean.tickets

import android.os.Parcel
import android.os.Parcelable

import com.dorlalio.takeaways.bean.common.MultiStringBean

class TicketsParams() : Parcelable {
    var tripType: Int = 1 //1单程，2往返，3多程
    var DepartCity: String? = null //出发城市
    var DepartAirportName: MultiStringBean? = null //出发机场
    var DepartCityName: MultiStringBean? = null //出发城市
    var DepartCountryName: MultiStringBean? = null//出发国家
    var ReturnCity: String? = null //返回城市
    var ReturnAirportName: MultiStringBean? = null //返回机场
    var ReturnCityName: MultiStringBean? = null//返回城市
    var ReturnCountryName: MultiStringBean? = null//返回国家
    var DepartDate: LocalDateCompat? = null //出发日期
    var ReturnDate: LocalDateCompat? = null //返回日期
    var ADT: Int = 0 //成人
    var CHD: Int = 0 //儿童
    var INF: Int = 0 //小孩
    var departFlightInfo: FlightInfoBean? = null
    var returnFlightInfo: FlightInfoBean? = null

    constructor(parcel: Parcel) : this() {
        tripType = parcel.readInt()
        DepartCity = parcel.readString()
        DepartAirportName = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        DepartCityName = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        DepartCountryName = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        ReturnCity = parcel.readString()
        ReturnAirportName = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        ReturnCityName = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        ReturnCountryName = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        // The dates travel as Serializable values, not Parcelables. The as? cast leaves a date
        // null when a null was written or when the value read back is not a LocalDateCompat.
        DepartDate = parcel.readSerializable() as? LocalDateCompat
        ReturnDate = parcel.readSerializable() as? LocalDateCompat
        ADT = parcel.readInt()
        CHD = parcel.readInt()
        INF = parcel.readInt()
        departFlightInfo = parcel.readParcelable(FlightInfoBean::class.java.classLoader)
        returnFlightInfo = parcel.readParcelable(FlightInfoBean::class.java.classLoader)
    }

    /**
     * Sends only the cities, dates and passenger counts; trip type, the place names and the chosen
     * flights are left out. A null city or date becomes an empty string, so every key is always
     * present. For example, a one-way search with no ReturnDate sends "ReturnDate" to "". Dates
     * are turned into text by LocalDateCompat.formatDdMmY.
     */
    fun toParams(): HashMap<String, Any> {
        return hashMapOf(
                "DepartCity" to (DepartCity ?: ""),
                "ReturnCity" to (ReturnCity ?: ""),
                "DepartDate" to (DepartDate?.formatDdMmY() ?: ""),
                "ReturnDate" to (ReturnDate?.formatDdMmY() ?: ""),
                "ADT" to ADT,
                "CHD" to CHD,
                "INF" to INF
        )
    }

    /**
     * Compares the texts that getCurrentText returns for the two country names. Two null names
     * count as the same country, so the result is false. One null name against a set name gives
     * true, as do two different texts.
     */
    fun haveInternational() : Boolean{
        return DepartCountryName?.getCurrentText() != ReturnCountryName?.getCurrentText()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tripType)
        parcel.writeString(DepartCity)
        parcel.writeParcelable(DepartAirportName, flags)
        parcel.writeParcelable(DepartCityName, flags)
        parcel.writeParcelable(DepartCountryName, flags)
        parcel.writeString(ReturnCity)
        parcel.writeParcelable(ReturnAirportName, flags)
        parcel.writeParcelable(ReturnCityName, flags)
        parcel.writeParcelable(ReturnCountryName, flags)
        parcel.writeSerializable(DepartDate)
        parcel.writeSerializable(ReturnDate)
        parcel.writeInt(ADT)
        parcel.writeInt(CHD)
        parcel.writeInt(INF)
        parcel.writeParcelable(departFlightInfo, flags)
        parcel.writeParcelable(returnFlightInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketsParams> {
        override fun createFromParcel(parcel: Parcel): TicketsParams {
            return TicketsParams(parcel)
        }

        override fun newArray(size: Int): Array<TicketsParams?> {
            return arrayOfNulls(size)
        }
    }
}
