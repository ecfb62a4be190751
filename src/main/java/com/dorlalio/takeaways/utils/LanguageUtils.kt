/*
 * Maps a stored integer language choice to a Locale and applies it to Android resource
 * configurations. The index is read from Hawk under "language", defaulting to 0.
 * updateLocaleLanguage resolves it through getAppLanguage and applies it to the given context and
 * to its application context. attachBaseContext returns a locale-bound context on API 24+, and
 * otherwise mutates the existing resources. isZh and isKm test the index for 0 and 2.
 */
package com.dorlalio.takeaways.utils

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.webkit.WebView

import com.orhanobut.hawk.Hawk

import java.util.Locale

object LanguageUtils {

    /**
     * Any index outside 0 to 2, such as 5 or -1, falls back to English.
     */
    fun getAppLanguage(language: Int): Locale {
        return when (language) {
            0 -> Locale.SIMPLIFIED_CHINESE
            1 -> Locale.ENGLISH
            2 -> Locale("km")
            else -> Locale.ENGLISH
        }
    }

    /**
     * 应用内切换语言
     * 为了适配API 24, 使用了 deprecated 方法
     */
    @Suppress("DEPRECATION")
    fun changeAppLanguage(context: Context, locale: Locale) {
        // 本地语言设置
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList(locale))
        }
        // Mutates this context's resources in place, so later resource lookups through it use the
        // new locale.
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }


    /**
     * 绑定语言，用于[attachBaseContext]方法中
     * @param locale
     */
    @Suppress("DEPRECATION")
    fun attachBaseContext(context: Context, locale: Locale): Context {
        val resources = context.resources
        val config = resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            context.createConfigurationContext(config)
        } else {
            // Below API 24 the existing context's resources are changed in place, and the same
            // context is returned.
            config.locale = locale
            resources.updateConfiguration(config, resources.displayMetrics)
            context
        }
    }

    private fun updateResources(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        Locale.setDefault(locale)
        return context.createConfigurationContext(configuration)
    }



    /**
     * 当手机系统语言发生改变时，更新资源文件
     */
    fun updateLocaleLanguage(context: Context) {
        try {
            // Any exception from creating or destroying this WebView is swallowed, so the locale
            // is still applied.
            WebView(context).destroy()
        }
        catch (_:Exception){}

        val locale= getAppLanguage(
                Hawk.get<Int>("language", 0)
        )
        changeAppLanguage(context, locale)
        context.applicationContext?.let { changeAppLanguage(it, locale) }
    }

    val isZh: Boolean
        @JvmName("isZhValue") get() = isZh()

    fun isZh(): Boolean{
        val language = Hawk.get<Int>("language", 0)
        return language != null && language ==0

    }

    fun isKm(): Boolean{
        val language = Hawk.get<Int>("language", 0)
        return language != null && language ==2

    }


}
