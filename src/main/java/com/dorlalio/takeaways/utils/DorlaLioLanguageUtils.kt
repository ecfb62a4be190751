package com.dorlalio.takeaways.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.app.DorlaLioConstant
import java.util.Locale

/**
 * The app's language: a code such as "zh_cn", "en_us", "km_kh", "vi_vn" or "lo_la"
 * (DorlaLioConstant.LANGUAGE_*), kept under "language" in EGetSSPUtils.
 */
object DorlaLioLanguageUtils {

    private const val SP_KEY_LANGUAGE = DorlaLioConstant.SP_KEY_LANGUAGE

    /** The language in use: the one set in the app, else the phone's, else English. */
    @get:JvmName("currentLanguage")
    val language: String
        get() = getLanguage()

    /**
     * This never returns null: the set language, else the phone's, else English.
     */
    fun getLanguage(): String =
        getLanguage(null, getSystemLanguage() ?: DorlaLioConstant.LANGUAGE_EN) ?: DorlaLioConstant.LANGUAGE_EN

    /** The language set in the app, or [defaultLanguage] when none is set. */
    fun getLanguage(context: Context?, defaultLanguage: String? = getSystemLanguage() ?: DorlaLioConstant.LANGUAGE_EN): String? {
        // An empty stored value counts as unset.
        val value = EGetSSPUtils.getString(SP_KEY_LANGUAGE, null)
        return if (value.isNullOrEmpty()) defaultLanguage else value
    }

    /** The phone's language as one of the app's codes; null when the app does not offer it. */
    fun getSystemLanguage(): String? {
        // Only the first of the phone's locales is used, and only its language part is compared. A
        // "zh" locale of any region matches the first code starting with "zh".
        val locale = Resources.getSystem().configuration.locales.let { if (it.isEmpty) Locale.getDefault() else it[0] }
        return DorlaLioConstant.supportLanguage.firstOrNull { it.substringBefore("_") == locale.language }
    }

    fun getLanguageLocale(context: Context?): Locale = toLocale(getLanguage())

    /** Keeps [language] as the app's language and applies it to the context's resources. */
    fun updateLocaleLanguage(context: Context, language: String) {
        // The language is stored before it is applied, so getLanguage() returns the new one at
        // once.
        EGetSSPUtils.put(SP_KEY_LANGUAGE, language)
        val locale = toLocale(language)
        Locale.setDefault(locale)
        LanguageUtils.changeAppLanguage(context, locale)
        // The application context is changed too, so strings read through getApplicationContext()
        // follow the new language.
        context.applicationContext?.let { LanguageUtils.changeAppLanguage(it, locale) }
    }

    /** A string in the given language, whatever the app's language is now. */
    fun getStringValueByLanguage(context: Context, resId: Int, language: String?): String {
        if (language.isNullOrEmpty()) return context.getString(resId)
        // This works on a copy, so the context's own configuration keeps its language.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(toLocale(language))
        return context.createConfigurationContext(configuration).getString(resId)
    }

    /** "zh_cn" -> zh_CN, "km_kh" -> km_KH. */
    private fun toLocale(language: String): Locale {
        val parts = language.split("_")
        // A code without "_" gives a locale with no country: "en" -> en.
        return if (parts.size > 1) Locale(parts[0], parts[1].uppercase(Locale.ENGLISH)) else Locale(parts[0])
    }
}
