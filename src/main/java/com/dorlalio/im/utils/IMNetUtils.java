/*
 * Reads the active network through the deprecated NetworkInfo API. It tells whether the device is
 * connected and whether that link is Wi-Fi or mobile.
 */
package com.dorlalio.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IMNetUtils {

    /**
     * 当前网络类型：ConnectivityManager.TYPE_WIFI(1)、TYPE_MOBILE(0)，无网络时为-1
     */
    @SuppressWarnings("deprecation")
    public static int getConnectivityStatus(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return -1;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Other connected types fall through to -1 just like having no network, so -1 alone does
        // not mean offline; networkAvailable answers that question.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectivityManager.TYPE_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return ConnectivityManager.TYPE_MOBILE;
            }
        }
        return -1;
    }

    @SuppressWarnings("deprecation")
    public static boolean networkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
