// Stand-in for EasyProtector (com.lahm.library), which no registry here serves.
// checkIsRunningInEmulator answers from what can be read here: the Build fields that emulators
// fill with their own names, and the files the emulator's qemu pipe leaves on the device.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Locale;

public final class EasyProtectorLib {

    private static final String[] EMULATOR_HARDWARE = {"goldfish", "ranchu", "vbox86", "nox", "ttvm_x86", "android_x86"};
    private static final String[] QEMU_FILES = {"/dev/socket/qemud", "/dev/qemu_pipe", "/dev/goldfish_pipe", "/system/bin/qemu-props"};

    private EasyProtectorLib() {
    }

    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        StringBuilder found = new StringBuilder();
        String hardware = lower(Build.HARDWARE);
        for (String name : EMULATOR_HARDWARE) {
            if (hardware.contains(name)) found.append("hardware=").append(Build.HARDWARE).append(';');
        }
        String product = lower(Build.PRODUCT), model = lower(Build.MODEL), fingerprint = lower(Build.FINGERPRINT);
        if (product.startsWith("sdk") || product.contains("emulator") || product.contains("vbox")) {
            found.append("product=").append(Build.PRODUCT).append(';');
        }
        if (model.contains("emulator") || model.contains("android sdk built for")) found.append("model=").append(Build.MODEL).append(';');
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) found.append("fingerprint=").append(Build.FINGERPRINT).append(';');
        for (String path : QEMU_FILES) {
            if (new File(path).exists()) found.append("file=").append(path).append(';');
        }
        // Any single match counts as an emulator in this stub, and the context is not read, unlike
        // EasyProtector, which weighs several device signs before answering.
        boolean emulator = found.length() > 0;
        if (emulator && callback != null) callback.findEmulator(found.toString());
        return emulator;
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
