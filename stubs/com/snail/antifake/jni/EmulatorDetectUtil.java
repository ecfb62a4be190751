// Stand-in for AntiFakerAndroidChecker's EmulatorDetectUtil (com.snail.antifake), not served here.
// isEmulatorFromAll answers from the system properties a qemu guest sets (ro.kernel.qemu,
// ro.boot.qemu, an emulator ro.hardware) and the qemu device files.
package com.snail.antifake.jni;

import android.content.Context;

import java.io.File;

public final class EmulatorDetectUtil {

    private EmulatorDetectUtil() {
    }

    public static boolean isEmulatorFromAll(Context context) {
        if ("1".equals(property("ro.kernel.qemu")) || "1".equals(property("ro.boot.qemu"))) return true;
        String hardware = property("ro.hardware");
        if ("goldfish".equals(hardware) || "ranchu".equals(hardware)) return true;
        return new File("/dev/qemu_pipe").exists() || new File("/dev/goldfish_pipe").exists();
    }

    private static String property(String name) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value instanceof String ? (String) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
