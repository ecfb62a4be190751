/*
 * Holds the content of a group invite message: one inviter plus a list of invited users. The two
 * checks compare ids against the current IM user or against a given id.
 */
package com.dorlalio.im.bean;

import android.text.TextUtils;

import com.dorlalio.im.user.IMUserManager;

import java.util.List;

/**
 * 邀请加入群聊的消息内容
 */
public class IMChatInviteMessage {
    public String invite_id;
    public String invite_name;
    public Integer invite_user_type;
    public String invite_client_type;
    public List<IMChatInviteItem> be_invite_list;

    public static class IMChatInviteItem {
        public String be_invite_id;
        public String be_invite_name;
        public Integer be_invite_user_type;
        public String be_invite_client_type;
    }

    /**
     * 是否是自己发出的邀请
     */
    public boolean isInvite() {
        // An empty current user id gives false, so two empty ids never count as a match.
        String userId = IMUserManager.getInstance().getUserId();
        return !TextUtils.isEmpty(userId) && TextUtils.equals(userId, invite_id);
    }

    /**
     * 被邀请人中是否有userId
     */
    public boolean beInviteContains(String userId) {
        // Null items in the list are skipped rather than failing.
        if (TextUtils.isEmpty(userId) || be_invite_list == null) {
            return false;
        }
        for (IMChatInviteItem item : be_invite_list) {
            if (item != null && TextUtils.equals(userId, item.be_invite_id)) {
                return true;
            }
        }
        return false;
    }
}
