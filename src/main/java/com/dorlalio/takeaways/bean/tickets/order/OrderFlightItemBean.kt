/*
 * Describes one flight leg of a ticket order, with endpoint details in two FlightItemBean values
 * plus flat strings for places, times, class and airline. The start and end times are turned into
 * display text by inserting a colon after the second character, and each is exposed both as a
 * property and as a getter.
 */
package com.dorlalio.takeaways.bean.tickets.order

class OrderFlightItemBean {

    var flight_code: String?=null  //航班号
    var date: String?=null
    var from: FlightItemBean?=null
    var to: FlightItemBean?=null

    var order_no: String?=null
    var from_place: String?=null
    var to_place: String?=null
    var start_time: String?=null
    var end_time: String?=null
    var flight_type: String?=null
    var seat_class: String?=null
    var air_line: String?=null

    val showStartTime: String
        /**
         * JvmName renames the property getter so it does not clash with getShowStartTime on the
         * JVM.
         */
        @JvmName("showStartTimeValue") get() = getShowStartTime()

    fun getShowStartTime(): String {
        start_time?.let {
            // Pads a three-character time with a leading zero so the colon lands after the hour:
            // "930" becomes "0930" and then "09:30".
            val startLength = if(it.length<4) "0$it" else it
            return StringBuffer(startLength).insert(2,":").toString()
        }
        // A null start_time shows as an empty string.
        return ""
    }
    val showEndTime: String
        @JvmName("showEndTimeValue") get() = getShowEndTime()

    fun getShowEndTime(): String {

        end_time?.let {
            // Works the same as the start time: "1405" becomes "14:05".
            val endLength = if(it.length<4) "0$it" else it
            return StringBuffer(endLength).insert(2,":").toString()
        }
        return ""
    }

}
