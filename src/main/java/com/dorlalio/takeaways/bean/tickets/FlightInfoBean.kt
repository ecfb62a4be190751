/*
 * Describes one flight as parcelable data and derives display text from it. Times arrive as
 * strings such as "0930", which formatFromTime and formatToTime turn into "09:30". isAcrossDay and
 * getDuration parse those formatted strings, and getBasePrice scans PriceInfo for the lowest fare.
 * The whole object, including the fare list and the selected fare, can be written to and rebuilt
 * from a Parcel.
 */
package com.dorlalio.takeaways.bean.tickets

import android.os.Parcel
import android.os.Parcelable

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.toResString
import kotlin.math.min

class FlightInfoBean() : Parcelable {

    var Airlines: String? = null

    var FlightCode: String? = null

    var FlightType: String? = null

    var FlightTypeName: String? = null

    var From: String? = null

    var To: String? = null

    var MonthFrom: Int = 0

    var DayFrom: Int = 0

    var MonthTo: Int = 0

    var DayTo: Int = 0

    var Year: Int = 0

    var TimeFrom: String? = null

    var TimeTo: String? = null

    /**
     * When this is null or empty, soldOut() is true and getBasePrice() returns null.
     */
    var PriceInfo: List<FlightTicketInfoBean>? = null

    /**
     * A single selected fare kept next to PriceInfo; it is parcelled last.
     */
    var checkedTicketInfo: FlightTicketInfoBean? = null

    /**
     * Reads fields in the same order writeToParcel writes them. PriceInfo is rebuilt through
     * FlightTicketInfoBean's CREATOR.
     */
    constructor(parcel: Parcel) : this() {
        Airlines = parcel.readString()
        FlightCode = parcel.readString()
        FlightType = parcel.readString()
        FlightTypeName = parcel.readString()
        From = parcel.readString()
        To = parcel.readString()
        MonthFrom = parcel.readInt()
        DayFrom = parcel.readInt()
        MonthTo = parcel.readInt()
        DayTo = parcel.readInt()
        Year = parcel.readInt()
        TimeFrom = parcel.readString()
        TimeTo = parcel.readString()
        PriceInfo = parcel.createTypedArrayList(FlightTicketInfoBean)
        checkedTicketInfo = parcel.readParcelable(FlightTicketInfoBean::class.java.classLoader)
    }

    fun soldOut(): Boolean {
        return PriceInfo.isNullOrEmpty()
    }

    /**
     * Only four-character values are split after two characters; any other length, or null, is
     * returned unchanged.
     */
    fun formatFromTime(): String? {
        if (!TimeFrom.isNullOrEmpty() && TimeFrom?.length == 4) {
            return "${TimeFrom?.substring(0,2)}:${TimeFrom?.substring(2)}"
        }
        return TimeFrom
    }

    fun formatToTime(): String? {
        if (!TimeTo.isNullOrEmpty() && TimeTo?.length == 4) {
            return "${TimeTo?.substring(0,2)}:${TimeTo?.substring(2)}"
        }
        return TimeTo
    }

    /**
     * The JvmName gives this getter a different JVM name from the isAcrossDay() function, which
     * would otherwise have the same signature.
     */
    val isAcrossDay: Boolean
        @JvmName("isAcrossDayValue") get() = isAcrossDay()

    /**
     * Compares hours only: 2330 to 0115 gives 1 - 23 < 0, so it returns true. Times that do not
     * split into two parts give false, and non-numeric parts throw NumberFormatException.
     */
    fun isAcrossDay(): Boolean {
        if (TimeFrom.isNullOrEmpty() || TimeTo.isNullOrEmpty()) {
            return false
        }
        val fromTime = formatFromTime()?.split(":")
        val toTime = formatToTime()?.split(":")
        if ((fromTime?.size ?: 0) < 2 || (toTime?.size ?: 0) < 2) {
            return false
        }

        val fromHour = fromTime!![0].toInt()
        val toHour = toTime!![0].toInt()
        return toHour - fromHour < 0
    }

    /**
     * Example: 2330 to 0115 gives (1 - 23) * 60 + (15 - 30) = -1335. Because that is negative, it
     * is recomputed as 60 - 30 + 75 = 105, which is 1 hour 45 minutes, shown as "1h45m".
     */
    fun getDuration(showWords : Boolean = false): String? {
        if (TimeFrom.isNullOrEmpty() || TimeTo.isNullOrEmpty()) {
            return null
        }

        val fromTime = formatFromTime()?.split(":")
        val toTime = formatToTime()?.split(":")
        if ((fromTime?.size ?: 0) < 2 || (toTime?.size ?: 0) < 2) {
            return null
        }

        val fromHour = fromTime!![0].toInt()
        val fromMin = fromTime!![1].toInt()
        val toHour = toTime!![0].toInt()
        val toMin = toTime!![1].toInt()

        var minutes = (toHour - fromHour) * 60 + (toMin - fromMin)
        // A negative difference means arrival is on the next day, so the minutes left before
        // midnight are added to the minutes after it.
        if (minutes < 0) {
            minutes = (24 - fromHour) * 60 + (0 - fromMin) + (toHour * 60 + toMin)
        }
        val hours = minutes / 60
        val mins = minutes % 60

        val minStr = if (showWords) toResString(R.string.minute) else "m"
        val hourStr = if (showWords) toResString(R.string.hours) else "h"
        // The zero part is dropped: 45 minutes gives "45m", 120 minutes gives "2h", and with
        // showWords the unit text comes from string resources.
        return if (hours == 0) "${mins}$minStr" else if (mins == 0) "${hours}$hourStr" else "${hours}$hourStr${mins}$minStr"
    }

    /**
     * Keeps the smallest Price seen while walking PriceInfo, then formats it through
     * addCurrencySymbol with "USD".
     */
    fun getBasePrice(): String? {
        if (PriceInfo.isNullOrEmpty()) {
            return null
        }
        var minPrice = 0.00
        PriceInfo?.forEach {
            if (minPrice == 0.00) minPrice = it.Price else minPrice = min(minPrice, it.Price)
        }
        return minPrice.addCurrencySymbol("USD", false)
    }

    val airInfo
        @JvmName("airInfoValue") get() = getAirInfo()

    /**
     * Joins a localized label with the airline and the flight code; a null field appears as
     * "null".
     */
    fun getAirInfo() = "${toResString(R.string.tickets_flights_name)} $Airlines $FlightCode"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Airlines)
        parcel.writeString(FlightCode)
        parcel.writeString(FlightType)
        parcel.writeString(FlightTypeName)
        parcel.writeString(From)
        parcel.writeString(To)
        parcel.writeInt(MonthFrom)
        parcel.writeInt(DayFrom)
        parcel.writeInt(MonthTo)
        parcel.writeInt(DayTo)
        parcel.writeInt(Year)
        parcel.writeString(TimeFrom)
        parcel.writeString(TimeTo)
        parcel.writeTypedList(PriceInfo)
        parcel.writeParcelable(checkedTicketInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<FlightInfoBean> {
        override fun createFromParcel(parcel: Parcel): FlightInfoBean {
            return FlightInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<FlightInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
