package com.dorlalio.library.hw.bean

/**
 * 华为授权结果：status 0 成功、-1 取消、-2 失败；type 1 为登录。
 */
class DorlaLioHwBean {
    /**
     * Starts at 0, which the class comment counts as success.
     */
    var status: Int = 0
    var type: Int = 0
    var token: String? = null
    var idToken: String? = null
    var message: String? = null
}
