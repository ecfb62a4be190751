package com.dorlalio.common.utils;

import android.content.Context;

/**
 * The older classes' location checks, answered by the app's (library.base.utils.GpsPermissionUtil):
 * isGpsPermissionOpen, the app may read the position; isOpen, the device's location service is on.
 */
public class GpsPermissionUtil {

    /**
     * Only the app's permission is asked here, not whether location is switched on; isOpen answers
     * that.
     */
    public static boolean isGpsPermissionOpen(Context context) {
        return com.dorlalio.library.base.utils.GpsPermissionUtil.INSTANCE.hasLocationPermission31(context);
    }

    public static boolean isOpen(Context context) {
        return com.dorlalio.library.base.utils.GpsPermissionUtil.INSTANCE.isLocationServiceOpen(context);
    }
}
