/*
 * Holds one location result: coordinates and address parts, all nullable, with success false and
 * time 0 until they are set.
 */
package com.dorlalio.library.location.bean

/**
 * 定位结果：success 为 false 时 message 为失败原因。
 */
class LocationBean {
    var success: Boolean = false
    var message: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var street: String? = null
    var streetNum: String? = null
    var address: String? = null
    var cityCode: String? = null
    var adCode: String? = null
    /**
     * Stays 0 when no time is set.
     */
    var time: Long = 0
}
