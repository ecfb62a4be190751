package com.dorlalio.takeaways.utils

import android.content.Context
import com.dorlalio.takeaways.bean.currency.Currency

/**
 * Helpers that read the app's own settings: upload paths, chat, currency.
 */

/** Upload folder of the signed-in user under [this] prefix, e.g. "o/" -> "o/118159". */
fun String.buildUploadPath(): String = this + (DorlaLioUtils.getUid()?.takeIf { it.isNotEmpty() } ?: "0")

/** Whether the in-app chat (eTalk) is on in the app's configuration. */
fun supportTalk(context: Context?): Boolean = DorlaLioUtils.isSupportEtalk()

/**
 * The value is read again on every access, not cached.
 */
val Any.currentCurrency: Currency?
    get() = getCurrentCurrency()

val Any.currentCurrencyCode: String?
    get() = getCurrentCurrencyCode()
