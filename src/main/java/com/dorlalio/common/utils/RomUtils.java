package com.dorlalio.common.utils;

import android.os.Build;

/**
 * The phone's maker, for the screens that treat Huawei phones (no Google services) apart.
 */
public class RomUtils {

    public static boolean isHuawei() {
        // Honor phones are matched by brand as well.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND)
                || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
