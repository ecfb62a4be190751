/*
 * Classifies URL strings by their scheme prefix and splits a query string into a map.
 */
package com.dorlalio.library.base.utils

object HttpUrlUtils {
    fun isHttpUrl(url: String?): Boolean {
        return (url!=null && (url.startsWith("http:") || url.startsWith("https:")))
    }
    fun isFileUrl(url: String?): Boolean {
        return url!=null && url.startsWith("file:")
    }
    fun getParamsByHttpUrl(url:String?): HashMap<String, String?> {
        val map = HashMap<String,String?>()
        if(url!=null){
            // Without a '?', indexOf returns -1 and the whole url is parsed as the query.
            val param = url.substring(url.indexOf("?") + 1)
            val pair = param.split("&")
            for (kv in pair) {
                var k_v = kv.split("=")
                // A key without '=' maps to null, a repeated key keeps its last value, and text
                // after a second '=' is dropped.
                if(k_v.isNotEmpty()) map[k_v[0]] = if(k_v.size>1)k_v[1] else null
            }
        }
        return map
    }
}
