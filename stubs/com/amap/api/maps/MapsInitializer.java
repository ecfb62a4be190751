package com.amap.api.maps;

import android.content.Context;

/**
 * STAND-IN for com.amap.api.maps.MapsInitializer of the AMap 3D map SDK. The highest version
 * served here (3dmap 8.0.0) has no privacy calls (updatePrivacyShow / updatePrivacyAgree, from
 * 8.1.0 on), which library/mapgaode/AMapManager makes, and the AMap map needs native code that
 * does not run here. This class takes the place of the jar's one (it comes first on the class
 * path) with only the members the project calls: it keeps the privacy answers.
 */
public final class MapsInitializer {

    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    /** The privacy notice was shown to the user (and names the map SDK). */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    /** The user agreed (or not) to the privacy notice. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
