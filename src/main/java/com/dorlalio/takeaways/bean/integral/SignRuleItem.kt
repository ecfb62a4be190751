/*
 * Holds a full_day count and two nullable point fields that all default to zero.
 */
package com.dorlalio.takeaways.bean.integral

class SignRuleItem {
    var full_day: Int? = 0
    var points: Int? = 0
    var point: Int? = 0
}
