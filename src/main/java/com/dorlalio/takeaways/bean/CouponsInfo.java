/*
 * Coupon record that Gson fills from either camelCase or snake_case keys and that moves between
 * Android components as a Parcelable. The amounts stay strings exactly as received, and only the
 * id is numeric.
 */
package com.dorlalio.takeaways.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CouponsInfo implements Parcelable {
    /**
     * On reading, Gson accepts either the value name or the alternate; on writing it uses the
     * value name.
     */
    @SerializedName(value = ("couponId"), alternate = ("coupon_id"))
    public int coupon_id;
    @SerializedName(value = ("orderAmount"), alternate = ("order_amount"))
    public String orderAmount;
    @SerializedName(value = ("couponAmount"), alternate = ("coupon_amount"))
    public String couponAmount;

    public CouponsInfo() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them (the int, then orderAmount, then
     * couponAmount); changing either method alone would shift every field.
     */
    protected CouponsInfo(Parcel in) {
        coupon_id = in.readInt();
        orderAmount = in.readString();
        couponAmount = in.readString();
    }

    /**
     * Parcel finds this static CREATOR by name to rebuild single objects and typed arrays.
     */
    public static final Creator<CouponsInfo> CREATOR = new Creator<CouponsInfo>() {
        @Override
        public CouponsInfo createFromParcel(Parcel in) {
            return new CouponsInfo(in);
        }

        @Override
        public CouponsInfo[] newArray(int size) {
            return new CouponsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(coupon_id);
        parcel.writeString(orderAmount);
        parcel.writeString(couponAmount);
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }
}
