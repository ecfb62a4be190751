package com.dorlalio.takeaways.model;

/**
 * Mirrors the user payload in login responses. The sample expiry value is in seconds.
 */
public class V1Data {

    /**
     * uid : 157
     * avatar : 20160617/52300be4ee1bb6d16a078f8ed938f821.jpg
     * token : <token>
     * token_expired_at : 1467025068
     * created_new_password : xxxxxxxxx
     * today_login_out_times : 1
     * mobile : 00000000
     * country_code : 65
     * nickname :
     * face :
     * gender : 0
     * language : 0
     * deleted_time : 0
     * recover_time : 0
     * u_token : <u_token>
     * bind_id : 0
     * sns_bind : {"name":"","sns":"","openid":"","weixin_openid":"","weixinunionid":""}
     */

    public long uid;
    public String avatar;
    public String token;
    public long token_expired_at;
    public String created_new_password;
    public long today_login_out_times;
    public String mobile;
    /**
     * The samples give country_code both as a bare number and as a string, so it is kept as
     * String.
     */
    public String country_code;
    public String nickname;
    public String face;
    public long gender;
    public long language;
    public long deleted_time;
    public long recover_time;
    public String u_token;
    public long bind_id;
    /**
     * sns_bind is kept as a raw JSON string, not a nested object. V1SNSLogin shows it escaped
     * inside data.
     */
    public String sns_bind;

}
