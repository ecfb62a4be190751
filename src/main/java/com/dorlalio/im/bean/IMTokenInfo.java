/*
 * Carries the app id, access token, user id and refresh token as strings and makes them Parcelable
 * so they can pass between Android components. The Parcel constructor reads the four strings in
 * exactly the order writeToParcel writes them. CREATOR is the factory Android uses to rebuild
 * instances from a Parcel.
 */
package com.dorlalio.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMTokenInfo implements Parcelable {

    public String app_id;
    public String token;
    public String user_id;
    public String refresh_token;
    public IMTokenInfo() {
    }
    /**
     * Reads must stay in the same order as writeToParcel; a new field has to be added at the same
     * position on both sides.
     */
    protected IMTokenInfo(Parcel in) {
        app_id = in.readString();
        token = in.readString();
        user_id = in.readString();
        refresh_token = in.readString();
    }

    public static final Creator<IMTokenInfo> CREATOR = new Creator<IMTokenInfo>() {
        @Override
        public IMTokenInfo createFromParcel(Parcel in) {
            return new IMTokenInfo(in);
        }

        @Override
        public IMTokenInfo[] newArray(int size) {
            return new IMTokenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(app_id);
        dest.writeString(token);
        dest.writeString(user_id);
        dest.writeString(refresh_token);
    }

    @Override
    public String toString() {
        return "IMTokenInfo{" +
                "app_id='" + app_id + '\'' +
                ", token='" + token + '\'' +
                ", user_id='" + user_id + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                '}';
    }
}
