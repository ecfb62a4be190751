/*
 * Gathers app-wide helpers: User-Agent strings built from app version, OS build, current network
 * type and language; the service phone stored in Hawk; emulator detection; version-name formatting
 * and conversion to a number; TextView compound drawables; opening the order detail screen;
 * splitting an amount string into RMB and KHR parts; and scaling a color's alpha. Both User-Agent
 * builders call getNetworkName. The other helpers stand alone, and none of them keeps state.
 */
package com.dorlalio.common.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dorlalio.takeaways.MyApplication
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.order.detail.OrderDetailActivity
import com.lahm.library.EasyProtectorLib
import com.orhanobut.hawk.Hawk

object CommonUtils {
    /**
     * Maps the utility library's network type to a short label. Any type other than 2G, 3G, 4G, 5G
     * or WiFi, or a failure while reading the type, yields the un_known string resource.
     */
    private fun getNetworkName(): String {
        var name = ""
        try {
            name = NetworkUtils.getNetworkType().name
        } catch (ignore: Exception) {
            // 获取失败时按未知网络处理
        }
        var netType =
            MyApplication.sMyApplication.getString(R.string.un_known)
        when (name) {
            NetworkUtils.NetworkType.NETWORK_2G.name -> netType = "2G"
            NetworkUtils.NetworkType.NETWORK_3G.name -> netType = "3G"
            NetworkUtils.NetworkType.NETWORK_4G.name -> netType = "4G"
            NetworkUtils.NetworkType.NETWORK_5G.name -> netType = "5G"
            NetworkUtils.NetworkType.NETWORK_WIFI.name -> netType = "WiFi"
            else -> {}
        }
        return netType
    }

    /**
     * Produces, for example, E-GetS/1.2.0 (Linux; Android 13; build id) NetType/WiFi Lang/
     * followed by the language string. The network label is read fresh on each call.
     */
    fun buildUserAgent(): String {
        val version = AppUtils.getAppVersionName()
        val system =
            "E-GetS/" + version + " " +
                "(Linux; Android " + Build.VERSION.RELEASE + "; " + Build.ID + ") " +
                "NetType/" + getNetworkName() + " " +
                "Lang/" + LanguageUtils.getLanguageStr()

        return system
    }

    /**
     * Keeps the WebView's own User-Agent and appends the same app, network and language tokens,
     * but without the Linux/Android segment.
     */
    fun buildWebViewUserAgent(webViewUserAgent: String): String {
        val version = AppUtils.getAppVersionName()
        val system =
            StringBuilder(webViewUserAgent)
                .append(" ").append("E-GetS/").append(version)
                .append(" ").append("NetType/").append(getNetworkName())
                .append(" ").append("Lang/").append(LanguageUtils.getLanguageStr()).toString()

        return system
    }

    /**
     * The Hawk key depends on whether LanguageUtils reports Chinese. A missing entry returns an
     * empty string instead of null.
     */
    fun getServicePhone(): String {
        val phone =
            if (LanguageUtils.getIsCN()) "service_phone" else "service_phone_for_en"
        return Hawk.get<String>(phone) ?: ""
    }

    /**
     * The EasyProtector check runs only when DeviceUtils reports no emulator, because ||
     * short-circuits.
     */
    fun checkRunningInEmulator(): Boolean {
        return DeviceUtils.isEmulator() || EasyProtectorLib
            .checkIsRunningInEmulator(MyApplication.context, null)
    }

    /**
     * With containV, the result always starts with a lowercase v: V1.2 becomes v1.2, 1.2 becomes
     * v1.2, and v1.2 is kept. The replace lowers every uppercase V in the string, not just the
     * first.
     */
    fun getVersionName(containV: Boolean = true): String {
        var version = Utils.getVersion()
        version =
            if (containV) {
                if (version.startsWith("V", true)) {
                    version.replace("V", "v", false)
                } else {
                    "v${version}"
                }
            } else {
                version
            }
        return version
    }

    /**
     * Strips v or V regardless of case, then joins the dot-separated parts, padding each
     * single-digit part after the first with a leading zero: 1.2.10 builds 1, then 102, then
     * 10210. Null or empty input returns 0, and a non-numeric part makes toLong throw.
     */
    fun getVersionCodeByVersionName(versionName: String?): Long {
        var code: Long = 0
        versionName?.let {
            val versionCodeSource = it.replace("V", "", true)
            val elements = versionCodeSource.split(".")
            val versionCode = StringBuilder()
            elements.forEach { s ->
                var code = s
                if (code.length < 2 && versionCode.isNotEmpty()) {
                    code = "0$code"
                }
                versionCode.append(code)
            }
            if (versionCode.isNotEmpty()) {
                code = versionCode.toString().toLong()
            }
        }
        return code
    }

    fun setDrawable(textview: TextView, site: Int, resId: Int) {
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
        // the bounds already on the drawable.
        val drawable = textview.resources.getDrawable(resId, null)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // Values 1 to 4 pick left, top, right or bottom and clear the other three slots. Any other
        // value leaves the TextView unchanged.
        when (site) {
            1 -> textview.setCompoundDrawables(drawable, null, null, null) // left
            2 -> textview.setCompoundDrawables(null, drawable, null, null) // up
            3 -> textview.setCompoundDrawables(null, null, drawable, null) // right
            4 -> textview.setCompoundDrawables(null, null, null, drawable) // down
        }
    }

    fun startOrderDetail(
        context: Context,
        orderId: String,
        from: String? = null
    ) {
        val intent = Intent()
        intent.setClass(context, OrderDetailActivity::class.java)
        intent.putExtra("no", orderId)
        // The from extra is added only for a non-empty value, so an empty origin is sent as no
        // extra at all.
        if (from.isNullOrEmpty().not()) {
            intent.putExtra("from", from)
        }
        context.startActivity(intent)
    }

    fun formatAmount(
        context: Context,
        amount: String,
        khr: String
    ): String {
        // An empty amount gives an empty string, and an amount without a dot is formatted whole by
        // NumberFormatUtils. With a dot, the integer part is the RMB value, and the fraction times
        // the khr rate, truncated, goes through parseKHR: 12.5 with 4000 passes 2000. A zero
        // integer part shows only KHR, a zero fraction such as 12.00 formats the whole amount, and
        // a KHR result of 0 shows only RMB.
        return if (amount.isEmpty()) {
            ""
        } else {
            if (amount.contains(".")) {
                val amDouble = amount.split(".").toTypedArray()
                val price: String
                val price1: Int
                price = amDouble[0]
                val decimals = ("0." + amDouble[1]).toDouble()
                price1 = NumberFormatUtils.parseKHR((khr.toDouble() * decimals).toInt())
                if (TextUtils.equals("0", price)) {
                    "${context.resources.getString(R.string.KHR)}$price1"
                } else if (decimals == 0.0) {
                    NumberFormatUtils.getInstance().format(amount.toDouble())
                } else {
                    if (price1 == 0) {
                        "${context.resources.getString(R.string.RMB)}$price"
                    } else {
                        "${context.resources.getString(R.string.RMB)}$price+${context.resources.getString(R.string.KHR)}$price1"
                    }
                }
            } else {
                NumberFormatUtils.getInstance().format(amount.toDouble())
            }
        }
    }

    fun changeAlpha(color: Int, fraction: Float): Int {
        // Only alpha is scaled and RGB are kept, so 0x80FF0000 with 0.5 stays red while alpha
        // drops from 128 to 64.
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, red, green, blue)
    }

}
