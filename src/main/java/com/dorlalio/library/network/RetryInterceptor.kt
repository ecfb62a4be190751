/*
 * Re-sends the same request when it throws or returns a non-success response, but only if the
 * overridable retryScene agrees; its default is false, so without a subclass every outcome passes
 * straight through.
 */
package com.dorlalio.library.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * description: 网络重试逻辑
 */
open class RetryInterceptor(var maxRetry: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        var retryNum = 0
        val request = chain.request()
        while (true) {
            val response: Response
            try {
                response = chain.proceed(request)
            } catch (e: Exception) {
                if (isCanRetry(retryNum)) {
                    if (retryScene(chain, null, e)) {
                        // 需要重试，进入下一次循环
                    } else {
                        throw e
                    }
                } else {
                    throw e
                }
                retryNum++
                continue
            }

            if (isCanRetry(retryNum) && (response == null || !response.isSuccessful)) {

                // The failed response is closed before retrying so its body does not hold the
                // connection.
                if (retryScene(chain, response, null)) {
                    // 需要重试，进入下一次循环
                    response.close()
                } else {
                    return response
                }
            } else {
                return response
            }
            retryNum++
        }
    }

    /**
     * Example: maxRetry 2 permits retries after attempts at retryNum 0, 1 and 2, so up to four
     * attempts run before the last error or response comes back.
     */
    private fun isCanRetry(retryNum: Int) = retryNum <= maxRetry

    open fun retryScene(chain: Interceptor.Chain, response: Response?, exception: Exception?) = false
}
