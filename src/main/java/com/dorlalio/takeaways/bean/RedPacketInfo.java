/*
 * Red packet (coupon-like discount) record that Gson fills from either key spelling and that can
 * be passed as a Parcelable. Its amounts stay strings as received.
 */
package com.dorlalio.takeaways.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RedPacketInfo implements Parcelable {
    @SerializedName(value = ("redPacketId"), alternate = ("hongbao_id"))
    public int redPacketId;
    @SerializedName(value = ("minAmount"), alternate = ("min_amount"))
    public String minAmount;
    public String amount;

    public RedPacketInfo() {

    }

    /**
     * Reads the id, then minAmount, then amount, in the same order writeToParcel writes them; the
     * two methods must change together.
     */
    protected RedPacketInfo(Parcel in) {
        redPacketId = in.readInt();
        minAmount = in.readString();
        amount = in.readString();
    }

    /**
     * Parcel looks up this static CREATOR by name to rebuild objects and arrays.
     */
    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(redPacketId);
        parcel.writeString(minAmount);
        parcel.writeString(amount);
    }
}
