// Stand-in for Meiqia's MQTimeUtils (com.meiqia.meiqiasdk.util), not served here: a message time
// as HH:mm for today, else MM-dd HH:mm, else (another year) yyyy-MM-dd HH:mm.
package com.meiqia.meiqiasdk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MQTimeUtils {

    private MQTimeUtils() {
    }

    public static String parseTime(long time) {
        Calendar now = Calendar.getInstance(), then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) pattern = "yyyy-MM-dd HH:mm";
        else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) pattern = "MM-dd HH:mm";
        else pattern = "HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
