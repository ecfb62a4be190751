/*
 * Applies an optional locale and font scale to a copy of a Configuration. updateLanguage then
 * changes a context's Resources in place, while attachBaseContext returns a new configuration
 * context. Both return early when both values are null, and setting a locale also changes the JVM
 * default locale.
 */
package com.dorlalio.library.base.utils

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

/**
 * 界面语言与字体缩放：locale 或 fontScale 为 null 时保持当前值。
 */
object LanguageUtils {

    /**
     * 直接更新 context 的 Resources 配置（Activity 创建前调用）。
     */
    @Suppress("DEPRECATION")
    fun updateLanguage(context: Context, locale: Locale?, fontScale: Float?) {
        if (locale == null && fontScale == null) return
        val resources = context.resources
        // A copy is edited so the live configuration object stays unchanged until
        // updateConfiguration applies the new one.
        val config = Configuration(resources.configuration)
        applyTo(config, locale, fontScale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * 返回带有 locale 与 fontScale 的 context，用于 attachBaseContext。
     */
    fun attachBaseContext(context: Context, locale: Locale?, fontScale: Float?): Context {
        if (locale == null && fontScale == null) return context
        val config = Configuration(context.resources.configuration)
        applyTo(config, locale, fontScale)
        // createConfigurationContext returns a new context, and the original context's resources
        // keep their old configuration.
        return context.createConfigurationContext(config)
    }

    private fun applyTo(config: Configuration, locale: Locale?, fontScale: Float?) {
        locale?.let {
            // Also sets the process-wide default Locale, so formatting that relies on
            // Locale.getDefault follows the chosen language.
            Locale.setDefault(it)
            config.setLocale(it)
            // The whole locale list is replaced with this single locale, which drops any fallback
            // locales.
            config.setLocales(LocaleList(it))
        }
        fontScale?.let { config.fontScale = it }
    }
}
