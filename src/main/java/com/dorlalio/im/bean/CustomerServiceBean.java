/*
 * Customer service agent record whose helpers classify it by cs_type and by whether user_id is
 * set.
 */
package com.dorlalio.im.bean;

import android.text.TextUtils;

public class CustomerServiceBean {

    public String user_id;
    public String chat_id;
    public String name;
    /**
     * SYSTEM -> 系统客服
     */
    public String cs_type;//客服的类型 CS SYSTEM

    /**
     * cs_type value for an ordinary agent; only CD_TYPE_SYSTEM is compared in this class.
     */
    public static final String CD_TYPE_NORMAL = "CS";

    public static final String CD_TYPE_SYSTEM = "SYSTEM";

    @Override
    public String toString() {
        return "CustomerServiceBean{" +
                "user_id='" + user_id + '\'' +
                ", chat_id='" + chat_id + '\'' +
                ", name='" + name + '\'' +
                ", cs_type='" + cs_type + '\'' +
                '}';
    }

    public boolean isLineUp() {
        // True when either user_id or cs_type is null or empty, so an entry with a user id but no
        // type still counts.
        return TextUtils.isEmpty(user_id) || TextUtils.isEmpty(cs_type);
    }

    public boolean isSystemCustomerService() {
        // Exact, case-sensitive match; a null cs_type gives false.
        return TextUtils.equals(cs_type, CD_TYPE_SYSTEM);
    }

    public boolean isEmpty() {
        // Looks only at user_id; cs_type may still be missing.
        return TextUtils.isEmpty(this.user_id);
    }
}
