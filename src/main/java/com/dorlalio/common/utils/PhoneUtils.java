package com.dorlalio.common.utils;

import android.os.Build;

import com.dorlalio.takeaways.MyApplication;

import java.util.UUID;

/**
 * The device's ids for the older server: the app's device id (see takeaways.utils.PhoneUtils) and
 * an id built from the build's fields, the same on every install of the same device model.
 */
public class PhoneUtils {

    public static String getDeviceId() {
        String id = com.dorlalio.takeaways.utils.PhoneUtils.INSTANCE.getDeviceID(MyApplication.getContext());
        // Never null: "" when the app has no device id.
        return id == null ? "" : id;
    }

    public static String getUniquePsuedoID() {
        // Only each build field's length modulo 10 goes in, so devices whose fields have equal
        // lengths share this part.
        String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        // The fingerprint's hash fills the low half; the same build gives the same id on every
        // install.
        return new UUID(devIdShort.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }
}
