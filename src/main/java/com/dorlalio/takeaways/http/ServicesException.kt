package com.dorlalio.takeaways.http

/**
 * A request that reached the server but came back with an error code; code and msg are the
 * server's.
 */
class ServicesException(val code: Int, val msg: String?) : RuntimeException(msg)
