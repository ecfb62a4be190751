/*
 * Provides case-sensitive scheme checks on URL strings and a simple query-string parser; a null
 * input gives false or an empty map.
 */
package com.dorlalio.takeaways.utils

import java.util.HashMap

object HttpUrlUtils {

    fun isHttpUrl(url: String?): Boolean {
        return url?.startsWith("http:") == true || url?.startsWith("https:") == true
    }

    fun isFileUrl(url: String?): Boolean {
        return url?.startsWith("file:") == true
    }

    fun getParamsByHttpUrl(url: String?): HashMap<String, String?> {
        val resultMap = hashMapOf<String, String?>()
        url?.let {
            // With no "?", indexOf gives -1, so the whole string is parsed. For example, "x?a=1&b"
            // gives {a=1, b=null} and "a=1=2" gives {a=1}. Values are not decoded, and a later
            // duplicate key overwrites an earlier one.
            val paramsStartIndex = it.indexOf("?") + 1
            val paramsStr = it.substring(paramsStartIndex)
            val paramList = paramsStr.split("&")
            paramList.forEach { paramStr ->
                val keyValueSplitList = paramStr.split("=")
                if (keyValueSplitList.isNotEmpty()) {
                    val value = if (keyValueSplitList.size > 1) keyValueSplitList[1] else null
                    resultMap[keyValueSplitList[0]] = value
                }
            }
        }
        return resultMap
    }
}
