// Stand-in for Meiqia's Yr logger (com.meiqia.meiqiasdk.util), not served here: logs its
// arguments, joined by spaces, to logcat under the tag "Yr".
package com.meiqia.meiqiasdk.util;

import android.util.Log;

public final class Yr {

    private static final String TAG = "Yr";

    private Yr() {
    }

    public static void d(Object... values) {
        Log.d(TAG, join(values));
    }

    public static void e(Object... values) {
        Log.e(TAG, join(values));
    }

    private static String join(Object... values) {
        if (values == null) return "null";
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            if (text.length() > 0) text.append(' ');
            text.append(value);
        }
        return text.toString();
    }
}
