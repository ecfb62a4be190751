/*
 * Converts nullable strings to numbers, returning the caller's default (zero unless given) for
 * null or unparsable input instead of throwing.
 */
package com.dorlalio.library.base.utils

/**
 * 安全地将字符串转换为数字
 */
object DorlaLioNumberUtils {

    fun parseDouble(str: String?, defaultValue: Double = 0.0): Double {
        return try {
            str?.toDouble() ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun parseFloat(str: String?, defaultValue: Float = 0f): Float {
        return try {
            str?.toFloat() ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Integer parsers reject decimals, so "12.5" gives the default; values beyond the type's range
     * also fail and give the default.
     */
    fun parseInt(str: String?, defaultValue: Int = 0): Int {
        return try {
            str?.toInt() ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun parseLong(str: String?, defaultValue: Long = 0L): Long {
        return try {
            str?.toLong() ?: defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }
}
