package com.dorlalio.takeaways.bean

/**
 * The body of a failed request: {"code": N, "message": "..."}. A plain answer that carries a
 * message (e.g. the captcha request) is read into it too.
 */
class DorlaLioResult {
    /**
     * Nullable. HttpResultBuilder reads a missing code as -1, which counts as a failure.
     */
    var code: Int? = null
    var message: String? = null

    /** The text to show for the failure. */
    val errorMessage: String?
        get() = message
}
