/*
 * OkHttp interceptor that refreshes push info and then passes each request on unchanged. If no
 * language list is cached, it first starts one language-list fetch. The locale endpoint is
 * excluded, so that fetch doesn't trigger the check again.
 */
package com.dorlalio.takeaways.http

import com.dorlalio.takeaways.module.language.LanguageModel
import com.dorlalio.takeaways.module.push.PushHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import okhttp3.Interceptor
import okhttp3.Response

class CommonInterceptor : Interceptor {
    // 是否正在请求语言列表
    private var isRequestLanguageList = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request()

        val url = chain.request().url.encodedPath
        PushHelper.initPushInfo()

        if (!url.contains("/1.0/config/locale")) {
            if (!isRequestLanguageList) {
                val languageList = DorlaLioUtils.getLanguageList()
                if (languageList == null || languageList.isEmpty()) {
                    // The flag is set before the fetch and cleared only in its callback.
                    // Meanwhile, later requests skip starting another fetch.
                    isRequestLanguageList = true
                    val languageModel = LanguageModel()
                    languageModel.getLanguageList {
                        isRequestLanguageList = false
                    }
                }
            }
        }

        return chain.proceed(builder)
    }
}
