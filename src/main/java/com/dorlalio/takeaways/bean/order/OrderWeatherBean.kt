/*
 * Holds an order's weather display as an icon string and a temperature string.
 */
package com.dorlalio.takeaways.bean.order

data class OrderWeatherBean(var icon: String, var temp: String)
