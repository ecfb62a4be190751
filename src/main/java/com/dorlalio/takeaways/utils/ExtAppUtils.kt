package com.dorlalio.takeaways.utils

import android.content.Context
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.currency.Currency

/**
 * Helpers that read the app's own settings: language, image CDN, upload paths, currency.
 */

/** Whether the app shows Chinese (its language setting, see DorlaLioLanguageUtils). */
fun Any?.isZh(): Boolean = DorlaLioLanguageUtils.getLanguage() == DorlaLioConstant.LANGUAGE_CN

val Any?.isZh: Boolean
    @JvmName("isZhValue") get() = isZh()

fun Any?.isEn(): Boolean = DorlaLioLanguageUtils.getLanguage() == DorlaLioConstant.LANGUAGE_EN

val Any?.isEn: Boolean
    @JvmName("isEnValue") get() = isEn()

/** Upload folder of the signed-in user under [this] prefix, e.g. "o/" -> "o/118159". */
fun String.buildUploadPath(): String = this + (DorlaLioUtils.getUid()?.takeIf { it.isNotEmpty() } ?: "0")

/** Whether the in-app chat (eTalk) is on in the app's configuration. */
fun supportTalk(context: Context?): Boolean = DorlaLioUtils.isSupportEtalk()

val Any.currentCurrency: Currency?
    get() = getCurrentCurrency()

val Any.currentCurrencyCode: String?
    get() = getCurrentCurrencyCode()
