/*
 * Contract for URL handlers, where returning true signals the URL was handled.
 */
package com.dorlalio.takeaways.module.webview.common

import android.app.Activity

interface BaseInterceptUrlInterface {
    /**
     * 在打开一个 url 之前拦截下来，可以执行其他操作
     */
    fun interceptUrl(
            activity: Activity,
            url: String?,
    ): Boolean
}
