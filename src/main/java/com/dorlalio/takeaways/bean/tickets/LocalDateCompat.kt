/*
 * Holds a calendar date backed by a java.util.Calendar set to local midnight, created only through
 * now() and of(). Months are 1-based in this API and are converted to and from Calendar's 0-based
 * MONTH field. plusDays builds a fresh Calendar and returns a new instance, so it leaves the
 * receiver unchanged. Comparison, isEqual and the formatting methods all read year, month and day
 * fields rather than milliseconds. intervalWith is the one exception: across different months it
 * uses the time in milliseconds.
 */
package com.dorlalio.takeaways.bean.tickets

import java.io.Serializable
import java.util.Calendar
import kotlin.math.abs

class LocalDateCompat private constructor(val calendar: Calendar) : Comparable<LocalDateCompat>,
    Serializable {

    companion object {

        /**
         * Clears hour, minute, second and millisecond from the current time, so two calls on the
         * same day compare as equal.
         */
        fun now(): LocalDateCompat {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return LocalDateCompat(calendar)
        }

        /**
         * month is 1-based, so of(2024, 3, 7) stores Calendar.MONTH 2. The default Calendar is
         * lenient, so an out-of-range day rolls over: of(2024, 2, 30) becomes 1 March 2024.
         */
        fun of(year: Int, month: Int, day: Int): LocalDateCompat {
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            calendar[Calendar.DAY_OF_MONTH] = day
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return LocalDateCompat(calendar)
        }
    }

    /**
     * Read once at construction, unlike year and month, which query the calendar on every access.
     * If the public calendar is changed later, this value stays as it was.
     */
    val dayOfMonth: Int = getDay()

    /**
     * The JvmName gives the generated getter a different JVM name, so it does not clash with the
     * explicit getYear() function below; month and dayOfWeek do the same.
     */
    val year: Int
        @JvmName("yearValue") get() = getYear()

    fun getYear(): Int = calendar.get(Calendar.YEAR)

    val month: Int
        @JvmName("monthValue") get() = getMonth()

    fun getMonth(): Int = calendar.get(Calendar.MONTH) + 1

    fun getDay(): Int = calendar.get(Calendar.DAY_OF_MONTH)

    val dayOfWeek
        @JvmName("dayOfWeekValue") get() = getDayOfWeek()

    fun getDayOfWeek() = DayOfWeekCompat.of(calendar.get(Calendar.DAY_OF_WEEK))

    /**
     * Copies the date into a new Calendar and lets Calendar.add carry over months and years:
     * 2024-01-30 plus 3 gives 2024-02-02, and a negative count goes backwards. The result is
     * rebuilt through of(), so it ends up at midnight whatever time fields the working calendar
     * held.
     */
    fun plusDays(days: Int): LocalDateCompat {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = getYear()
        calendar[Calendar.MONTH] = getMonth() - 1
        calendar[Calendar.DAY_OF_MONTH] = getDay()
        calendar[Calendar.HOUR] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return of(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH])
    }

    fun isBefore(other: LocalDateCompat): Boolean = this.compareTo(other) < 0

    fun isAfter(other: LocalDateCompat): Boolean = this.compareTo(other) > 0

    /**
     * True only for dates strictly before today; today itself gives false.
     */
    fun isPastDay(): Boolean = isBefore(now())

    /**
     * Within the same year and month this is the plain day difference: the 3rd and the 28th give
     * 25. Otherwise it divides the millisecond gap by 86,400,000 and rounds to the nearest day. The
     * result is never negative.
     */
    fun intervalWith(other: LocalDateCompat): Int {
        if (other.getYear() == getYear() && other.getMonth() == getMonth()) {
            return abs(other.getDay() - getDay())
        }
        // Local midnights on either side of a daylight-saving change are 23 or 25 hours apart, and
        // rounding still turns that gap into whole days.
        return abs(Math.round((other.calendar.timeInMillis - calendar.timeInMillis) / (24.0 * 3600 * 1000))).toInt()
    }

    /**
     * February depends on isLeapYear: 2024 gives 29 and 1900 gives 28.
     */
    fun lengthOfMonth(): Int {
        return when (getMonth()) {
            2 -> {
                return if (isLeapYear(getYear())) 29 else 28
            }

            4, 6, 9, 11 -> 30

            else -> 31
        }
    }

    /**
     * year and 0x3 tests divisibility by 4. Centuries count only when divisible by 400, so 2000 is
     * leap and 1900 is not.
     */
    private fun isLeapYear(year: Int): Boolean =
        (year and 0x3) == 0 && (year % 100 != 0 || year % 400 == 0)

    /**
     * Compares the date fields only; a null other gives false.
     */
    fun isEqual(other: LocalDateCompat?) = other != null && other.getYear() == getYear() &&
            other.getMonth() == getMonth() && other.getDay() == getDay()

    /**
     * Returns raw differences, so only the sign carries meaning. For example, 2024-03-07 against
     * 2024-05-01 gives -2 from the month step.
     */
    override fun compareTo(other: LocalDateCompat): Int {
        val cmpYear = getYear() - other.getYear()
        if (cmpYear == 0) {
            val cmpMonth = getMonth() - other.getMonth()
            if (cmpMonth == 0) {
                return getDay() - other.getDay()
            }
            return cmpMonth
        }
        return cmpYear
    }

    /**
     * Pads the day to two digits, e.g. 07.
     */
    fun formatDd(): String {
        return String.format("%02d", getDay())
    }

    /**
     * Produces MM-dd, e.g. 03-07 for 7 March.
     */
    fun formatMmDd(): String {
        val month = getMonth()
        val day = getDay()
        val sb = StringBuilder(5)
        if (month < 10) sb.append("0")
        sb.append(month)
        if (day < 10) sb.append("-0") else sb.append("-")
        sb.append(day)
        return sb.toString()
    }

    /**
     * Uses the same padding as formatMmDd, with a unit written after each number: 7 March gives
     * 03月-07日.
     */
    fun formatMmDdShow(): String {
        val month = getMonth()
        val day = getDay()
        val sb = StringBuilder(5)
        if (month < 10) sb.append("0")
        sb.append(month)
        sb.append("月")
        if (day < 10) sb.append("-0") else sb.append("-")
        sb.append(day)
        sb.append("日")
        return sb.toString()
    }

    /**
     * Orders the fields day, month, year: 7 March 2024 gives 07-03-2024.
     */
    fun formatDdMmY(): String {
        var yearLength: Int
        var year = getYear()
        val month = getMonth()
        val day = getDay()
        yearLength = Math.abs(year)
        val sb = StringBuilder(10)
        if (day < 10) sb.append("0")
        sb.append(day)
        if (month < 10) sb.append("-0") else sb.append("-")
        sb.append(month)
        sb.append("-")
        if (yearLength < 1000) {
            if (year < 0) {
                year -= 10000
                sb.append(year)
                sb.deleteCharAt(1)
            } else {
                year += 10000
                sb.append(year)
                sb.deleteCharAt(0)
            }
        } else {
            if (year > 9999) {
                sb.append('+')
            }
            sb.append(year)
        }
        return sb.toString()
    }

    /**
     * Gives yyyy-MM-dd, e.g. 2024-03-07. A year under 1000 is padded to four digits by adding
     * 10000 and deleting one character: 987 becomes 10987 and then 0987, and -5 becomes -10005 and
     * then -0005. A year above 9999 gets a leading plus sign.
     */
    override fun toString(): String {
        var yearLength: Int
        var year = getYear()
        val month = getMonth()
        val day = getDay()
        yearLength = Math.abs(year)
        val sb = StringBuilder(10)
        if (yearLength < 1000) {
            if (year < 0) {
                year -= 10000
                sb.append(year)
                sb.deleteCharAt(1) // drop the leading 1, leaving a zero-padded year
            } else {
                year += 10000
                sb.append(year)
                sb.deleteCharAt(0) // drop the leading 1, leaving a zero-padded year
            }
        } else {
            if (year > 9999) {
                sb.append('+')
            }
            sb.append(year)
        }
        if (month < 10) sb.append("-0") else sb.append("-")
        sb.append(month)
        if (day < 10) sb.append("-0") else sb.append("-")
        sb.append(day)
        return sb.toString()
    }


}
