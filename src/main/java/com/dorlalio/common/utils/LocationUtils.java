package com.dorlalio.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position (GPS, then network), or the position the app keeps when it has
 * none, as the older classes fall back to it after AMap.
 */
public class LocationUtils {

    /**
     * Without the location permission getLastKnownLocation throws; the provider is then skipped
     * and the kept position returned.
     */
    @SuppressLint("MissingPermission")
    public static Location getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            // GPS first, then network; the first provider with a last fix wins.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) return location;
                } catch (Exception ignored) {
                }
            }
        }
        // A built position holding only the coordinates kept in Api; its time and accuracy stay
        // unset.
        Location location = new Location(LocationManager.PASSIVE_PROVIDER);
        location.setLatitude(Api.getLAT());
        location.setLongitude(Api.getLNG());
        return location;
    }
}
