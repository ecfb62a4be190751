// Stand-in for the JPush client (cn.jpush.android.api), which no registry here serves.
// Plain: there is no JPush service here, so the device never gets a registration id ("").
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
