/*
 * Groups a list of flights under one FlightWay string.
 */
package com.dorlalio.takeaways.bean.tickets

class FlightInfoItemBean {

    var FlightWay: String? = null

    var FlightInfo: List<FlightInfoBean>? = null

}
