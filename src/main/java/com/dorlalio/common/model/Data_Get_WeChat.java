/*
 * Holds one data entry of WeChat settings read from a get_wechat reply. These are app ids,
 * secrets, tokens and AES keys under the app_, open_mp_, wechat_ and wxapp_ prefixes, all kept as
 * strings.
 */
package com.dorlalio.common.model;

/**
 * description ： get_wechat
 */
public class Data_Get_WeChat {

    public DataEntity data;

    public static class DataEntity {
        public String app_appid;
        public String app_appsecret;
        public String open_mp_appid;
        public String type;
        public String appsecret;
        public String appid;
        public String open_mp_token;
        public String wechat_token;
        public String wechat_aeskey;
        public String wxapp_appid;
        public String wxapp_secret;
        public String open_mp_aeskey;
        public String open_mp_appsecret;
    }
}
