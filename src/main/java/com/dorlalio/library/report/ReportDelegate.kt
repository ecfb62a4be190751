/*
 * Sends a report string as a JSON body to a report url fixed at construction, and hands the
 * response text to a callback on the main thread. The constructor picks the url and, when logging
 * is wanted, adds a body-level logging interceptor. The client is built lazily from whatever
 * interceptors the list holds at its first request. report runs createRequest, request and
 * postCallBack on the calling thread, so the call blocks until a response or failure.
 */
package com.dorlalio.library.report

import android.os.Handler
import android.os.Looper
import com.dorlalio.library.report.ReportConstant.BASE_URL_DEBUG2
import com.dorlalio.library.report.ReportConstant.BASE_URL_RELEASE2
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

class ReportDelegate(
    debug: Boolean,
    forcePrintLog: Boolean = false
) {
    private var baseUrl = "https://report-debug.example/1.1/r.json"
    private val interceptors: ArrayList<Interceptor> = arrayListOf()

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Built once, on the first request, so interceptors added to the list after that are not
     * applied.
     */
    private val httpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        for (item in interceptors) {
            builder.addInterceptor(item)
        }
        builder.build()
    }

    init {
        // Overrides the field initializer; debug builds use the 1.1 debug endpoint, others the 1.1
        // release one (on the server of ReportConstant.SERVER_URL_PROPERTY when that is set).
        baseUrl = ReportConstant.url(if (debug) BASE_URL_DEBUG2 else BASE_URL_RELEASE2)
        if (debug || forcePrintLog) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            interceptors.add(logging)
        }
    }

    private fun createRequest(data: String?, headerMap: Map<String, String>?): Request {
        val body = data?.toRequestBody("application/json; charset=utf-8".toMediaType())

        val headersBuilder = Headers.Builder()
        headersBuilder.add("Content-Type", "application/x-www-form-urlencoded")
        headerMap?.forEach {
            headersBuilder.add(it.key, it.value)
        }

        val requestBuilder = Request.Builder().url(baseUrl).headers(headersBuilder.build())
        // Without data no body is set, so the request stays a GET.
        if (body != null) {
            requestBuilder.post(body)
        }
        return requestBuilder.build()
    }

    fun report(data: String?, headerMap: Map<String, String>?, callback: ((String?) -> Unit)? = null) {
        val httpRequest = createRequest(data, headerMap)
        // Any exception, from a network failure or from reading the body, leads to a callback with
        // null. An HTTP error status does not throw, so its body text is passed on.
        try {
            postCallBack(callback, request(httpRequest))
        } catch (e: Exception) {
            postCallBack(callback,null)
        }
    }

    private fun postCallBack(callback: ((String?) -> Unit)?, result: String?) {
        handler.post {
            callback?.invoke(result)
        }
    }

    @Throws(Exception::class)
    private fun request(request: Request): String? {
        return httpClient.newCall(request).execute().body?.string()
    }
}
