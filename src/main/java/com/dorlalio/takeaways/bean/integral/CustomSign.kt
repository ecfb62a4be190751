/*
 * Mutable holder of a time, integral value, reward value and two flags.
 */
package com.dorlalio.takeaways.bean.integral

class CustomSign {
    var time: Int? = 0

    var integralValue: Int? = 0

    var rewardValue: Int? = 0

    var isReward: Boolean = false
    var isSign: Boolean = false
}
