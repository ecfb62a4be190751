/*
 * A delivery opening window, given as display strings plus second-of-day offsets, from which the
 * list of selectable delivery slots is generated. init should run once the times are set: when the
 * window wraps past midnight it moves close_time_second a day forward, which isAllDay, isNextDay
 * and the formatted strings rely on. createTimeList clears dataList, may add the ASAP item, picks
 * a start time and hands off to the private buildTimeList overloads, which step from start to end
 * at fixed intervals, render each slot as HH:mm and mark slots past 24 hours as next day. Only the
 * four time fields go through a Parcel; dataList does not.
 */
package com.dorlalio.takeaways.bean.submit_order

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import kotlin.math.max

class DeliveryTimeService() : Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryTimeService> =
            object : Parcelable.Creator<DeliveryTimeService> {
                override fun createFromParcel(parcel: Parcel): DeliveryTimeService {
                    return DeliveryTimeService(parcel)
                }

                override fun newArray(size: Int): Array<DeliveryTimeService?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // start time
    @SerializedName(value="open_time", alternate = ["begin_time"])
    var open_time: String? = null
    // close time
    @SerializedName(value ="close_time", alternate = ["end_time"])
    var close_time: String? = null

    @SerializedName(value ="open_time_second", alternate = ["begin_time_second"])
    var open_time_second:Int = 0 // 开始时间，时间戳
    @SerializedName(value = "close_time_second", alternate = ["end_time_second"])
    var close_time_second:Int = 0 // 结束时间，时间戳
    // data list
    var dataList = mutableListOf<DeliveryTime.DeliveryTimeItem>()

    constructor(parcel: Parcel) : this() {
        open_time = parcel.readString()
        close_time = parcel.readString()
        open_time_second = parcel.readInt()
        close_time_second = parcel.readInt()
    }

    fun init(){
        // The strings are compared lexicographically. Example: open "22:00", close "02:00" gives
        // open >= close, and since 79200 >= 7200, close becomes 7200 + 86400 = 93600. Nothing
        // changes if either string is null or empty.
        if (open_time.isNullOrEmpty() || close_time.isNullOrEmpty()) return
        // 结束时间小于开始时间 默认为第二天
        if (open_time!!.compareTo(close_time!!) >= 0){
            if (open_time_second >= close_time_second){
                close_time_second += 24 * 3600
            }
        }
    }

    // 是否全天
    fun isAllDay():Boolean{
        // Uses the adjusted close, so a window spanning 86400 seconds or more, such as 0 to 86400,
        // counts as all day.
        return (close_time_second - open_time_second) >= (24 * 3600)
    }

    fun isNextDay():Boolean{
        return isOutOneDay(close_time_second)
    }

    // 所有时间是否都是第二天
    fun isAllNextDay():Boolean{
        // True only when both open and close lie strictly beyond 24 hours; a close of exactly
        // 86400 is not next day.
        if (isOutOneDay(open_time_second)){
            return isOutOneDay(close_time_second)
        }
        return false
    }

    val openTimeStr: String?
        @JvmName("openTimeStrValue") get() = getOpenTimeStr()

    // 格式化open time
    fun getOpenTimeStr():String?{
        // The next-day label is prefixed only when the string does not already contain it, so
        // repeated calls do not stack it.
        val nextDayStr = toResString(R.string.next_day)
        if (isOutOneDay(open_time_second)){
            return if (open_time?.contains(nextDayStr) == true){
                open_time
            }else{
                "$nextDayStr$open_time"
            }
        }
        return open_time
    }
    val closeTimeStr: String?
        @JvmName("closeTimeStrValue") get() = getCloseTimeStr()

    fun getCloseTimeStr():String?{
        val nextDayStr = toResString(R.string.next_day)
        if (isOutOneDay(close_time_second)){
            return if (close_time?.contains(nextDayStr) == true){
                close_time
            }else{
                "$nextDayStr$close_time"
            }
        }
        return close_time
    }

    /**
     * 创建时间列表
     * isToady 是否是今天
     * isFirstItem 是否是第一项选项
     * day 第几天 1第二天 0当天
     * deliveryTimeSpace 间隔时间 分钟为单位
     * offsetByStart 相对于开始时间的偏移值
     */
    fun createTimeList(isToady:Boolean, isFirstItem:Boolean, day:Int, deliveryTimeSpace:Int, offsetByStart:Int, orderWhenClose:Boolean) {
        dataList.clear()
        // The ASAP item is added only for today's first option when ordering while closed is not
        // requested.
        if (isToady && isFirstItem && !orderWhenClose){ // 需要下单
            val toadyFirstItem = DeliveryTime.buildToadyFirstDeliveryTimeItem()
            dataList.add(toadyFirstItem)
        }

        val currentTime = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // Seconds since local midnight at minute precision, e.g. 14:25 gives 51900. For today,
        // slots start at the later of now and opening time.
        val hoursSecond = 3600 * calendar.get(Calendar.HOUR_OF_DAY) + 60 * calendar.get(Calendar.MINUTE)
        buildTimeList(
            if (isToady) max(hoursSecond, open_time_second) else open_time_second,
            isToady,
            day,
            deliveryTimeSpace,
            offsetByStart)
    }

    private fun buildTimeList(startTimeStamp:Int, isToady:Boolean, day:Int, deliveryTimeSpace:Int, offsetByStart:Int){
        val toDaySecondSpace =
            deliveryTimeSpace * 60
        var time = startTimeStamp
        // Rounds down to a multiple of the interval after adding the offset. Example: 51900 + 1800
        // with a 30-minute interval (1800 s) gives 53700 - 1500 = 52200, i.e. 14:30. This is
        // skipped only for an all-day window on a day other than today.
        if (!isAllDay() || isToady){
            // 处理不是全天，取当前小时之后的
            val offsetTime = time + offsetByStart
            time = offsetTime - offsetTime % toDaySecondSpace
        }

        if (isAllDay()){
            // 是否是全天的处理
            if (day == 1){
                // 第二天，直接从0点开始不需要处理
                val list = buildTimeList(
                    time, close_time_second, toDaySecondSpace)
                dataList.addAll(list)
            }else {
                // 第一天，全天的得取从现在到24点的时间
                if (isToady) {
                    val list = buildTimeList(
                        time, (24 * 3600), toDaySecondSpace)
                    dataList.addAll(list)
                } else {
                    val list = buildTimeList(
                        0, (24 * 3600), toDaySecondSpace)
                    dataList.addAll(list)
                }
            }
        }else{
            // 非全天的处理
            val list = buildTimeList(time, close_time_second, toDaySecondSpace)
            dataList.addAll(list)
        }
    }

    // 是否大于一天的时间戳
    private fun isOutOneDay(timeStampSecond:Int):Boolean{
        return timeStampSecond > (24 * 3600)
    }

    private fun buildTimeList(
        startTimeStamp: Int,
        endTimeStamp:Int,
        deliveryTimeSpaceSeconds: Int
    ): List<DeliveryTime.DeliveryTimeItem> {
        val list: MutableList<DeliveryTime.DeliveryTimeItem> = ArrayList()
        var start = startTimeStamp
        // The end is inclusive: 52200 to 54000 with 1800 yields 14:30 and 15:00.
        while (start <= endTimeStamp) {
            val deliveryTimeItem = DeliveryTime.DeliveryTimeItem()
            var end: Int
            // Example: start 90000 becomes 3600, shown as "01:00" with the next-day tip.
            if (start > (24 * 3600)) {
                //超过一天 处理一下结束时间 减去一整天
                end = start - 24 * 3600
                deliveryTimeItem.closeTimeTips = toResString(R.string.next_day)
            } else {
                end = start
            }
            deliveryTimeItem.timeStr = formatTime("${end / 3600}:${end % 3600 / 60}")
            list.add(deliveryTimeItem)
            start += deliveryTimeSpaceSeconds
        }
        return list
    }

    /**
     * Pads both parts to two digits, so "9:5" becomes "09:05"; input that does not split into
     * exactly two parts is returned unchanged.
     */
    private fun formatTime(time:String): String {
        val list = time.split(":")
        if (list.size == 2){
            val result = StringBuilder()
            if (list[0].length < 2){
                 result.append("0"+list[0])
            }else{
                result.append(list[0])
            }
            result.append(":")
            if (list[1].length < 2){
                result.append("0"+list[1])
            }else{
                result.append(list[1])
            }
            return result.toString()
        }else{
            return time
        }
    }

    /**
     * Must keep the same order as the parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(open_time)
        parcel.writeString(close_time)
        parcel.writeInt(open_time_second)
        parcel.writeInt(close_time_second)
    }

    override fun describeContents(): Int {
        return 0
    }

}
