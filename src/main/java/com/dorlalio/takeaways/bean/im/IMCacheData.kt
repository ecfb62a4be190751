package com.dorlalio.takeaways.bean.im

/** The chat login kept on the device: token, when it was saved (epoch ms), refresh token. */
class IMCacheData {
    var token: String? = null
    var token_time: Long = 0L
    var refresh_token: String? = null
}
