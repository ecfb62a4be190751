/*
 * Shop summary that Gson fills from either key spelling and that can be passed as a Parcelable.
 * The constructor and writeToParcel read and write twelve strings in one fixed order. haveSuper
 * answers a category check on cate_id, which is not part of the Parcel.
 */
package com.dorlalio.takeaways.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShopInfo implements Parcelable {
    @SerializedName(value = ("shopId"), alternate = ("shop_id"))
    public String shopId;
    @SerializedName(value = ("shopName"), alternate = ("title"))
    public String shopName;
    public String phone;
    public String lat;
    public String lng;
    public String logo;
    @SerializedName(value = ("address"), alternate = ("addr"))
    public String address;
    @SerializedName(value = ("isNew"), alternate = ("is_new"))
    public String isNew;
    @SerializedName(value = ("isBrand"), alternate = ("is_brand"))
    public String isBrand;
    @SerializedName(value = ("avgScore"), alternate = ("avg_score"))
    public String avgScore;
    @SerializedName(value = ("peiType"), alternate = ("pei_type"))
    public String pei_type;
    @SerializedName(value = ("peiTime"), alternate = ("pei_time"))
    public String peiTime;
    /**
     * Set only by Gson; an object rebuilt from a Parcel has cate_id null.
     */
    public String cate_id;

    public ShopInfo() {
    }

    /**
     * Field order must mirror writeToParcel exactly; inserting a field in only one method shifts
     * every later value.
     */
    protected ShopInfo(Parcel in) {
        shopId = in.readString();
        shopName = in.readString();
        phone = in.readString();
        lat = in.readString();
        lng = in.readString();
        logo = in.readString();
        address = in.readString();
        isNew = in.readString();
        isBrand = in.readString();
        avgScore = in.readString();
        pei_type = in.readString();
        peiTime = in.readString();
    }

    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel in) {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Twelve strings in the same order the Parcel constructor reads them; cate_id is not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(shopId);
        parcel.writeString(shopName);
        parcel.writeString(phone);
        parcel.writeString(lat);
        parcel.writeString(lng);
        parcel.writeString(logo);
        parcel.writeString(address);
        parcel.writeString(isNew);
        parcel.writeString(isBrand);
        parcel.writeString(avgScore);
        parcel.writeString(pei_type);
        parcel.writeString(peiTime);
    }

    /**
     * True only when cate_id is exactly "134"; null or any other value returns false.
     */
    public boolean haveSuper() {
        // cate_id is not parcelled and may be absent from the response
        return "134".equals(cate_id);
    }
}
