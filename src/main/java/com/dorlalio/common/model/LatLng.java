/*
 * An immutable latitude and longitude pair that can be carried in Intents and Bundles as a
 * Parcelable.
 */
package com.dorlalio.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point on the map in degrees, kept as it is given; it travels in Parcels (AddressMode).
 */
public class LatLng implements Parcelable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads latitude, then longitude, the order writeToParcel writes them; changing either side
     * alone would swap the coordinates.
     */
    protected LatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field; the platform uses it to rebuild LatLng objects and
     * arrays from a Parcel.
     */
    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    @Override
    public String toString() {
        // For example, (12.5, -3.25) prints as lat/lng: (12.5,-3.25).
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
