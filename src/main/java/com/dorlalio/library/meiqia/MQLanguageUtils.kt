/*
 * Maps the app's language setting to a Locale and wraps a context with it for the chat screens.
 */
package com.dorlalio.library.meiqia

import android.content.Context
import com.dorlalio.library.base.utils.LanguageUtils
import java.util.Locale

/**
 * 美洽界面语言："language_CN" 中文、"language_km" 高棉语，其它为英文。
 */
object MQLanguageUtils {

    fun attachBaseContext(context: Context, languageType: String): Context {
        // Any value other than the two keys, including an empty or unknown one, falls back to
        // English; "language_km" gives Locale("km").
        val locale = when (languageType) {
            "language_CN" -> Locale.SIMPLIFIED_CHINESE
            "language_km" -> Locale("km")
            else -> Locale.ENGLISH
        }
        return LanguageUtils.attachBaseContext(context, locale, null)
    }
}
