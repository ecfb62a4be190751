/*
 * Converts dp to pixels with the system display density.
 */
package com.dorlalio.takeaway.libs.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp 转 px（按系统屏幕密度）。
 */
fun Float.dp(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 1.5dp at density 3 is 4.5, which gives
 * 5 px.
 */
val Float.dp: Int
    get() = (dp() + 0.5f).toInt()

val Int.dp: Int
    get() = toFloat().dp
