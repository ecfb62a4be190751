/*
 * Decides the environment from a base URL. A URL containing e-gets.com, which is the default when
 * null, is release. Any other URL defers to the dev flag in saved config.
 */
package com.dorlalio.takeaways.http

import com.dorlalio.takeaways.utils.DorlaLioUtils

object DorlaLioApiHelper {

    fun isReleaseEnvironment(url: String? = null): Boolean {
        val currentUrl = url ?: "https://api.e-gets.com"
        return currentUrl.contains("e-gets.com")
    }

    fun isDevEnvironment(url: String? = null): Boolean {
        return if (isReleaseEnvironment(url)) {
            false
        } else {
            isDevEnvironmentByConfig()
        }
    }

    fun isDevEnvironmentByConfig(): Boolean {
        return DorlaLioUtils.getDevConfigInfo()?.isDevEnvironment ?: false
    }

    fun getBaseApiUrl(): String {
        // The URL passed in contains e-gets.com, so isDevEnvironment returns false here and the
        // full URL is returned.
        return if (isDevEnvironment("https://api.e-gets.com")) {
            ""
        } else {
            "https://api.e-gets.com"
        }
    }

}
