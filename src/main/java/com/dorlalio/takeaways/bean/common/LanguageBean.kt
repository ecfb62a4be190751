/*
 * Holds a locale string and extracts its language part.
 */
package com.dorlalio.takeaways.bean.common

class LanguageBean() {
    var locale: String? = null

    constructor(locale: String?) : this() {
        this.locale = locale
    }

    /**
     * Returns the text before the first underscore, so "zh_CN" gives "zh". Null or empty input is
     * returned unchanged.
     */
    fun getLanguageStr(): String? {
        if (locale.isNullOrEmpty()) return locale
        val split = locale!!.split("_")
        if (split.isEmpty()) return locale
        return split[0]
    }
}
