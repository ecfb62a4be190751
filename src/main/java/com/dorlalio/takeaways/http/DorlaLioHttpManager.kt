package com.dorlalio.takeaways.http

import com.dorlalio.library.network.HttpManager
import com.dorlalio.library.network.TimeOutInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

/**
 * The app's HTTP client: HttpManager on the API base URL, with the common interceptor, per request
 * timeouts and the per request host switch (NewBaseUrl header).
 */
object DorlaLioHttpManager {

    /**
     * System property that points the app at another API server (e.g. a local stand-in,
     * http://127.0.0.1:PORT); every host the app names is then sent there.
     */
    const val API_URL_PROPERTY = "dorlalio.api.url"

    fun init() {
        val serverUrl = System.getProperty(API_URL_PROPERTY)
        // The property replaces the base URL itself; the redirect interceptor handles requests
        // that name other hosts.
        val baseUrl = serverUrl ?: DorlaLioApiHelper.getBaseApiUrl()
        val interceptors = mutableListOf<Interceptor>(CommonInterceptor(), TimeOutInterceptor())
        if (serverUrl != null) {
            // Only when the property is set: each request's scheme, host and port become the
            // server's, and its path and query are kept.
            interceptors.add(redirectInterceptor(serverUrl))
        }
        HttpManager.instance.init(baseUrl, interceptors, DorlaLioCallFactoryProxy(baseUrl))
    }

    private fun redirectInterceptor(serverUrl: String): Interceptor {
        val server = serverUrl.toHttpUrl()
        return Interceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }

    /**
     * The url on the server of API_URL_PROPERTY when that is set (for hosts the app hands to other
     * clients, such as the upload SDK), else the url itself.
     */
    fun serverUrl(url: String): String {
        val serverUrl = System.getProperty(API_URL_PROPERTY) ?: return url
        val path = url.toHttpUrl().encodedPath
        // The server's trailing slash is trimmed so the path's leading slash isn't doubled. A url
        // that is a bare host with no trailing slash (path "/") maps to the server url itself.
        return serverUrl.trimEnd('/') + if (path == "/" && !url.endsWith("/")) "" else path
    }

    fun <T> createService(clazz: Class<T>): T {
        return HttpManager.instance.createService(clazz)
    }
}
