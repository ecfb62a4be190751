package com.dorlalio.takeaways.bean.cityexpress

/**
 * Holds three nullable price parts, each starting at 0.0.
 */
class CityExpressPriceInfo {
    var starting_price: Double?=0.0
    var super_heavy_price: Double? = 0.0
    var peak_hour_price:Double?=0.0
}
