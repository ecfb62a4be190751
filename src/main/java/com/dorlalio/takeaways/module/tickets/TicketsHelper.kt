/*
 * Shared helpers for the tickets module. They cache the last chosen departure and destination
 * airports as JSON in shared-preference storage, turn dates, weekdays and flight times into
 * localized display strings, count passengers of one type and highlight keyword matches.
 * getDateWeekStr builds the month-and-day part and gets the weekday part from getWeekStr. Month
 * names come from a string array read at month minus one, so months must run from 1 to 12.
 * ticketsParams is mutable state on the singleton that any caller can read or replace, and it
 * starts as null.
 */
package com.dorlalio.takeaways.module.tickets

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.DayOfWeekCompat
import com.dorlalio.takeaways.bean.tickets.LocalDateCompat
import com.dorlalio.takeaways.bean.tickets.PaxExpenseInfo
import com.dorlalio.takeaways.bean.tickets.TicketsCountryBean.AirportBean
import com.dorlalio.takeaways.bean.tickets.TicketsParams
import com.dorlalio.takeaways.utils.getApplicationContext
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.Gson

object TicketsHelper {
    //上次选择的城市名称
    const val SP_KEY_TICKETS_START_PLACE = "tickets_start_place"
    const val SP_KEY_TICKETS_END_PLACE = "tickets_end_place"
    const val PLACE_DEPARTURE = 1001
    const val PLACE_DESTINATION = 1002

    const val START_DATE = "start_date"
    const val END_DATE = "end_date"

    //航段类型（去程、返程）
    const val FLIGHT_DEPART = 101
    const val FLIGHT_RETURN = 102
    const val START_PLACE = "start_place"
    const val END_PLACE = "end_place"

    const val TRIP_ONEWAY = 1 //单程
    const val TRIP_ROUND = 2 //往返

    //乘机指南
    val airportGuide = mapOf(
        "en_us" to "https://www.cambodiaangkorair.com/en/post/64/check-in-timing",
        "zh_cn" to "https://www.cambodiaangkorair.com/zh/post/64/check-in-timing",
        "km_kh" to "https://www.cambodiaangkorair.com/km/post/64/check-in-timing",
        "vi_vn" to "https://www.cambodiaangkorair.com/vi/post/64/thoi-gian-lam-thu-tuc",
        "lo_la" to "https://www.cambodiaangkorair.com/en/post/64/check-in-timing"
    )

    //旅游指南
    val travelGuide = mapOf(
        "en_us" to "https://www.cambodiaangkorair.com/en/post/90/safety-procedures#sihanoukville-guide",
        "zh_cn" to "https://www.cambodiaangkorair.com/zh/post/90/safety-procedures#sihanoukville-guide",
        "km_kh" to "https://www.cambodiaangkorair.com/km/post/90/safety-procedures#sihanoukville-guide",
        "vi_vn" to "https://www.cambodiaangkorair.com/vi/post/90/thu-tuc-an-toan#sihanoukville-guide",
        "lo_la" to "https://www.cambodiaangkorair.com/en/post/90/safety-procedures#sihanoukville-guide"
    )

    var ticketsParams: TicketsParams? = null

    //保存出发、目的城市
    fun savePlace(type: Int, place: AirportBean?) {
        // A null place writes nothing, so any airport cached earlier stays in place.
        if (place == null) {
            return
        }
        val json = Gson().toJson(place)
        // A type of 1 selects the departure key, and any other value selects the destination key.
        val key = if (type == 1) {
            SP_KEY_TICKETS_START_PLACE
        } else {
            SP_KEY_TICKETS_END_PLACE
        }
        EGetSSPUtils.put(key, json)
    }

    //获取上次的城市信息
    fun getCachePlace(type: Int): AirportBean? {
        // Uses the same key rule as savePlace, so a read finds a saved airport only when both
        // calls pass a type that maps to the same key.
        val key = if (type == 1) {
            SP_KEY_TICKETS_START_PLACE
        } else {
            SP_KEY_TICKETS_END_PLACE
        }
        val json = EGetSSPUtils.getString(key, null)
        // If nothing was stored, the null string makes Gson return null, and malformed JSON is
        // caught and also turned into null.
        return try {
            Gson().fromJson(json, AirportBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getYearMonth(year: Int, month: Int): String {
        val months = getApplicationContext().resources.getStringArray(R.array.moth_list_sort)
        // Chinese puts the year first with its suffix, then the month name; other languages put
        // the month name first, then a space and the year.
        val monthStr = if (isZh()) {
            "$year" + "年" + months[month - 1]
        } else {
            months[month - 1] + " $year"
        }
        return monthStr
    }

    fun getDateWeekStr(
        localDate: LocalDateCompat?,
        haveShort: Boolean = true,
        tta: Boolean = false
    ): String {
        // A null date gives an empty string rather than failing.
        if (localDate == null) {
            return ""
        }
        val months = getApplicationContext().resources.getStringArray(R.array.moth_list_sort)
        // Chinese gives month name, two-digit day and day suffix; other languages give day, space,
        // month name. The weekday part is then joined after one space.
        var monthStr = if (isZh()) {
            months[localDate.month - 1] + localDate.formatDd() + "日"
        } else {
            localDate.formatDd() + " " + months[localDate.month - 1]
        }
        val weekStr = getWeekStr(localDate, haveShort, tta = tta)
        return "$monthStr $weekStr"
    }

    fun getWeekStr(localDate: LocalDateCompat?, haveShort: Boolean = true, tta: Boolean = false): String {
        if (localDate == null) {
            return ""
        }
        // With tta set, a distance of 0, 1 or 2 from intervalWith against today replaces the
        // weekday with a relative word; any other distance falls through to the weekday name.
        if (tta) {
            val intervalWith = localDate.intervalWith(LocalDateCompat.now())
            LogUtils.d("-----$intervalWith")
            if (intervalWith == 0) {
                return toResString(R.string.today)
            } else if (intervalWith == 1) {
                return toResString(R.string.tomorrow)
            } else if (intervalWith == 2) {
                return toResString(R.string.the_day_after_tomorrow2)
            }
        }
        // haveShort chooses the abbreviated or the full weekday resource.
        return when (localDate.dayOfWeek) {
            DayOfWeekCompat.MONDAY -> if (haveShort) toResString(R.string.mon) else toResString(R.string.mon_long)
            DayOfWeekCompat.TUESDAY -> if (haveShort) toResString(R.string.tue) else toResString(R.string.tue_long)
            DayOfWeekCompat.WEDNESDAY -> if (haveShort) toResString(R.string.wed) else toResString(R.string.wed_long)
            DayOfWeekCompat.THURSDAY -> if (haveShort) toResString(R.string.thu) else toResString(R.string.thu_long)
            DayOfWeekCompat.FRIDAY -> if (haveShort) toResString(R.string.fri) else toResString(R.string.fri_long)
            DayOfWeekCompat.SATURDAY -> if (haveShort) toResString(R.string.sat) else toResString(R.string.sat_long)
            DayOfWeekCompat.SUNDAY -> if (haveShort) toResString(R.string.sun) else toResString(R.string.sun_long)
        }
    }

    //航程时间，2小时30分，2小时，30分
    fun getDuration(start: String?, end: String?, showWords: Boolean = false): String? {
        // Null or empty times give null, and so do times without a colon-separated hour and
        // minute.
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
            return null
        }
        val m = if (showWords) {
            toResString(R.string.minute)
        } else {
            "m"
        }
        val h = if (showWords) {
            toResString(R.string.hours)
        } else {
            "h"
        }
        // Each part must parse as an integer, or toInt throws.
        val startTimes = start.split(":")
        val endTimes = end.split(":")
        if (startTimes.size >= 2 && endTimes.size >= 2) {

            val startH = startTimes[0].toInt()
            val startM = startTimes[1].toInt()

            val endH = endTimes[0].toInt()
            val endM = endTimes[1].toInt()

            // Same-day flight, for example 08:15 to 10:45: 2*60 + 30 = 150 minutes, shown as
            // "2h30m".
            var sumM = (endH - startH) * 60 + (endM - startM)
            // A negative sum means arrival after midnight, so the minutes left before midnight are
            // added to the minutes after it. For 23:30 to 01:10 that is 60 - 30 + 70 = 100
            // minutes, shown as "1h40m".
            if (sumM < 0) {
                sumM = (24 - startH) * 60 + (0 - startM) + (endH * 60 + endM)
            }
            val costH = sumM / 60
            val costM = sumM % 60
            // Under an hour only minutes show, and equal times give "0m".
            if (costH == 0) {
                return "" + costM + m
            } else{
                // Whole hours drop the minute part, so 120 minutes gives "2h".
                return if (costM == 0) {
                    "" + costH + h
                } else {
                    "" + costH + h + costM + m
                }
            }
        }
        return null
    }

    //计算该旅客类别的人数
    fun getPaxNumber(paxType: Int?, passengers: ArrayList<PaxExpenseInfo>?): Int {
        //用于存数量
        var count = 0
        // A null list counts as 0 passengers.
        passengers?.let {
            for (item in it) {
                if (item.type == paxType) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * 关键字字体匹配高亮
     */
    fun matchKeywords(context: Context, textStr: String, keywords: String?): SpannableString {
        val spannableString = SpannableString(textStr)
        // Blank keywords or empty text return the text with no spans.
        keywords?.let { key ->
            if (key.isNotBlank() && spannableString.isNotEmpty()) {
                var start = 0
                while (start < spannableString.length) {
                    // The search ignores case, so keyword "pp" also colors "PP" in the text.
                    val index = spannableString.indexOf(key, start, true)
                    if (index >= 0) {
                        spannableString.setSpan(
                            ForegroundColorSpan(context.resources.getColor(R.color.colorAccent)),
                            index, index + key.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // Searching resumes after the match, so overlapping matches are skipped:
                        // in "aaa", the keyword "aa" colors only the first two letters.
                        start = +index + key.length
                    } else {
                        // With no further match, start moves to the end and the loop stops.
                        start = spannableString.length
                    }
                }
            }
        }
        return spannableString
    }
}
