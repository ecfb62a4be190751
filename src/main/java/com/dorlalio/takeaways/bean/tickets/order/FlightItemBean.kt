/*
 * Holds one flight endpoint's airline, code, city name and type, with the text fields kept as
 * MultiStringBean values.
 */
package com.dorlalio.takeaways.bean.tickets.order

import com.dorlalio.takeaways.bean.common.MultiStringBean

class FlightItemBean {
    var air_name: MultiStringBean?=null  //航空
    var code: String?=null //机场
    var city_name: MultiStringBean?=null
    var type: MultiStringBean?=null  //类型
}
