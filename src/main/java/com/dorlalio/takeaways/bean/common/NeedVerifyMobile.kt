/*
 * Wraps the is_exist flag; verification is needed only when it equals 0.
 */
package com.dorlalio.takeaways.bean.common

class NeedVerifyMobile {
    var is_exist: Int = 0
        fun needVerify(): Boolean {  // 需要验证
            return is_exist == 0
        }
}
