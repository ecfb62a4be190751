package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN for com.amap.api.location.AMapLocationClient (AMap location SDK), the device location.
 * There is no device location here: this class takes the place of the jar's one (it comes first on
 * the class path) with only the members the project calls. A started client answers its listener
 * once, on the main thread, with the location set for the run in the system property
 * {@code dorlalio.location} ("lat,lng" or "lat,lng,address"); without it, with a failed fix
 * (error code 12, no location). The real constructor's "throws Exception" is gone, as the Java
 * callers expect.
 */
public class AMapLocationClient {

    /** The property that holds the location of the run. */
    public static final String LOCATION_PROPERTY = "dorlalio.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) listener.onLocationChanged(runLocation());
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static AMapLocation runLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty(LOCATION_PROPERTY, "");
        String[] parts = value.split(",", 3);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length > 2) location.setAddress(parts[2].trim());
            location.setTime(System.currentTimeMillis());
            location.setErrorCode(0);
        } catch (RuntimeException e) {
            location.setErrorCode(12);
            location.setErrorInfo("no location set for the run (" + LOCATION_PROPERTY + ")");
        }
        return location;
    }
}
