/*
 * Each function forwards to the extension of the same name. Where the receiver is Any?, a null
 * argument is replaced by Unit so the extension still runs on a non-null receiver. The Double?
 * forms pass value, null included, straight through.
 */
package com.dorlalio.takeaways.utils

/**
 * The plain-call forms of the helpers in ExtAppUtils.kt, ExtCurrencyUtils.kt and
 * ExtAreaCodeUtils.kt, for callers that pass the receiver as the first argument
 * (`isZh(this)`, `formatRateValue(price, code)`, `getShowAreaCode(this)`).
 */

// ------------------------------------------------------- currency (ExtCurrencyUtils.kt)

fun getCurrentCityCurrencyCode(any: Any?): String = (any ?: Unit).getCurrentCityCurrencyCode()

fun getCurrentCurrencyCode(any: Any?): String? = (any ?: Unit).getCurrentCurrencyCode()

fun getCurrencyBetweenRate(any: Any?, currencyCode1: String?, currencyCode2: String?): Double =
    (any ?: Unit).getCurrencyBetweenRate(currencyCode1, currencyCode2)

/**
 * A bare null as the second argument fits both this String? overload and the Double? one below, so
 * Kotlin cannot choose between them; pass a typed value.
 */
fun formatRateValue(value: Double?, currencyCode: String?, digits: Int = 2): Double =
    value.formatRateValue(currencyCode, digits)

fun formatRateValue(value: Double?, currencyCode: String?, targetCurrencyCode: String?, digits: Int = 2): Double =
    value.formatRateValue(currencyCode, targetCurrencyCode, digits)

fun formatRateValue(value: Double?, targetRate: Double?, digits: Int = 2): Double =
    value.formatRateValue(targetRate, digits)

fun formatRateSymbolValue(value: Double?, currencyCode: String?, symbol: Boolean = true): String =
    value.formatRateSymbolValue(currencyCode, symbol)

fun formatRateSymbolValue(value: Double?, currencyCode: String?, targetCurrencyCode: String?, symbol: Boolean = true): String =
    value.formatRateSymbolValue(currencyCode, targetCurrencyCode, symbol)

/**
 * The default code is worked out from value only when no code is passed, and it is null when value
 * is null.
 */
fun addCurrencySymbol(
    value: Double?,
    currencyCode: String? = value?.getCurrentCurrencyCode(),
    formatValue: Boolean = true
): String = value.addCurrencySymbol(currencyCode, formatValue)

// ------------------------------------------------------- area codes (ExtAreaCodeUtils.kt)

fun getDefaultCodeRequest(any: Any?): Array<String> = (any ?: Unit).getDefaultCodeRequest()

fun getShowAreaCode(any: Any?): List<String> = (any ?: Unit).getShowAreaCode()

fun getShowCodeByConfig(any: Any?, config: String?): String? = (any ?: Unit).getShowCodeByConfig(config)

fun getRequestCodeByCode(any: Any?, showCode: String): String = (any ?: Unit).getRequestCodeByCode(showCode)

// ------------------------------------------------------- uploads

fun buildUploadPath(prefix: String): String = prefix.buildUploadPath()
