/*
 * Computes the great-circle distance between two latitude/longitude points given in degrees. It
 * uses the haversine formula on a sphere of EARTH_RADIUS metres and returns metres rounded to four
 * decimals.
 */
package com.dorlalio.library.base.utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceUtils {
    private const val EARTH_RADIUS: Double = 6378137.0 // 单位米

    /**
     * 1.作用：距离计算
     * 2.参数：两点的纬度、经度
     * 3.返回值：距离（米，保留四位小数）
     */
    fun calculationDistance(lat_a: Double, lng_a: Double, lat_b: Double, lng_b: Double): Double {
        val radLat1: Double = (lat_a * Math.PI / 180.0)
        val radLat2: Double = (lat_b * Math.PI / 180.0)
        val a: Double = radLat1 - radLat2
        val b: Double = (lng_a - lng_b) * Math.PI / 180.0
        val s: Double = (2 * asin(sqrt(sin(a / 2.0).pow(2.0) + cos(radLat1) * cos(radLat2) * sin(b / 2.0).pow(2.0)))
                * EARTH_RADIUS)
        // For example, 1234.56789 m becomes 1234.5679.
        return Math.round(s * 10000.0) / 10000.0
    }
}
