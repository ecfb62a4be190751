/*
 * Builds the list of area codes shown to the user and maps a shown code to the form used in
 * requests. A saved AreaCodeBean is kept as JSON under "area_code". When its data list is missing
 * or empty, the country_code string array is shown as it is. Otherwise each saved entry is mapped
 * to one of the first three default codes by the substring it contains.
 */
package com.dorlalio.takeaways.utils

import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.AreaCodeBean
import com.google.gson.Gson

fun Any.getDefaultCode(): Array<String> = getResources().getStringArray(R.array.country_code)
fun Any.getDefaultCodeRequest(): Array<String> =
    getResources().getStringArray(R.array.country_code_request)

fun Any.saveAreaCode(value: AreaCodeBean?) = EGetSSPUtils.put("area_code", Gson().toJson(value))

fun Any.getAreaCodeConfig(): List<String>? {
    val bean =
        Gson().fromJson(EGetSSPUtils.getString("area_code", null), AreaCodeBean::class.java)
    return bean?.data
}

fun Any.getShowAreaCode(): List<String> {
    val list = mutableListOf<String>()
    // getAreaCodeConfig parses the stored JSON again on every call. Entries that match no check in
    // getShowCodeByConfig are dropped, so a non-empty config can still produce an empty list.
    if (getAreaCodeConfig().isNullOrEmpty()) {
        getDefaultCode().forEach {
            list.add(it)
        }
    } else {
        getAreaCodeConfig()?.forEach {
            val code = getShowCodeByConfig(it)
            if (code != null) list.add(code)
        }
    }
    return list
}

/**
 * "855" is tested before "86" and "856", and a null or empty config maps to the first default
 * code. Any other entry returns null. The "856" branch needs country_code to hold at least three
 * entries.
 */
fun Any.getShowCodeByConfig(config: String?): String? {
    return if (config.isNullOrEmpty()) {
        getDefaultCode()[0]
    } else if (config.contains("855")) {
        getDefaultCode()[0]
    } else if (config.contains("86")) {
        getDefaultCode()[1]
    } else if (config.contains("856")) {
        getDefaultCode()[2]
    } else {
        null
    }
}

/**
 * Finds the index of showCode in country_code and returns the entry at the same index in
 * country_code_request, so both arrays must stay in the same order. For example, the second shown
 * code returns the second request code, and an unknown code falls back to index 0.
 */
fun Any.getRequestCodeByCode(showCode: String): String {
    getDefaultCode().forEachIndexed { index, code ->
        if (showCode == code) {
            return getDefaultCodeRequest()[index]
        }
    }
    return getDefaultCodeRequest()[0]
}

fun String.isKhCode(): Boolean {
    if (this.isEmpty()) {
        return false
    }
    return contains("855")
}
