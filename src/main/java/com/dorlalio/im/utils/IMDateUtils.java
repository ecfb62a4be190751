/*
 * Formats timestamps for the chat screens. It offers a plain pattern formatter, a lenient one for
 * millisecond strings, mm:ss durations and a chat-record format that gets shorter for recent
 * times. Each call creates its own SimpleDateFormat in the default locale and time zone, so no
 * formatter is shared between threads.
 */
package com.dorlalio.im.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class IMDateUtils {

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 毫秒时间字符串格式化，无法解析时原样返回
     */
    public static String formatDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        try {
            // Trims before parsing; non-numeric text such as "12:30" falls into the catch and is
            // returned unchanged.
            return formatDate(Long.parseLong(time.trim()), pattern);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * 视频时长(秒) -> mm:ss
     */
    public static String formatVideoTime(int seconds) {
        // Negative values are clamped, so they show as 00:00.
        if (seconds < 0) seconds = 0;
        // Minutes are not wrapped into hours: 3725 seconds gives 62:05.
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 排队等待时间(秒) -> mm:ss
     */
    public static String formatTimeItemValue(int seconds) {
        return formatVideoTime(seconds);
    }

    /**
     * 聊天记录的时间：当天只显示时间，当年显示月日，否则显示年月日
     */
    public static String formatTimeForChatRecord(Context context, long time, Boolean isZh) {
        if (time <= 0) {
            return "";
        }
        // A null isZh selects the dash patterns.
        boolean zh = isZh != null && isZh;
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        String pattern;
        // Compares the calendar year, then the day of the year, in local time. A message from
        // 23:59 yesterday therefore shows month and day, while one from 00:01 today shows only
        // HH:mm.
        if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                pattern = "HH:mm";
            } else {
                pattern = zh ? "MM月dd日 HH:mm" : "MM-dd HH:mm";
            }
        } else {
            pattern = zh ? "yyyy年MM月dd日 HH:mm" : "yyyy-MM-dd HH:mm";
        }
        return formatDate(time, pattern);
    }

    /**
     * 订单时间
     */
    public static String formatTimeForOrder(Context context, Long time) {
        // The null check comes first so that unboxing in the comparison cannot throw.
        if (time == null || time <= 0) {
            return "";
        }
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }
}
