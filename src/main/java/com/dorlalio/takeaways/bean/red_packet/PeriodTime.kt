/*
 * Holds one time period as integer start and end values.
 */
package com.dorlalio.takeaways.bean.red_packet

class PeriodTime {

    var period_start: Int = 0

    var period_end: Int = 0

}
