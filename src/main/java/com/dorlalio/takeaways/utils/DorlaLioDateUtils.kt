/*
 * Formats and parses dates, times and durations for display, and answers calendar questions such
 * as whether a timestamp is today or yesterday and how old someone is at a reference date. The
 * methods are independent and share no mutable state. Each one builds its own Calendar or
 * SimpleDateFormat on every call, and the pattern strings below are the ones handed to formatDate.
 * Unit, weekday and month names come from app string resources, so the methods that take a Context
 * need one that can reach resources. Timestamps are in milliseconds, except in getTimeDifference,
 * which takes seconds.
 */
package com.dorlalio.takeaways.utils

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.dorlalio.takeaways.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DorlaLioDateUtils {

        /**
         * Pattern strings for SimpleDateFormat, meant to be passed as formatStr to formatDate;
         * defaultDateFormat is the one formatDate falls back to when formatStr is null or empty.
         */
        val defaultSimpleDateFormat = "yyyy-MM-dd"
        val defaultSimpleDateFormat2 = "yyyy.MM.dd"

        val defaultSimpleDateFormat4 = "MM.dd HH:mm"

        val defaultSimpleDateFormat5 = "MM-dd HH:mm"



        val defaultDateFormat = "yyyy-MM-dd HH:mm:ss"
        val defaultDateFormat2 = "yyyy.MM.dd HH:mm"
        val defaultDateFormat3 = "yyyy-MM-dd HH:mm"
        val defaultDateFormat4 = "yyyy-MM-dd HH:mm"
        val defaultDateFormat4EN = "yyyy.MM.dd"
        val defaultDateFormat5 = "HH:mm"
        /**
         * Packs the date and time into digits with three millisecond digits after the dot, so two
         * calls in the same second can still differ.
         */
        val imageNameFormat = "yyyyMMddHHmmss.SSS"
        val defaultDateFormat6 = "yyMMdd"

        val defaultSimpleDateFormatEn = "dd-MM-yyyy"
        val defaultDateFormat7 = "yyyy.MM.dd HH:mm:ss"

        val defaultDateFormat8 = "yyyyMMdd"

        val defaultDateFormat9 = "MM.dd"

        val defaultDateFormat10 = "dd/MM/yyyy"

        val defaultDateFormat11 = "yyyy/MM/dd HH:mm:ss"

    /**
     * Splits a duration in milliseconds into days, hours, minutes and seconds by repeated division
     * and remainder, and appends each nonzero unit with its localized suffix. Seconds are appended
     * even when zero, and leftover milliseconds are dropped. Example: 90061000 gives 1 day, then
     * 3661000 left gives 1 hour, then 61000 left gives 1 minute, then 1000 left gives 1 second.
     */
    fun milliSecondToDateStr(context: Context,milliSecond:Long):String{
        val builder = StringBuilder()

        val day = milliSecond / (1000*60*60*24)
        val remainDay = milliSecond - day*(1000*60*60*24)

        val hour = remainDay/(1000*60*60)
        val remainHour = remainDay-hour*(1000*60*60)

        val minutes = remainHour/(1000*60)
        val remainMinutes = remainHour - minutes*(1000*60)

        val seconds = remainMinutes / (1000)



        if (day>0){
            builder.append(day)
            builder.append(context.resources.getString(R.string._day))

        }
        if (hour>0){
            builder.append(hour)
            builder.append(context.resources.getString(R.string.hour))
        }
        if (minutes>0){
            builder.append(minutes)
            builder.append(context.resources.getString(R.string.minute))
        }
        if (seconds>=0){
            builder.append(seconds)
            builder.append(context.resources.getString(R.string.second))
        }
        return builder.toString()
    }

    /**
     * Renders whole seconds as zero-padded hours and minutes and drops the seconds. Example: 3725
     * gives hour 1 and remainder 125, so minute 2 and "01:02". Hours of 100 or more print all
     * their digits.
     */
    fun secondToDateSte(second:Int):String{
        val buffer = StringBuffer()

        val hour = second/(60*60)
        val remainHour = second-hour*(60*60)
        val minute = remainHour/60

        buffer.append(if (hour<10) "0$hour" else "$hour").append(":").append(if (minute<10) "0$minute" else "$minute")
        return buffer.toString()
    }



    /**
     * Formats a millisecond timestamp with formatStr, or with defaultDateFormat when formatStr is
     * null or empty. If format() throws, the Date's own toString() is returned instead.
     */
    fun formatDate(timeStamp:Long, formatStr:String? = null):String{
        val date = Date(timeStamp)
        val format = if (formatStr.isNullOrEmpty()) SimpleDateFormat(defaultDateFormat) else  SimpleDateFormat(formatStr)
        kotlin.run {
            return try {
                format.format(date)
            }catch (e:Exception){
                date.toString()
            }
        }

    }
    /**
     * Same as the timestamp overload, but takes a Date directly.
     */
    fun formatDate(date: Date, formatStr:String? = null):String{
        val format = if (formatStr.isNullOrEmpty()) SimpleDateFormat(defaultDateFormat) else  SimpleDateFormat(formatStr)
        kotlin.run {
            return try {
                format.format(date)
            }catch (e:Exception){
                date.toString()
            }
        }
    }
    /**
     * 获取两个时间差（天）*/
    fun getTimeDifference(stareTime:Long):Long{
        // stareTime is in seconds, hence the multiplication by 1000, and 0 means unset and yields
        // 0. Integer division truncates, so a start 47 hours ago counts as 1 day.
        if (stareTime==0L) return 0L
        return (System.currentTimeMillis()-(stareTime*1000))/(60*60*24*1000)
    }

    /**
     * Reads up to three colon-separated parts as hours, minutes and seconds, each converted with
     * toIntValue and weighted 3600, 60 and 1 as unit shrinks. Example: "01:30" is read as hours
     * and minutes, so 1*3600 + 30*60 = 5400. More than three parts returns 0.
     */
    fun dateStrToSeconds(dateStr:String?):Int{
        if (dateStr==null) return 0
        val strings = dateStr.split(":")
        if (strings.isEmpty()) return 0
        if (strings.size>3) return 0

        var result = 0
        var unit = 60*60

        strings.forEach {
            result+=it.toIntValue() * unit
            unit/=60
        }
        return result
    }

    //获取date当天开始时间
    fun getTodayZero(date:Date,zero:Boolean=true):Date{
        // Keeps the calendar date and sets the clock to 00:00:00 when zero is true, or to 23:59:59
        // otherwise, in the default time zone.
        val calendar = Calendar.getInstance()
        calendar.time = date
        if (zero){
            calendar.set(Calendar.HOUR_OF_DAY,0)
            calendar.set(Calendar.MINUTE,0)
            calendar.set(Calendar.SECOND,0)
        }else{
            calendar.set(Calendar.HOUR_OF_DAY,23)
            calendar.set(Calendar.MINUTE,59)
            calendar.set(Calendar.SECOND,59)
        }
        return calendar.time
    }

    fun getWeek(time:Long,haveLong:Boolean = true):String{
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the else branch is
        // Saturday. haveLong picks the long or the short name resource.
        return when(calendar.get(Calendar.DAY_OF_WEEK)){
            1->{
                if (haveLong) R.string.sun_long.toResString() else R.string.sun.toResString()
            }
            2->{
                if (haveLong) R.string.mon_long.toResString() else R.string.mon.toResString()
            }
            3->{
                if (haveLong) R.string.tue_long.toResString() else R.string.tue.toResString()
            }
            4->{
                if (haveLong) R.string.wed_long.toResString() else R.string.wed.toResString()
            }
            5->{
                if (haveLong) R.string.thu_long.toResString() else R.string.thu.toResString()

            }
            6->{
                if (haveLong) R.string.fri_long.toResString() else R.string.fri.toResString()
            }
            else->{
                if (haveLong) R.string.sat_long.toResString() else R.string.sat.toResString()
            }
        }
    }

    /**返回月份数字和时间
     * return  1,mon(en)月份缩写1自定义*/
    fun getMonth(context: Context,time:Long):String?{
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        // Calendar.MONTH is zero-based, so it indexes the month name array directly; March gives
        // index 2.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        if (month>12) return null

        val monthArray = context.resources.getStringArray(R.array.moth_list_sort)

        val monthStr = monthArray[month]
        // When isZh() is true, the day follows the month name with the 日 suffix. Otherwise the
        // result is the day, a comma and then the month name.
        return (if (isZh()) "$monthStr${day}日" else "$day,$monthStr")
    }

    /**
     * 根据年月日判断年龄
     * @param idNum 身份证号
     * @param startTime 起始时间
     */
    fun getRealYear(idNum:String,startTime:String):Int{
        //获取当前时间
        val calendar = Calendar.getInstance()
        var thisYear = calendar.get(Calendar.YEAR)
        var thisMoth = calendar.get(Calendar.MONTH) + 1//0-11
        var thisDay = calendar.get(Calendar.DAY_OF_MONTH)


        //起始时间
        if (!TextUtils.isEmpty(startTime) && startTime.length == 10) {
            // startTime is read by position as dd?MM?yyyy, so any one-character separator works:
            // "05/03/2020" gives day 5, month 3 and year 2020. Non-digit fields make toInt()
            // throw. Any length other than 10 keeps today's date as the reference.
            thisYear = startTime.substring(6, 10).toInt()
            thisMoth = startTime.substring(3, 5).toInt()
            thisDay = startTime.substring(0, 2).toInt()
        }
        LogUtils.d(startTime,thisYear,thisMoth,thisDay)
        //选择年月日
        var chooseYear = 0
        var chooseMoth = 0
        var chooseDay = 0
        var realAge = 0//真实年龄
        if (!TextUtils.isEmpty(idNum)) {//身份证不为空

            // The birth date is taken from an eight-character yyyyMMdd string, such as "20150610".
            if (!TextUtils.isEmpty(idNum) && idNum.length == 8) {
                chooseYear = idNum.substring(0, 4).toInt()
                chooseMoth = idNum.substring(4, 6).toInt()
                chooseDay = idNum.substring(6, 8).toInt()
            }
            realAge = thisYear - chooseYear
            // Subtracts a year when the birthday has not yet come in the reference year. Example:
            // birth 20150610 with reference 05/03/2020 gives 5, and month 6 > 3 lowers it to 4.
            if (chooseMoth > thisMoth || chooseMoth == thisMoth && chooseDay > thisDay) {//如果当前月份<出生月份;如果当前月份=出生月份但是当前日期<出生日期
                realAge--
            }

        }

        // Stays 0 when idNum is empty.
        return realAge
    }
    /**
     * 根据年龄判断是否小于目标年龄
     * @param idNum 身份证号
     * @param startTime 起始时间
     */
    fun isChildUnderTargetAge(idNum:String?,startTime:String?, age:Int, isIncludeAge:Boolean):Boolean{//<=
        // Both arguments are force-unwrapped, so a null idNum or startTime throws
        // NullPointerException. isIncludeAge decides whether an age equal to age itself passes.
        val realYear = getRealYear(idNum!!, startTime!!)
        LogUtils.d("真实$realYear")
        return if (isIncludeAge) {
            realYear <= age
        } else {
            realYear < age
        }

    }

    /**
     * 身份证年龄区间
     * @param idNum 身份证号
     * @param startTime 起始时间
     */
    fun isChildUnderTargetAge(idNum:String?,startTime:String?, startAge:Int, age:Int, isIncludeAge:Boolean):Boolean{//<=

        // Inclusive mode accepts startAge through age. Exclusive mode drops both ends, so startAge
        // 3 and age 6 accept only 4 and 5.
        val realYear = getRealYear(idNum!!, startTime!!)
        LogUtils.d("真实$realYear")
        return if (isIncludeAge) {
            startAge <= realYear && realYear<=age
        } else {
            startAge+1 <= realYear && realYear < age
        }

    }


    /**
     * 获取当天的秒数
     */
    fun getTodaySecond():Long{
        // Counts the seconds since local midnight from the current hour, minute and second;
        // 01:02:03 gives 3723.
        var current = System.currentTimeMillis()
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = current

        var total:Long = 0

        total+=(startCalendar.get(Calendar.HOUR_OF_DAY))  * 60 * 60 //时

        total+=(startCalendar.get(Calendar.MINUTE)) * 60//分

        total+=(startCalendar.get(Calendar.SECOND))//秒
        return total
    }

    fun isToday(time:Long?): Boolean {

        // Null and 0 both mean no timestamp and return false before delegating to TimeUtils.
        val timeValue = time?:0
        if (timeValue==0L) return false
        return  TimeUtils.isToday(timeValue)
    }
    fun isYesterday(time:Long?): Boolean {

        val timeValue = time?:0
        if (timeValue==0L) return false
        val start = Calendar.getInstance()
        start.timeInMillis = timeValue


        val end = Calendar.getInstance()
        end.timeInMillis = System.currentTimeMillis()


        // Moving the given time forward one day and comparing its year, month and day with now
        // tests for yesterday. Calendar.add rolls over month and year ends, so 31 December moved
        // forward matches 1 January.
        start.add(Calendar.DAY_OF_MONTH,1)
        return start.get(Calendar.YEAR)==end.get(Calendar.YEAR)
                && start.get(Calendar.MONTH)==end.get(Calendar.MONTH)
                && start.get(Calendar.DAY_OF_MONTH)==end.get(Calendar.DAY_OF_MONTH)

    }
}
