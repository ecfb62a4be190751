package com.dorlalio.takeaways.bean.im

/** The chat login kept on the device: token, when it was saved (epoch ms), refresh token. */
class IMCacheData {
    var token: String? = null
    /**
     * 0, the default, means never saved. getValidToken then returns null even if a token is set.
     */
    var token_time: Long = 0L
    var refresh_token: String? = null

    /** The saved token, or null when none was saved (the server answers an expired one, and the IM client refreshes it). */
    fun getValidToken(): String? = if (token.isNullOrEmpty() || token_time <= 0L) null else token
}
