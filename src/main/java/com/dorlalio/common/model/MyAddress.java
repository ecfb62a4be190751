/*
 * Models one saved delivery address, with its contact details, coordinates and photos. It also
 * carries values that depend on the area, such as is_in, min_price and shipping_fee. The class is
 * Serializable, so an address can go through Java serialization whole.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class MyAddress implements Serializable {
    public String addr;
    public String addr_id;
    public String uid;
    public String country_code;
    public String contact;
    public String phone_number;
    public String mobile;
    public String wx_account;
    /**
     * lat and lng are strings, so they must be parsed before they are used as coordinates.
     */
    public String lat;
    public String lng;
    public String house;
    /**
     * type is the only int field; every other field here is a String.
     */
    public int type;
    public String addr_photo;
    public String addr_photo2;
    public String is_default;
    public String is_in;
    public String min_price;
    public String shipping_fee;
}
