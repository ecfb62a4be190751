/*
 * Converts, rounds and formats money amounts for display, using currency data cached through
 * EGetSSPUtils. The full currency list and the current currency are stored as JSON and parsed
 * again on each read. Exchange rates are stored as one JSON object whose keys join two currency
 * codes with CURRENCY_RATE_SYMBOL, and they are held in the file-level currencyRateList map. The
 * formatRateValue overloads look up a rate and round the amount. formatRateSymbolValue then hands
 * the result to addCurrencySymbol, which places the matching currency's symbol to the left or
 * right of text built by formatPrice and formatAmount.
 */
package com.dorlalio.takeaways.utils

import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.bean.currency.Currency
import com.dorlalio.takeaways.bean.currency.CurrencyRate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONObject

/**
 * Filled lazily by getCurrencyRateList and rebuilt only when empty, so new rate data takes effect
 * only after this map is cleared.
 */
private val currencyRateList = HashMap<String, CurrencyRate>()

fun Any.getCurrentCityCurrencyCode() = DorlaLioUtils.getRegionConfig()?.currency_code ?: "USD"

/**
 * 所有货币
 */
fun Any.saveAllCurrencyList(value: String?) = EGetSSPUtils.put("currency_ALL", value)

/**
 * Returns an empty list when nothing is stored, and builds a new list on each call.
 */
fun Any.getAllCurrencyList(): ArrayList<Currency> {
    val data = EGetSSPUtils.getString("currency_ALL", null)
    val list = ArrayList<Currency>()
    Gson().fromJson<List<Currency>>(data, object : TypeToken<List<Currency>>() {}.type)?.let {
        list.addAll(it)
    }
    return list
}

/**
 * 所有货币汇率
 */
fun Any.saveCurrencyRateList(value: String?) {
    EGetSSPUtils.put("currency_rate", value)
    // Clearing before the read forces the cache to be rebuilt from the value just written. An
    // empty value, or one not starting with "{", leaves the cache empty.
    currencyRateList.clear()
    getCurrencyRateList()
}

/**
 * Parses only when the cache is empty. Each key becomes a CurrencyRate whose rate is the key's
 * numeric value, or 1.0 when optDouble finds no number. An empty stored object leaves the map
 * empty, so the stored text is read again on the next call.
 */
fun Any.getCurrencyRateList(): HashMap<String, CurrencyRate> {
    if (currencyRateList.isEmpty()) {
        val data = EGetSSPUtils.getString("currency_rate", null)
        if (!data.isNullOrEmpty() && data.startsWith("{")) {
            val jsonObj = JSONObject(data)
            val iterator = jsonObj.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = try {
                    jsonObj.optDouble(key, 1.0)
                } catch (e: Exception) {
                    1.0
                }
                val currencyRate = CurrencyRate()
                currencyRate.currency_code = key
                currencyRate.rate = value
                currencyRateList[key] = currencyRate
            }
        }
    }
    return currencyRateList
}

/**
 * 当前货币
 */
fun Any.saveCurrency(currency: Currency?) = EGetSSPUtils.put("current_currency", Gson().toJson(currency))

/**
 * Reparses the stored currency list on every call and returns the first currency whose code
 * matches.
 */
fun Any.getCurrencyByCode(currencyCode: String?): Currency? {
    if (currencyCode == null) return null
    getAllCurrencyList().forEach {
        if (it.currency_code == currencyCode) {
            return it
        }
    }
    return null
}

fun Any.getCurrentCurrency(): Currency? =
    Gson().fromJson(EGetSSPUtils.getString("current_currency", null), Currency::class.java)

fun Any.getCurrentCurrencyCode(): String? = getCurrentCurrency()?.currency_code

fun Any.getCurrentCurrencySymbol(): String? = getCurrentCurrency()?.symbol

/**
 * 货币符号
 */
fun Any?.getCurrencySymbol(currencyCode: String? = this?.getCurrentCurrencyCode()) =
    if (currencyCode == null) "" else this?.getCurrencyByCode(currencyCode)?.symbol ?: ""

/**
 * Returns true, meaning symbol on the left, when the code, the receiver or a matching currency is
 * missing.
 */
fun Any?.currencySymbolIsLeft(currencyCode: String? = this?.getCurrentCurrencyCode()): Boolean {
    if (currencyCode == null) return true
    return (if (this == null) null else getCurrencyByCode(currencyCode))?.isLeft ?: true
}

/**
 * 获取当前使用货币和目标货币汇率
 */
fun Any.getCurrentCurrencyAndTargetCurrencyRate(targetCurrencyCode: String?): Double? =
    getCurrencyBetweenRate(getCurrentCurrencyCode(), targetCurrencyCode)

/**
 * 获取目标货币和当前使用货币汇率
 */
fun Any.getTargetCurrencyAndCurrentCurrencyRate(targetCurrencyCode: String?): Double? =
    getCurrencyBetweenRate(targetCurrencyCode, getCurrentCurrencyCode())

/**
 * 获取完成两种货币之间的汇率
 */
const val CURRENCY_RATE_SYMBOL = "2"
/**
 * Looks up only the direct key, with no inversion of the reverse pair. For example, codes "AAA"
 * and "BBB" give the key "AAA2BBB". A missing key returns 1.0, which leaves the amount
 * unconverted.
 */
fun Any.getCurrencyBetweenRate(currencyCode1: String?, currencyCode2: String?): Double {
    // 如果传递的两种货币相同，返回1
    if (currencyCode1.isNullOrEmpty()) return 1.0
    if (currencyCode2.isNullOrEmpty()) return 1.0
    if (currencyCode1 == currencyCode2) return 1.0

    val key = currencyCode1 + CURRENCY_RATE_SYMBOL + currencyCode2

    return getCurrencyRateList()[key]?.rate ?: 1.0
}

/**
 * 返回货币汇率转化后的数值
 */
fun Double?.formatRateValue(
    currencyCode: String?,
    digits: Int = 2
) = formatRateValue(
    currencyCode,
    this?.getCurrentCurrencyCode(),
    digits
)

/**
 * Equal codes only round the amount. Other codes multiply it by the rate between them. A null
 * receiver is treated as 0.0.
 */
fun Double?.formatRateValue(
    currencyCode: String?,
    targetCurrencyCode: String?,
    digits: Int = 2
): Double = if (currencyCode == targetCurrencyCode) {
    OperationUtils.formatDigits(this ?: 0.0, digits)
} else {
    (this ?: 0.0).formatRateValue(
        this?.getCurrencyBetweenRate(currencyCode, targetCurrencyCode),
        digits
    )
}

/**
 * Multiplies by targetRate, using 1.0 when it is null, then rounds to the given digits. The
 * receiver must not be null, or the !! throws.
 */
fun Double?.formatRateValue(
    targetRate: Double?,
    digits: Int = 2
) = OperationUtils.formatDigits(
    OperationUtils.multiply(this!!, targetRate ?: 1.0),
    digits
)

/**
 * 对不同货币汇率转化下的数值，取两位
 */
fun Double?.formatRateSymbolValue(currencyCode: String?, symbol: Boolean = true) =
    formatRateSymbolValue(currencyCode, this?.getCurrentCurrencyCode(), symbol)

fun Double?.formatRateSymbolValue(
    currencyCode: String?,
    targetCurrencyCode: String?,
    symbol: Boolean = true
): String {
    // A null receiver leaves value null, and addCurrencySymbol then returns "0.00" with no symbol.
    val value = this?.formatRateValue(
        currencyCode,
        targetCurrencyCode,
        2
    )
    return if (symbol) value.addCurrencySymbol(
        targetCurrencyCode
    ) else value.toString()
}

fun Double?.formatRateSymbolValue(
    targetCurrencyCode: String?,
    targetCurrencyRate: Double,
    symbol: Boolean = true,
    digits: Int = 2
): String {
    val value = this?.formatRateValue(
        targetCurrencyRate,
        digits
    )
    return if (symbol) value.addCurrencySymbol(
        targetCurrencyCode
    ) else value.toString()
}

/**
 * For example, 1234.5 with formatValue true: formatPrice gives "1234.50", formatAmount adds
 * grouping to give "1,234.50", and the symbol goes left or right by isLeft. A null receiver gives
 * "0.00" with no symbol.
 */
fun Double?.addCurrencySymbol(
    currencyCode: String? = this?.getCurrentCurrencyCode(),
    formatValue: Boolean = true
): String {
    val value = this?.let {
        if (formatValue) it.formatPrice() else stripZerosValue(
            it
        )
    }
    val sourceValue = value.formatAmount(formatValue)
    val currency = if (this == null) null else getCurrencyByCode(currencyCode)
    return if (currency?.isLeft == true) {
        currency.symbol + sourceValue
    } else {
        sourceValue + (currency?.symbol ?: "")
    }
}

/**
 * Same as addCurrencySymbol but skips formatAmount, so the text has no thousands separator.
 */
fun Double?.addCurrencySymbol2(
    currencyCode: String? = this?.getCurrentCurrencyCode(),
    formatValue: Boolean = true
): String {
    val value = this?.let {
        if (formatValue) it.formatPrice() else stripZerosValue(
            it
        )
    }
    val sourceValue = value
    val currency = if (this == null) null else getCurrencyByCode(currencyCode)
    return if (currency?.isLeft == true) {
        currency.symbol + sourceValue
    } else {
        sourceValue + (currency?.symbol ?: "")
    }
}

/**
 * With formatValue true, the pattern always has grouping and two decimals. Otherwise, text with
 * one digit after the dot uses ",##0.0", text with no dot uses ",###", and anything else keeps two
 * decimals. For example, "1234.5" with false gives "1,234.5". Non-numeric text makes format throw,
 * and the original text is returned.
 */
fun String?.formatAmount(formatValue: Boolean): String? {
    if (this == null) return "0.00"
    var pattern = ",##0.00"
    if (!formatValue) {
        if (indexOf(".") > 0) {
            if (length - indexOf(".") - 1 == 1) {
                pattern = ",##0.0"
            }
        } else {
            pattern = ",###"
        }
    }
    // Locale.ENGLISH fixes "," as the grouping mark and "." as the decimal mark, whatever the
    // device locale. If the instance is not a DecimalFormat, the result is null.
    val instance = DecimalFormat.getInstance(
        Locale.ENGLISH
    )
    val decimalFormat = instance as? DecimalFormat
    decimalFormat?.applyPattern(pattern)
    return try {
        decimalFormat?.format(this.toDoubleOrNull())
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}

/**
 * Grouping is off and at most two fraction digits are kept, so 3.0 formats as "3". The String
 * overload then pads it to "3.00".
 */
fun Double?.formatPrice(): String {
    val instance: NumberFormat = NumberFormat.getInstance(Locale.ENGLISH)
    instance.isGroupingUsed = false
    instance.maximumFractionDigits = 2
    val format = instance.format(this ?: 0.0)
    return format.formatPrice()
}

/**
 * Pads the text to two decimals: "3" becomes "3.00" and "3.5" becomes "3.50". Text with more than
 * two decimals is rounded through OperationUtils.formatDigits.
 */
fun String?.formatPrice(): String {
    if (this == null) return "0.00"
    val list = split(".")
    if (list.size <= 1) {
        return "$this.00"
    }
    if (list[1].length == 1) {
        return "${this}0"
    } else if (list[1].length > 2) {
        return OperationUtils.formatDigits(this.toFloat(), 2).toString()
    }
    return this
}
