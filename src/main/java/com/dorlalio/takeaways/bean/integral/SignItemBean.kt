/*
 * Sign-in state in which each Int flag counts as true only when it equals 1. additional holds the
 * extra rule items and may be null.
 */
package com.dorlalio.takeaways.bean.integral

class SignItemBean {
    var is_enabled: Int = 0
    var continuous_days: Int = 0
    var available_points: Int = 0
    var today_is_signed_in: Int = 0

    var sign_in_point: Int? = null
    var period: Int = 0

    var additional: List<SignRuleItem>? = null

    fun hasAble(): Boolean {
        return is_enabled == 1
    }

    fun hasTodaySign(): Boolean {
        return today_is_signed_in == 1
    }
}
