/*
 * Maps a login response envelope made of an integer status, a message and the user record parsed
 * into V1Data. In the sample, sns_bind arrives as a JSON string nested inside the JSON, which
 * matches V1Data's String field.
 */
package com.dorlalio.takeaways.model;

public class V1SNSLogin {


    /**
     * status : 1
     * msg : login successful
     * data : {"uid":115,"avatar":"20160429/8e7fd9d12c52bf1fb1a52be960641757.jpg","token":"<token>","token_expired_at":1462847883,"created_new_password":"xxxxxxxxx","today_login_out_times":0,"mobile":"00000000","country_code":"86","nickname":"sample_user","face":"","gender":2,"language":0,"deleted_time":0,"recover_time":0,"u_token":"<u_token>","bind_id":96621,"sns_bind":"{\"name\":\"qq\",\"sns\":\"qq\",\"openid\":\"<openid>\",\"weixin_openid\":\"\",\"weixinunionid\":\"\"}"}
     */

    public int status;
    public String msg;
    public V1Data data;


}
