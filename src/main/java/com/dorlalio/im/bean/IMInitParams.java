/*
 * Plain holder for the data an integrating app passes in to set up IM: token info, user identity,
 * avatar, phone with country code, user and client type, and a device code. It has only getters
 * and setters, with no checks, so any field except the two defaulted ones may be null when read.
 */
package com.dorlalio.im.bean;

/**
 * 初始化IM所需的用户参数(由接入方提供)
 */
public class IMInitParams {

    private IMTokenInfo tokenInfo;
    private String uid;
    private String avatar;
    private String userName;
    private String countryCode;
    private String phone;
    /**
     * Defaults to 1 unless the caller sets another value.
     */
    private int userType = 1;
    /**
     * Defaults to "CLIENT"; every other field starts null.
     */
    private String clientType = "CLIENT";
    private String deviceCode;

    public IMTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(IMTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
