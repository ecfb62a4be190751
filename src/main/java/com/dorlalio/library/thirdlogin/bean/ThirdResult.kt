package com.dorlalio.library.thirdlogin.bean

/**
 * 第三方登录/分享结果：status 0 成功、-1 取消、-2 失败；channel 1 Facebook、2 微信、3 QQ；
 * token 为授权凭证（微信为 code），message 为提示文字。
 */
class ThirdResult {
    var status: Int = 0
    var type: Int = 0
    var channel: Int = 0
    var token: String? = null
    var message: String? = null

    /**
     * Only status 0 counts as success; cancel (-1) and failure (-2) are both false.
     */
    val isSuccess: Boolean
        get() = status == 0
}
