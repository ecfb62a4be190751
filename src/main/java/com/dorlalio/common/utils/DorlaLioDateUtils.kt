/*
 * Formats durations and timestamps as text using pattern strings and unit string resources, and
 * counts whole days elapsed since a timestamp given in seconds.
 */
package com.dorlalio.common.utils

import android.content.Context
import com.dorlalio.takeaways.R
import java.text.SimpleDateFormat
import java.util.Date

object DorlaLioDateUtils {

    val defaultDateFormat = "yyyy-MM-dd HH:mm:ss"
    val defaultDateFormat1 = "yyyy-MM-dd HH:mm"

    fun milliSecondToDateStr(context: Context, milliSecond: Long): String {
        val builder = StringBuilder()
        // Whatever their names say, these three constants hold milliseconds per day, per hour and
        // per minute.
        val accumulatedHours = 86_400_000 //24 * 60 * 60 * 1000,
        val accumulatedMinutes = 3600_000//60 * 60 * 1000,
        val accumulatedSeconds = 60_000
        // Example: 90_061_000 ms gives 1 day, 1 hour, 1 minute and 1 second. Day, hour and minute
        // are left out when zero, but seconds are always appended, so 500 ms gives 0 with the
        // seconds unit.
        val day = milliSecond / accumulatedHours;//天
        val days = milliSecond - day * accumulatedHours//天不够减
        val hour = days / accumulatedMinutes //天不够减之后，算出小时
        val hours = days - hour * accumulatedMinutes //天不够减之后，减去小时
        val minutes = hours / accumulatedSeconds //天不够减的时候，减去小时，算出分钟
        val seconds = (hours - minutes * accumulatedSeconds) / 1000 //秒
        if (day > 0L) {
            builder.append(day)
            builder.append(context.resources.getString(R.string.天))
        }
        if (hour > 0L) {
            builder.append(hour)
            builder.append(context.resources.getString(R.string.时))
        }
        if (minutes > 0L) {
            builder.append(minutes)
            builder.append(context.resources.getString(R.string._分))
        }
        builder.append(seconds)
        builder.append(context.resources.getString(R.string._秒))

        return builder.toString()
    }

    fun formatDate(timeStamp: Long, formatStr: String?): String {
        val date = Date(timeStamp)
        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss. Formatting uses the default
        // locale and time zone, and if format fails the result is Date.toString().
        val dateFormat = if (formatStr.isNullOrEmpty())
            SimpleDateFormat(defaultDateFormat)
        else
            SimpleDateFormat(formatStr)
        return try {
            dateFormat.format(date)
        } catch (exception: Exception) {
            date.toString()
        }
    }

    fun getTimeDifference(stareTime: Long): Long {
        if (stareTime == 0L)
            return 0L
        else {
            val endTime = System.currentTimeMillis()
            // The input is in seconds and is scaled to milliseconds. The division truncates, so 47
            // elapsed hours count as 1 day, and a start of 0 returns 0 without reading the clock.
            val endTimeStamp = stareTime * 1000
            return (endTime - endTimeStamp) / (1000 * 3600 * 24)
        }
    }

}
