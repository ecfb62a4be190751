package com.dorlalio.common.network

/**
 * A failed answer of the older API: its status code and message.
 */
class ServicesException(val code: Int, val msg: String?) : RuntimeException(msg)
