package com.dorlalio.takeaways.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorlalio.library.base.utils.OperationUtils
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Kotlin helpers used all over the app (resources, views, numbers, time). The plain-call forms of
 * these (e.g. `visible(view, true)`, `toResString(R.string.x)`) are in ExtPlainUtils.kt.
 */

/** The application context: the app's resources, toasts and services come from here. */
fun getApplicationContext(): Context = Utils.getApp()

/** Resources of the app (the language set by the app's context applies). */
fun Any?.getResources(): Resources = getApplicationContext().resources

// ---------------------------------------------------------------- resources

/** String of a string resource, formatted with [args] when given. */
fun Int.toResString(vararg args: Any?): String =
    if (args.isEmpty()) getApplicationContext().getString(this)
    else getApplicationContext().getString(this, *args)

/**
 * ContextCompat reads the color the same way on all API levels.
 */
fun Int.toResColor(): Int = ContextCompat.getColor(getApplicationContext(), this)

// ---------------------------------------------------------------- sizes and screen

private fun dpToPx(value: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()

/** dp to pixels, as a property (`12f.dp`) and as a function (`12f.dp()`). */
val Float.dp: Int get() = dpToPx(this)
/**
 * Pixels are truncated, not rounded: 1.5 dp at density 3 is 4.5 px, which gives 4.
 */
val Int.dp: Int get() = dpToPx(this.toFloat())
fun Float.dp(): Int = dpToPx(this)
fun Int.dp(): Int = dpToPx(this.toFloat())

fun Any?.getScreenWidth(): Int = getApplicationContext().resources.displayMetrics.widthPixels

fun Any?.getScreenHeight(): Int = getApplicationContext().resources.displayMetrics.heightPixels

val screenWidth: Int get() = getApplicationContext().resources.displayMetrics.widthPixels

fun getStatusBarHeight(context: Context?): Int = BarUtils.getStatusBarHeight()

// ---------------------------------------------------------------- views

fun View.visible(visible: Boolean) {
    // GONE also frees the view's space. inVisible keeps it.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** true hides the view but keeps its space; false shows it. */
fun View.inVisible(inVisible: Boolean) {
    visibility = if (inVisible) View.INVISIBLE else View.VISIBLE
}

/** Whether some part of the view is shown on the screen now. */
fun View?.showInScreen(): Boolean {
    // isShown also checks the ancestors. getGlobalVisibleRect is false when the view is fully
    // clipped or off screen.
    if (this == null || !isShown) return false
    return getGlobalVisibleRect(Rect())
}

fun View.newHeight(height: Number) {
    // A view with no layout params, not yet added to a parent, is left unchanged.
    val params = layoutParams ?: return
    params.height = height.toInt()
    // Setting the params again makes the new height take effect.
    layoutParams = params
}

/** The view group a picker is shown in: the window of this view, else the activity's. */
fun View.getDecorView(activity: Activity?): ViewGroup? =
    (if (isAttachedToWindow) rootView as? ViewGroup else null) ?: (activity?.window?.decorView as? ViewGroup)

/** Compound drawable of a text view at [position]: 0 left, 1 top, 2 right, 3 bottom. */
fun TextView.setDrawable(position: Int, drawableId: Int) =
    setDrawable(position, if (drawableId > 0) ContextCompat.getDrawable(context, drawableId) else null)

fun TextView.setDrawable(position: Int, drawable: Drawable?) {
    // setCompoundDrawables draws with the drawable's bounds, so they are set from its intrinsic
    // size first.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val drawables = compoundDrawables
    // position must be 0..3, or the array index throws.
    drawables[position] = drawable
    setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
}

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null text reaches the callback as "".
            afterTextChanged.invoke(s?.toString() ?: "")
        }
    })
}

/** Lets a multi-line input scroll its own text when it sits in a scrolling parent. */
@SuppressLint("ClickableViewAccessibility")
fun EditText.setEnableScroll() {
    setOnTouchListener { v, event ->
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            // While the finger is down on scrollable text, the parent is held off. The hold is
            // released on ACTION_UP.
            v.parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
        }
        // False lets the EditText still handle the touch for the cursor and its own scrolling.
        false
    }
}

/**
 * Loads an image address into the view. [placeholder], [error] and [fallback] are drawable ids;
 * 0 or -1 means none.
 */
fun ImageView.load(url: String?, placeholder: Int = 0, error: Int = placeholder, fallback: Int = error) {
    val options = RequestOptions().apply {
        // Only ids above 0 are set, since 0 and -1 mean no drawable.
        if (placeholder > 0) placeholder(placeholder)
        if (error > 0) error(error)
        if (fallback > 0) fallback(fallback)
    }
    val activity = context.getActivity()
    // Glide.with() throws for a destroyed activity, so the load is skipped for one that is
    // finishing or gone.
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
    // An empty address is passed as null, so Glide shows the fallback drawable rather than the
    // error one.
    Glide.with(this).load(if (url.isNullOrEmpty()) null else url).apply(options).into(this)
}

fun Context?.getActivity(): Activity? {
    var context = this
    // This unwraps the ContextWrapper chain. An application or service context gives null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

// ---------------------------------------------------------------- toasts and logs

fun Any?.showToast(msg: String?) {
    // An empty message shows no toast.
    if (msg.isNullOrEmpty()) return
    // The application context lets the toast outlive the calling screen.
    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show()
}

fun Any?.showToast(msgId: Int) = showToast(msgId.toResString())

fun String?.showToast() = showToast(this)

/** A short message at the bottom of the screen the view is in. */
fun showSnackbar(view: View?, msg: String?) {
    if (view == null || msg.isNullOrEmpty()) return
    Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
}

fun dLog(tag: String, msg: String?) {
    // A null message is logged as the text "null".
    Log.d(tag, msg ?: "null")
}

// ---------------------------------------------------------------- activities and network

fun getDorlaLioTopActivity(context: Context?): Activity? =
    ActivityUtils.getTopActivity() ?: context.getActivity()

@Suppress("DEPRECATION")
fun isNetAvailable(context: Context?): Boolean {
    val manager = (context ?: getApplicationContext())
        .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // This is true only when a network is active and connected.
    return manager?.activeNetworkInfo?.isConnected == true
}

/** An int extra; a string extra holding a number counts too. Null when there is none. */
fun Intent?.getIntValue(key: String): Int? {
    // A missing key or a null value gives null.
    val value = this?.extras?.get(key) ?: return null
    return when (value) {
        is Number -> value.toInt()
        else -> value.toString().toIntValueOrNull()
    }
}

fun Intent?.getLongValue(key: String): Long? {
    val value = this?.extras?.get(key) ?: return null
    return when (value) {
        is Number -> value.toLong()
        else -> value.toString().toDoubleOrNull()?.toLong()
    }
}

// ---------------------------------------------------------------- numbers

/** The number in the text, 0 when there is none ("12" -> 12, "12.8" -> 12, "" -> 0). */
fun String?.toIntValue(): Int = toIntValueOrNull() ?: 0

/**
 * The text is trimmed and tried as an int first, then as a double truncated toward zero: "-3.9" ->
 * -3, and "1e10" is clamped to 2147483647.
 */
fun String?.toIntValueOrNull(): Int? = this?.trim()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }

/**
 * Blank or non-numeric text gives 0.0.
 */
fun String?.toDoubleValue(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

/** Rounds to [digits] decimals (half up). */
fun Double?.formatDigits(digits: Int): Double = OperationUtils.formatDigits(this ?: 0.0, digits)

fun Float?.formatDigits(digits: Int): Float = OperationUtils.formatDigits(this ?: 0f, digits)

/** Drops trailing zeros and a trailing dot: "12.50" -> "12.5", "12.0" -> "12". */
fun String.subZeroAndDot(): String {
    // Text without a dot is kept, or "100" would become "1".
    if (!contains(".")) return this
    return trimEnd('0').trimEnd('.')
}

/** A number without trailing zeros and without exponent: 12.50 -> "12.5", 3.0 -> "3". */
fun Number?.stripZerosValue(): String {
    if (this == null) return "0"
    return try {
        // Going through toString() gives 0.1 -> "0.1" instead of the binary value's long
        // expansion.
        BigDecimal(toString()).stripTrailingZeros().toPlainString()
    } catch (e: NumberFormatException) {
        // NaN and Infinity can't be parsed, so they come back as their plain text.
        toString()
    }
}

/** Count shown on a badge: at most "99+". */
fun Int.formatNum(): String = if (this > 99) "99+" else toString()

/**
 * Both ends are included.
 */
fun Float.inRange(min: Float, max: Float): Boolean = this in min..max

/** "#RRGGBB" or "#AARRGGBB". */
fun String?.isColorStringFormat(): Boolean =
    this != null && Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matches(this)

/** Status codes: true when the status is one of [statuses]. */
fun Int?.isStatus(vararg statuses: Int): Boolean = this != null && statuses.contains(this)

/** Status codes are single bits: true when the status holds one of the bits of [statuses]. */
fun Int?.isContainStatus(vararg statuses: Int): Boolean =
    this != null && statuses.any { it != 0 && (this and it) == it }

// ---------------------------------------------------------------- time

/** Unix time in seconds. */
fun currentTime(): Long = System.currentTimeMillis() / 1000

/** A time in seconds as a date text ([format], "yyyy-MM-dd HH:mm" by default). */
fun Long?.secondFormatTime(format: String = DEFAULT_TIME_FORMAT): String =
    SimpleDateFormat(format, Locale.getDefault()).format(Date((this ?: 0L) * 1000))

/** A count-down in seconds as "mm:ss". */
fun Long.formatMinuteTime(): String {
    // Negative values show as "00:00". Minutes are not capped: 3725 -> "62:05".
    val seconds = if (this < 0) 0 else this
    return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
}

/** A time in seconds: "HH:mm" when it is today, else "MM-dd HH:mm". */
fun Long?.formatCustomTime(): String {
    // A null time is taken as 0, which is 1970.
    val millis = (this ?: 0L) * 1000
    val today = Calendar.getInstance()
    val day = Calendar.getInstance().apply { timeInMillis = millis }
    // The same calendar day is judged in the device's time zone.
    val sameDay = today.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    return SimpleDateFormat(if (sameDay) "HH:mm" else "MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
}

/** A time in seconds as "HH:mm". */
fun Long?.formatCustomTime2(): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date((this ?: 0L) * 1000))

private const val DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm"

// ---------------------------------------------------------------- images

/** The image host the app uploads to (see DorlaLioApplication.initUpload). */
const val CDN_BASE_URL = "https://img.takeaway.example"
/**
 * Only images on these hosts get a size style.
 */
private val cdnHosts = listOf("img.takeaway.example", "img-test.takeaway.example", "img.dev.takeaway.example")

/**
 * The address of an image on the CDN in the size style [ossSuffix] (e.g. "!80x80.jpg").
 * A path without host is put on [CDN_BASE_URL]. Only CDN images get the style; gifs, other hosts
 * and local files (file:, content:) come back as they are. An address that already has a style
 * keeps it, unless [isResize] asks for the new one.
 */
fun String?.formatCDN(ossSuffix: String = "", isResize: Boolean = false): String {
    if (this.isNullOrBlank()) return ""
    val value = trim()
    // Other schemes (file:, content:) come back unchanged.
    if (value.contains("://") && !value.startsWith("http://") && !value.startsWith("https://")) return value
    val url = if (value.startsWith("http://") || value.startsWith("https://")) value
    else CDN_BASE_URL + "/" + value.trimStart('/')
    val host = url.substringAfter("://").substringBefore("/")
    // With an empty ossSuffix, any style the address already has is kept.
    if (host !in cdnHosts || ossSuffix.isEmpty()) return url
    // '!' is searched only after the host, so "…/a.jpg!80x80.jpg" gives the path "…/a.jpg".
    val styleIndex = url.indexOf('!', url.indexOf(host) + host.length)
    val path = if (styleIndex >= 0) url.substring(0, styleIndex) else url
    // A gif comes back without any style, including one it already had.
    if (path.endsWith(".gif", true)) return path
    if (styleIndex >= 0 && !isResize) return url
    // For example, "a.jpg" with "!80x80.jpg" becomes CDN_BASE_URL + "/a.jpg!80x80.jpg".
    return path + ossSuffix
}

// ---------------------------------------------------------------- http

/** The map as a JSON request body. */
fun Map<*, *>.toRequestBody(): RequestBody =
    Gson().toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
