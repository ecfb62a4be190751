/*
 * Shared reporter that posts a report string as a JSON body, with an optional User-Agent and extra
 * headers, to a url set by init. It delivers the response text, or null on failure, to a callback
 * on the main thread. init must run before the first report: until then the url stays at its field
 * default, and the lazily built client copies the interceptor list only once. report either starts
 * a new thread per call or runs on the caller's thread, and both paths end in postCallBack.
 */
package com.dorlalio.library.report

import android.os.Handler
import android.os.Looper
import com.dorlalio.library.report.ReportConstant.BASE_URL_DEBUG
import com.dorlalio.library.report.ReportConstant.BASE_URL_RELEASE
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

object ReportHelper {
    /**
     * Replaced by init; until then reports go to this debug url, without the server override from
     * ReportConstant.url.
     */
    private var baseUrl = "https://report-debug.example/1.0/r.json"
    internal val interceptors: ArrayList<Interceptor> = arrayListOf()

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val httpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        for (item in interceptors) {
            builder.addInterceptor(item)
        }
        builder.build()
    }

    fun init(
        debug: Boolean,
        forcePrintLog: Boolean = false
    ) {
        baseUrl = ReportConstant.url(if (debug) BASE_URL_DEBUG else BASE_URL_RELEASE)
        if (debug || forcePrintLog) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            interceptors.add(logging)
        }
    }

    private fun createRequest(data: String?, ua: String?, headerMap: Map<String, String>?): Request {
        val body = data?.toRequestBody("application/json; charset=utf-8".toMediaType())

        val headersBuilder = Headers.Builder()
        headersBuilder.add("Content-Type", "application/x-www-form-urlencoded")
        // A null ua leaves the header out rather than sending an empty one.
        if (ua != null) {
            headersBuilder.add("User-Agent", ua)
        }
        headerMap?.forEach {
            headersBuilder.add(it.key, it.value)
        }

        val requestBuilder = Request.Builder().url(baseUrl).headers(headersBuilder.build())
        if (body != null) {
            requestBuilder.post(body)
        }
        return requestBuilder.build()
    }

    fun report(data: String?, ua: String?, headerMap: Map<String, String>?, callback: (String?) -> Unit, newThread: Boolean = true) {
        val httpRequest = createRequest(data, ua, headerMap)
        // With newThread false, the blocking call runs on the caller's thread, which therefore
        // must not be the Android main thread.
        if (newThread) {
            with(Thread {
                try {
                    postCallBack(callback, request(httpRequest))
                } catch (e: Exception) {
                    postCallBack(callback,null)
                }
            }){
                start()
            }
        } else {
            try {
                postCallBack(callback, request(httpRequest))
            } catch (e: Exception) {
                postCallBack(callback,null)
            }
        }
    }

    /**
     * Posts even a null result, so the caller learns of a failure on the main thread.
     */
    private fun postCallBack(callback: (String?) -> Unit, result: String?) {
        handler.post {
            callback(result)
        }
    }

    @Throws(Exception::class)
    private fun request(request: Request): String? {
        return httpClient.newCall(request).execute().body?.string()
    }
}
