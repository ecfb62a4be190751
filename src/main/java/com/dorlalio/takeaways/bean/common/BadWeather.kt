/*
 * Wraps a numeric flag where only the value 1 means bad weather.
 */
package com.dorlalio.takeaways.bean.common

class BadWeather {
    var bad_weather = 0

    val isBadWeather: Boolean
        /**
         * Renamed so the property getter does not clash with isBadWeather() on the JVM.
         */
        @JvmName("isBadWeatherValue") get() = isBadWeather()

    fun isBadWeather(): Boolean {
        return bad_weather == 1
    }
}
