/*
 * Small helpers for the IM session. They decide whether a reconnect is worth trying, parse strings
 * to doubles leniently and find the newest message id across conversations.
 */
package com.dorlalio.im.utils;

import android.text.TextUtils;

import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.user.IMUserManager;

import java.util.List;

public class IMUtils {

    /**
     * 需要重连：已有初始化参数和用户，但长链接未连接
     */
    public static boolean needReConnect() {
        // A reconnect needs both init params and a user; without either the answer is false, even
        // while disconnected.
        if (IMDataManager.imInitParams == null) {
            return false;
        }
        if (IMUserManager.getInstance().getImUser() == null) {
            return false;
        }
        return !IMManager.getInstance().isConnect();
    }

    public static double stringToDouble(String value) {
        // Empty or unparsable text gives 0, so a real 0 and bad input look the same to callers.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 会话列表中最大的消息id
     */
    public static Long getLastMsgId(List<ChatConversationBean> list) {
        Long lastMsgId = null;
        if (list != null) {
            for (ChatConversationBean bean : list) {
                // Skips null beans and null ids; ids 5, null, 9 give 9, and a null or empty list
                // gives null.
                if (bean != null && bean.last_msg_id != null
                        && (lastMsgId == null || bean.last_msg_id > lastMsgId)) {
                    lastMsgId = bean.last_msg_id;
                }
            }
        }
        return lastMsgId;
    }
}
