/*
 * Detects HarmonyOS and reads its version by reflection on vendor and hidden system classes. Any
 * failure, including a missing class or method, yields false or null instead of an exception.
 */
package com.dorlalio.im.utils;

import java.lang.reflect.Method;

public class IMOsUtils {

    /**
     * 是否是鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked as a static method, so the receiver passed to invoke is
            // ignored.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return osBrand != null && "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 鸿蒙系统版本，获取不到时为null
     */
    public static String getHarmonyVersion() {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class);
            // Reads the system property through the hidden SystemProperties.get(String); an unset
            // property returns whatever that method gives back.
            Object value = get.invoke(clz, "hw_sc.build.platform.version");
            return value != null ? value.toString() : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
