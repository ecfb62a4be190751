/*
 * Groups stateless helpers: extracting a host from a URL, reformatting date strings, shifting
 * epoch seconds by the device's time-zone offset, checking phone numbers per dialing code, looking
 * up a value in a raw JSON resource, opening system settings screens and forcing a font scale on
 * Resources. The time helpers work in pairs. getTimeInZeroTimeZone subtracts the local zone and
 * DST offset and returns seconds, and zeroTimeToCurrentTime adds that offset back. Both
 * timeToZeroZoneTime overloads pass their input on to getTimeInZeroTimeZone. If the first intent
 * of a settings launcher throws, it falls back to the general settings screen.
 */
package com.dorlalio.library.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.dorlalio.library.base.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern
import org.json.JSONObject

object CommonUtils {

    /**
     * 1.作用：获取域名
     * 2.参数：url请求路径
     * 3.返回值：域名
     */
    fun getDomain(url: String?): String? {
        url ?: return null
        var domain = url.replace("http://", "").replace("https://", "")
        if (domain.contains('/')) {
            domain = domain.substring(0, domain.indexOf('/'))
        }
        return domain
    }

    /**
     * 1.作用：时间格式转化
     * 2.参数：YYYY-MM-DD HH:mm:ss
     * 3.返回值：format格式的时间
     */
    fun formatDate(date: String?, format: String): String? {
        date ?: return null
        // Parses with TimeUtils' default pattern; if string2Date yields null, the method returns
        // null instead of throwing.
        TimeUtils.string2Date(date)?.let {
            return TimeUtils.date2String(it, format)
        }
        return null
    }

    /**
     * 1.作用：获取0时区的时间
     * 2.参数：
     * 3.返回值：64位时间戳
     */
    fun getTimeInZeroTimeZone(date: Date = Date()): Long {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Formatting and reparsing at second precision drops the input's milliseconds.
            val curDate = sdf.parse(sdf.format(date))
            val calendar = Calendar.getInstance()
            calendar.time = curDate
            // Offsets are read for the calendar's own time in the default zone: in UTC+8 with no
            // DST, 12:00:00 local becomes an instant 28800 seconds earlier.
            calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)))
            // The result is in seconds, not milliseconds; any exception is logged and turned into
            // 0.
            calendar.timeInMillis / 1000
        } catch (e: Exception) {
            LogUtils.dTag(CommonUtils::class.java.simpleName, "数据上报，获取0时区时间 --> ${e.message}")
            0
        }
    }

    /**
     * 1.作用：将0时区时间转化为本地时间
     * 2.参数：Date
     * 3.返回值：本地时间Date
     */
    fun zeroTimeToCurrentTime(time: Long): Date? {
        return try {
            // Input is in seconds. It is formatted in the default zone, and reparsing that
            // wall-clock text as UTC moves the instant forward by the local offset, which undoes
            // getTimeInZeroTimeZone (in UTC+8 it adds 28800 seconds).
            val timeStr = TimeUtils.millis2String(time * 1000)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC") //时区定义并进行时间获取
            val date = sdf.parse(timeStr)
            sdf.timeZone = TimeZone.getDefault() //时区转化
            // Formatting and parsing in the same default zone leaves the instant unchanged; any
            // exception on the way, including a null date reaching format, returns null.
            sdf.parse(sdf.format(date?.time))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null date maps to 0, the same value the conversion returns on failure.
     */
    fun timeToZeroZoneTime(date: Date?): Long {
        date ?: return 0
        return getTimeInZeroTimeZone(date)
    }

    /**
     * 1.作用：将本地时间转化为0时区时间
     * 2.参数：YYYY-MM-DD HH:mm:ss
     * 3.返回值：0时区时间
     */
    fun timeToZeroZoneTime(dateStr: String?): Long {
        dateStr ?: return 0
        // The string must parse with TimeUtils' default pattern; otherwise the result is 0.
        TimeUtils.string2Date(dateStr)?.let { date ->
            return timeToZeroZoneTime(date)
        }
        return 0
    }
    
    /**
     * 手机号规则
     * 前缀	              地区
     * 86 / 0086        	中国
     * 855 / 00855	      柬埔寨
     * 856 / 00856	      老挝
     */
    fun isMobileNo(code: String, mobile: String?): Boolean {
        mobile ?: return false
        return when {
            // Codes match with zero, one or two leading zeros, so "86", "086" and "0086" select
            // the same rule; any other code returns false. Mainland numbers must be 11 digits
            // starting with 1.
            Pattern.compile("^([0]{0,2})?86$").matcher(code).matches() ->
                Pattern.compile("^(1)\\d{10}$").matcher(mobile).matches()
            // Allows an optional leading 0, then a nonzero digit and 7 to 9 more digits; for
            // example "012345678" passes.
            Pattern.compile("^([0]{0,2})?855$").matcher(code).matches() ->
                Pattern.compile("^([0]?)?([1-9])(\\d{7,9})$").matcher(mobile).matches()
            // Accepts any 8 to 10 digits, leading zeros included.
            Pattern.compile("^([0]{0,2})?856$").matcher(code).matches() ->
                Pattern.compile("^\\d{8,10}$").matcher(mobile).matches()
            else ->
                false
        }
    }

    /**
     * 1.作用：根据国家编码获取语言
     * 2.参数：
     * 3.返回值：语言
     */
    fun getLldValue(context: Context, areaCode: Long): String? {
        //国家编码转国家
        val country = areaCode.country()

        //raw.areaCode文件根据国家(country)获取对应的语言(lld)
        val json = ResourceUtils.readRaw2String(R.raw.area_code)
        // The key is the string form of areaCode.country(). A missing key gives the null fallback,
        // while malformed JSON throws JSONException to the caller.
        return JSONObject(json)
                .optString(country.toString(), null)
    }

    /**
     * 1.作用：打开应用“应用详情”页面
     * 2.参数：
     * 3.返回值：
     */
    fun openAppSettings(activity: Activity?, requestCode: Int) {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // A null activity launches nothing, because the start call is also null-safe.
            intent.data = Uri.parse("package:${activity?.packageName}")
            activity?.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            // If starting the intent throws, for example ActivityNotFoundException, the fallback
            // opens the main settings screen under the same request code.
            e.printStackTrace()
            try {
                val intent = Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = Settings.ACTION_SETTINGS
                }
                activity?.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 1.作用：打开应用“通知”页面
     * 2.参数：
     * 3.返回值：
     */
    fun openNotificationSettings(activity: Activity?, requestCode: Int) {
        try {
            val intent = Intent()
            when {
                // API 26 and up identify the app through the standard package extra.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
                }
                // API 21 to 25 use the same action with "app_package" and "app_uid" extras
                // instead; older versions open the app details screen.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", activity?.packageName)
                    intent.putExtra("app_uid", activity?.applicationInfo?.uid)
                }
                else -> {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:${activity?.packageName}")
                }
            }
            activity?.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val intent = Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = Settings.ACTION_SETTINGS
                }
                activity?.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 1.作用：打开手机定位页面
     * 2.参数：
     * 3.返回值：
     */
    fun openLocationSettings(activity: Activity?, requestCode: Int) {
        try {
            // Opens the location source screen; on failure it falls back to general settings, as
            // the other launchers do.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            activity?.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val intent = Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = Settings.ACTION_SETTINGS
                }
                activity?.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 重置字体大小
     * 个别设备禁止改页面字体大小，被改变后适配会出问题
     */
    fun setFontScale(context: Context, res: Resources, scale: Float): Resources {
        val configuration = res.configuration
        // This changes the Configuration taken from res before either branch uses it. Above API 24
        // only the returned Resources carries the scale, so callers must use the return value
        // rather than res.
        configuration.fontScale = scale
        //低版本中，调用updateConfiguration即生效
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // Through API 24 the existing Resources are updated in place and returned.
            res.updateConfiguration(configuration, res.displayMetrics)
            return res
        }
        //高版本中，通过新配置创建的Context获取Resources
        return context.createConfigurationContext(configuration).resources
    }
}
