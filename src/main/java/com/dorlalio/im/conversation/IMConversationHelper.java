/*
 * Turns incoming chat messages into conversation rows and merges fresh row data into rows already
 * held. change builds the row through IMCommonHelper and then marks mentions of the current user
 * in a chat that is not open. The two update methods copy fields from a new row into a target row,
 * and each returns without change if either row is null.
 */
package com.dorlalio.im.conversation;

import android.text.TextUtils;

import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.common.IMCommonHelper;
import com.dorlalio.im.helper.IMChatHelper;

public class IMConversationHelper {

    /**
     * 将消息转换为会话对象，@ 自己且不在当前会话时标记 refer_type
     */
    public static ChatConversationBean change(ChatMessage chatMessage) {
        final ChatConversationBean converstionItemBean = IMCommonHelper.change(chatMessage);
        if (converstionItemBean == null) {
            return null;
        }

        if (converstionItemBean.isAiteContentType()) {
            boolean isAiteMsg = chatMessage.isAiteMessageForMe();
            boolean isInChat = IMChatHelper.getInstance().isCurrentChat(chatMessage.chat_id);
            if (isAiteMsg && !isInChat) {
                converstionItemBean.refer_type = 11;
            }
        }

        return converstionItemBean;
    }

    /**
     * 更新会话信息
     */
    public static void updateChatConversation(ChatConversationBean targetItemBean, ChatConversationBean newItemBean) {
        if (targetItemBean == null || newItemBean == null) {
            return;
        }
        targetItemBean.last_content = newItemBean.last_content;
        targetItemBean.extra = newItemBean.extra;
        targetItemBean.last_msg_id = newItemBean.last_msg_id;
        targetItemBean.last_msg_type = newItemBean.last_msg_type;
        targetItemBean.last_content_type = newItemBean.last_content_type;
        targetItemBean.last_time = newItemBean.last_time;
        // An existing refer_type is kept, so a mention marker survives later plain messages in the
        // same conversation.
        if (!targetItemBean.hasReferType()) {
            targetItemBean.refer_type = newItemBean.refer_type;
        }
        // 单人聊天并且是收到对方消息才更新聊天目标用户头像
        if (!newItemBean.isFromSelf() && targetItemBean.isSingleChat() && !TextUtils.isEmpty(newItemBean.to_avatar)) {
            targetItemBean.to_avatar = newItemBean.to_avatar;
        }
        // 单人聊天并且是收到对方消息才更新聊天目标用户名字
        if (!newItemBean.isFromSelf() && targetItemBean.isSingleChat() && !TextUtils.isEmpty(newItemBean.to_name)) {
            targetItemBean.to_name = newItemBean.to_name;
        }
        targetItemBean.last_user_name = newItemBean.last_user_name;
    }

    /**
     * 更新会话对象基本信息 : name 与头像信息
     */
    public static void updateChatConversationBaseInfo(ChatConversationBean targetItemBean, ChatConversationBean newItemBean) {
        if (targetItemBean == null || newItemBean == null) {
            return;
        }
        // 会话目标名字不为空时设置
        if (!TextUtils.isEmpty(newItemBean.to_name)) {
            targetItemBean.to_name = newItemBean.to_name;
        }
        // 会话目标头像不为空时设置
        if (!TextUtils.isEmpty(newItemBean.to_avatar)) {
            targetItemBean.to_avatar = newItemBean.to_avatar;
        }
    }
}
