/*
 * Delivery address bean that Gson fills. It is Serializable so it can travel in a Bundle or Intent
 * extra.
 */
package com.dorlalio.takeaways.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiveAddress implements Serializable {
    // 地址ID
    @SerializedName(value = ("addressId"), alternate = ("addr_id"))
    public String addressId;
    // 地址
    @SerializedName(value = ("address"), alternate = ("addr"))
    public String address;
    public String lat;
    public String lng;
    // 联系人
    public String contact;
    // 手机号码
    public String mobile;
    // 门牌号
    public String house;
    /**
     * Plain field names like this are read only from the exact key.
     */
    public String wx_account;
    // 收货标签类型
    public int type;
    //电话区号
    public String country_code;
    //手机号
    public String phone_number;
    //收货地址是否在派送范围内
    public String is_in;
    //收货地址首次照片
    public String addr_photo;
    //收货地址第二张照片
    public String addr_photo2;
}
