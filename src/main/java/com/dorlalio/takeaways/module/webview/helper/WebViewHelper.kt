/*
 * Builds a javascript: URL from a call string, so "foo()" becomes "javascript:foo()".
 */
package com.dorlalio.takeaways.module.webview.helper

object WebViewHelper {

    /**
     * 组装JS方法
     */
    fun createJsFun(funName: String): String {
        return "javascript:$funName"
    }
}
