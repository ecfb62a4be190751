/*
 * Top-level wrappers that forward to the extension functions of the same names. They let a caller
 * that holds the receiver as an argument use them, Java code included.
 */
package com.dorlalio.takeaways.utils

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

/**
 * The plain-call forms of the extension helpers, for callers that pass the receiver as the first
 * argument (`visible(view, true)`, `formatRateValue(price, code)`, `getShowAreaCode(this)`).
 * Each one does what its extension form does.
 */

fun toResString(resId: Int, vararg args: Any?): String = resId.toResString(*args)

fun toResColor(resId: Int): Int = resId.toResColor()

/**
 * The number becomes a Float first, so Int, Long and Double all take the float path. The pixel
 * result is truncated, e.g. 12.5 dp at density 1.5 gives 18.
 */
fun dp(value: Number): Int = value.toFloat().dp

fun visible(view: View?, visible: Boolean) {
    view?.visible(visible)
}

fun showInScreen(view: View?): Boolean = view.showInScreen()

/**
 * error defaults to placeholder and fallback to error, so load(view, url, id) uses id for all
 * three; a null view is skipped.
 */
fun load(imageView: ImageView?, url: String?, placeholder: Int = 0, error: Int = placeholder, fallback: Int = error) {
    imageView?.load(url, placeholder, error, fallback)
}

fun showToast(any: Any?, msg: String?) = any.showToast(msg)

fun showToast(any: Any?, msgId: Int) = any.showToast(msgId)

fun getScreenWidth(any: Any?, context: Context? = null): Int = any.getScreenWidth()

fun getScreenHeight(any: Any?): Int = any.getScreenHeight()

fun formatCDN(uri: String?, ossSuffix: String = "", isResize: Boolean = false): String =
    uri.formatCDN(ossSuffix, isResize)

fun toIntValue(value: String?): Int = value.toIntValue()

fun getIntValue(intent: Intent?, key: String): Int? = intent.getIntValue(key)

fun formatDigits(value: Double?, digits: Int): Double = value.formatDigits(digits)

fun formatDigits(value: Float?, digits: Int): Float = value.formatDigits(digits)

fun subZeroAndDot(value: String): String = value.subZeroAndDot()

fun stripZerosValue(value: Number?): String = value.stripZerosValue()

fun formatNum(num: Int): String = num.formatNum()

fun isStatus(status: Int?, vararg statuses: Int): Boolean = status.isStatus(*statuses)

/**
 * Unlike isStatus, this tests bits: status 6 with statuses 2 is true here but false in isStatus.
 */
fun isContainStatus(status: Int?, vararg statuses: Int): Boolean = status.isContainStatus(*statuses)

fun secondFormatTime(time: Long?, format: String = "yyyy-MM-dd HH:mm"): String = time.secondFormatTime(format)

fun formatMinuteTime(seconds: Long): String = seconds.formatMinuteTime()
