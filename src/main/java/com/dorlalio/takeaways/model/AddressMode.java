/*
 * Parcelable holder for a coordinate and a detail address string, so the pair can be passed in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must use the same order: the
 * coordinate first, then the string. Changing one without the other misreads the data. CREATOR
 * rebuilds instances through the protected constructor.
 */
package com.dorlalio.takeaways.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorlalio.common.model.LatLng;

public class AddressMode implements Parcelable {
    private LatLng latLonPoint;
    private String detailAddress;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.latLonPoint, flags);
        dest.writeString(this.detailAddress);
    }

    public AddressMode() {
    }

    protected AddressMode(Parcel in) {
        // Passes LatLng's class loader so the nested Parcelable can be resolved when it is read
        // back.
        this.latLonPoint = in.readParcelable(LatLng.class.getClassLoader());
        this.detailAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AddressMode> CREATOR = new Parcelable.Creator<AddressMode>() {
        @Override
        public AddressMode createFromParcel(Parcel source) {
            return new AddressMode(source);
        }

        @Override
        public AddressMode[] newArray(int size) {
            return new AddressMode[size];
        }
    };
}
