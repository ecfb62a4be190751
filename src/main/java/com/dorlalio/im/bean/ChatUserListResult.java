/*
 * Holds a list of user ids, with helpers to serialize it or take its first entry.
 */
package com.dorlalio.im.bean;

import com.dorlalio.im.gson.IMGsonHelper;
import com.google.gson.Gson;

import java.util.List;

/**
 * @describe 检查用户信息
 */
public class ChatUserListResult extends DefaultResult {

    public List<String> user_id_list;//用户id

    /**
     * 格式化用户信息
     *
     * @return
     */
    public String formatUserInfoStr() {
        Gson gson = IMGsonHelper.getGson();
        // Writes a JSON array, e.g. ["a","b"]; a null list gives the text null.
        return gson.toJson(user_id_list);
    }

    public String getFirstUserId() {
        String temp_result = null;
        if (null != user_id_list && user_id_list.size() > 0) {
            // Null for a null or empty list.
            temp_result = user_id_list.get(0);
        }
        return temp_result;
    }
}
