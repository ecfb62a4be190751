/*
 * Lets one request override the client's connect, read and write timeouts through headers in
 * milliseconds; missing headers keep the chain's current values, and the adjusted chain sends the
 * unchanged request.
 */
package com.dorlalio.library.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class TimeOutInterceptor : Interceptor {

    companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "READ_TIMEOUT"
        const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        var connectTime = chain.connectTimeoutMillis()
        var readTime = chain.readTimeoutMillis()
        var writeTime = chain.writeTimeoutMillis()
        val request = chain.request()

        // toInt throws NumberFormatException on a non-numeric value, so a malformed header fails
        // the call.
        request.header(CONNECT_TIMEOUT)?.let {
            connectTime = it.toInt()
        }

        request.header(READ_TIMEOUT)?.let {
            readTime = it.toInt()
        }

        request.header(WRITE_TIMEOUT)?.let {
            writeTime = it.toInt()
        }

        return chain
            .withConnectTimeout(connectTime, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTime, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTime, TimeUnit.MILLISECONDS)
            .proceed(request)
    }
}
