package com.dorlalio.takeaways.http

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.network.CallFactoryProxy
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Rewrites each request URL by swapping the base URL it was built with for a per request one, so
 * single calls can reach other hosts.
 */
class DorlaLioCallFactoryProxy(private var baseUrl: String) : CallFactoryProxy() {
    override fun getNewUrl(url: String?, request: Request?): HttpUrl? {
        // Null or empty means no override, and the request keeps its URL.
        if (url.isNullOrEmpty()) return null
        LogUtils.dTag("CallFactoryProxy", "newBaseUrl = " + url)
        // In the dev config these two hosts are served by the base URL, so those requests keep it.
        val newBaseUrl: String = if (DorlaLioApiHelper.isDevEnvironmentByConfig() && (url == "https://my.service.example" || url == "https://databoard.service.example")){
            baseUrl
        } else {
            url
        }
        LogUtils.dTag("CallFactoryProxy", "newBaseUrl = $newBaseUrl")

        // 获取原始的originalHttpUrl
        val origUrl = request!!.url.toString()
        // 用新的域名替换原始的baseUrl
        val newUrl = origUrl.replace(baseUrl, newBaseUrl)
        // toHttpUrl throws IllegalArgumentException when the result is not an absolute http or
        // https URL.
        return newUrl.toHttpUrl()
    }
}
