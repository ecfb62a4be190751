package com.dorlalio.common.model;

import java.io.Serializable;

/**
 * Response data of the old API: the logged-in user (kept in Hawk under "user"), the result of a
 * plain request (error, message) and the app version check (apk_client_*).
 */
public class Data implements Serializable {

    public String error;
    public String message;

    public String uid;
    public String token;
    public String mobile;
    public String phone_number;
    public String country_code;
    public String nickname;
    public String face;
    /**
     * 1 male, 2 female, anything else unknown.
     */
    public Integer gender;
    /**
     * Integer rather than int, so a missing value stays null instead of reading as 0.
     */
    public Integer is_new;
    /**
     * WeChat login: "wxbind" when the account still has to be bound, "wxlogin" when logged in.
     */
    public String wxtype;

    public String apk_client_ver;
    public String apk_client_pre_down;
    public String apk_client_pre_down_ver;
    public String apk_client_pre_down_url;
}
