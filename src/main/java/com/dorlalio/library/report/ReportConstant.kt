package com.dorlalio.library.report

import okhttp3.HttpUrl.Companion.toHttpUrl

object ReportConstant {

    /**
     * System property that points the report hosts at another server (the app's API server
     * setting, e.g. a local stand-in http://127.0.0.1:PORT); the path of the report url stays.
     */
    const val SERVER_URL_PROPERTY = "dorlalio.api.url"

    const val BASE_URL_DEBUG = "https://report-debug.example/1.0/r.json"
    const val BASE_URL_RELEASE = "https://report.example/1.0/r.json"
    const val BASE_URL_DEBUG2 = "https://report-debug.example/1.1/r.json"
    const val BASE_URL_RELEASE2 = "https://report.example/1.1/r.json"

    /** The report url on the server of SERVER_URL_PROPERTY when that is set, else the url itself. */
    fun url(url: String): String {
        val server = System.getProperty(SERVER_URL_PROPERTY)?.toHttpUrl() ?: return url
        return url.toHttpUrl().newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
    }
}
