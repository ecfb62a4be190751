/*
 * Holds the IM user returned by initialization. user_type starts at 1 unless set.
 */
package com.dorlalio.im.bean;

/**
 * 初始化接口(/app/1.0/user/client)的返回：IM用户信息与长链接token
 */
public class IMInitResult extends DefaultResult {
    public String user_id;
    public String uid;
    public String avatar;
    public String user_name;
    public int user_type = 1;
    public String client_type;
    public String access_token;//长链接token
}
