/*
 * Saves an incoming chat message in two chained stages. First it merges the message into the
 * stored conversation-list row for its chat, asking the server for conversation details when that
 * row lacks a type, name or avatar. Then it writes the message into the per-chat record table,
 * using the member list the first stage handed back, which may be null. The second stage runs only
 * from the first stage's callback, and every branch of the first stage shown here reports success,
 * even on exceptions. It can also turn a message into a conversation bean and find a conversation
 * by chat id.
 */
package com.dorlalio.im.common;

import android.text.TextUtils;

import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatConversationDetailResult;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMHttpParams;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.callback.IMCallBack;
import com.dorlalio.im.callback.IMDefaultHttpCallBack;
import com.dorlalio.im.db.IMDatabaseHelper;
import com.dorlalio.im.helper.IMCallBackHelper;
import com.dorlalio.im.user.IMUserManager;

import java.util.List;

/**
 * Description: IM通用帮助类
 */
public class IMCommonHelper {

    /**
     * 保存接收到的消息到本地数据库
     *
     * @param chatMessage
     */
    public static void saveChatMessageToDBAfterReceive(final ChatMessage chatMessage, final IMCallBack imCallBack) {
        // A null message skips both stages but still reports success to the caller.
        if (chatMessage == null) {
            IMCallBackHelper.executeSuccessCallBack(imCallBack);
            return;
        }
        // The record stage needs the user list that the list stage obtains, so it runs inside this
        // callback rather than after the call returns.
        saveChatMessageToConversationListAfterReceive(chatMessage, new IMCallBack<List<IMUser>>(){

            @Override
            public void callBack(int action, List<IMUser> imUserList, Object extra) {
                //保存会话详情记录
                saveChatMessageToConversationRecordAfterReceive(chatMessage, imUserList);
                //回调
                IMCallBackHelper.executeSuccessCallBack(imCallBack);
            }
        });
    }

    /**
     * 保存接收到的消息到会话列表中
     *
     * @param chatMessage
     */
    private static void saveChatMessageToConversationListAfterReceive(final ChatMessage chatMessage, final IMCallBack imCallBack) {
        //此消息无需保存到会话列表
        if (!chatMessage.isSaveToConversationList()) {
            // A null user list is passed on, so the record stage still runs for messages that are
            // kept out of the conversation list.
            IMCallBackHelper.executeSuccessCallBack(imCallBack, null);
            return;
        }
        try {
            // Rows are looked up by the current user and the chat id; when several come back, only
            // the first is updated.
            String chat_id = chatMessage.chat_id;
            String userId = IMUserManager.getInstance().getUserId();
            ChatConversationBean chatConversation;
            List<ChatConversationBean> lastChatConversationList = IMDatabaseHelper.getInstance().getIMConversationListTableManager()
                    .queryAllChatConversationList(userId, chat_id);
            if (lastChatConversationList != null && lastChatConversationList.size() > 0) {
                chatConversation = lastChatConversationList.get(0);
            } else {
                //不存在才新建
                chatConversation = new ChatConversationBean();
                chatConversation.chat_id = chat_id;
            }
            //是否撤回了消息
            if (chatMessage.isWithdrawMessage()) {
                //找到被撤回消息对应的原来会话
                if (chatMessage.msg_id != null && chatMessage.msg_id.equals(chatConversation.last_msg_id)) {
                    // Only the type and a non-empty extra change; last_content keeps the withdrawn
                    // text.
                    chatConversation.last_msg_type = chatMessage.msg_type;
                    if (!TextUtils.isEmpty(chatMessage.extra)) {
                        chatConversation.extra = chatMessage.extra;
                    }
                    insertOrUpdateChatConversation(userId, chatMessage, chatConversation, imCallBack);
                    return;
                }
                // A withdrawal that leaves the list alone reports success here with no user list.
                IMCallBackHelper.executeSuccessCallBack(imCallBack, null);
                return;
            }
            // Null fields on the message keep the row's previous values, so a partial message
            // never blanks an existing conversation.
            if (chatMessage.content != null) {
                chatConversation.last_content = chatMessage.content;
            }
            if (chatMessage.extra != null) {
                chatConversation.extra = chatMessage.extra;
            }
            if (chatMessage.msg_id != null) {
                chatConversation.last_msg_id = chatMessage.msg_id;
            }
            if (chatMessage.msg_type != null) {
                chatConversation.last_msg_type = chatMessage.msg_type;
            }
            if (chatMessage.content_type != null) {
                chatConversation.last_content_type = chatMessage.content_type;
            }
            if (chatMessage.create_time != null) {
                chatConversation.last_time = chatMessage.create_time;
            }
            //发送者id
            if (!TextUtils.isEmpty(chatMessage.from_id)) {
                chatConversation.from_id = chatMessage.from_id;
            }
            //如果非自己发送并且非群聊，图像为发送者头像，如果是群聊，在请求会话详情中更新
            if (!chatMessage.isSendSelf() && !chatMessage.isChatGroup() && !TextUtils.isEmpty(chatMessage.from_avatar)) {
                chatConversation.to_avatar = chatMessage.from_avatar;
            }
            //最后一条消息的发送者姓名
            chatConversation.last_user_name = chatMessage.from_name;
            if (!chatMessage.isSendSelf() && !TextUtils.isEmpty(chatMessage.to_id)) {
                chatConversation.to_id = chatMessage.to_id;
            }
            //如果不是自己发送的并且不是群聊的时候，会话名称需要用接收者的名字
            if (!chatMessage.isSendSelf() && !chatMessage.isChatGroup() && !TextUtils.isEmpty(chatMessage.to_name)) {
                chatConversation.to_name = chatMessage.to_name;
            }
            //让我看的@消息
            if(!chatMessage.isSendSelf() && chatMessage.isAiteMessage() && chatMessage.isAiteMessageForMe()){
                chatConversation.refer_type = 11;
            }
            //接收到普通消息（非撤回消息）时增加或更新会话
            insertOrUpdateChatConversation(userId, chatMessage, chatConversation, imCallBack);
        } catch (Exception e) {
            // Exceptions are only logged, and the caller gets success with a null list, so the
            // record save still happens.
            e.printStackTrace();
            IMCallBackHelper.executeSuccessCallBack(imCallBack, null);
        }

    }

    /**
     * 增加或者更新会话
     *
     * @param userId
     * @param chatMessage
     * @param chatConversationBean
     * @param imCallBack
     */
    public static void insertOrUpdateChatConversation(final String userId, final ChatMessage chatMessage, final ChatConversationBean chatConversationBean, final IMCallBack imCallBack){
        // Details are fetched unless all three are present. For example, a bean holding only
        // chat_id has a null chat_type, so isGetChatInfo is true and the HTTP request is made.
        boolean hasChatInfo = chatConversationBean.chat_type != null && !TextUtils.isEmpty(chatConversationBean.to_name) && !TextUtils.isEmpty(chatConversationBean.to_avatar);
        boolean isGetChatInfo = !hasChatInfo;
        IMDefaultHttpCallBack<ChatConversationDetailResult> defaultHttpCallBack = new IMDefaultHttpCallBack<ChatConversationDetailResult>(){

            @Override
            public void onSuccess(ChatConversationDetailResult data, Object message, Object extra) {
                ChatConversationBean finalChatConversationBean = chatConversationBean;
                List<IMUser> imUserList = null;
                // When the server returns a chat_dto, that bean replaces the locally merged one
                // entirely, and the merged fields are not saved.
                if (data != null && data.chat_dto != null) {
                    finalChatConversationBean = data.chat_dto;
                    imUserList = data.user_list;
                }
                //替换id和姓名，因为id或者姓名变化
                if (finalChatConversationBean != null && TextUtils.equals(finalChatConversationBean.chat_id, chatMessage.chat_id)) {
                    chatMessage.to_id = finalChatConversationBean.to_id;
                    chatMessage.to_name = finalChatConversationBean.to_name;
                }
                //执行保存会话
                executeInsertOrUpdateChatConversation(userId, finalChatConversationBean, imUserList, imCallBack);
            }

            @Override
            public void onFail(IMHttpParams params, int errCode, String errMessage) {
                // On failure the locally merged bean is saved instead, with no user list.
                super.onFail(params, errCode, errMessage);
                //执行保存会话
                executeInsertOrUpdateChatConversation(userId, chatConversationBean, null, imCallBack);
            }
        };
        if(isGetChatInfo){
            IMManager.getInstance().getChatConversationDetail(null, userId, chatMessage.chat_id, false, false, defaultHttpCallBack);
        } else {
            // Saves directly, without a user list, when the local row already has type, name and
            // avatar.
            executeInsertOrUpdateChatConversation(userId, chatConversationBean, null, imCallBack);
        }
    }

    /**
     * 执行增加或者更新会话
     *
     * @param userId
     * @param chatConversationBean
     * @param imCallBack
     */
    private static void executeInsertOrUpdateChatConversation(String userId, ChatConversationBean chatConversationBean, List<IMUser> userList ,IMCallBack imCallBack){
        try {
            // Both outcomes report success with the same list, so callers cannot tell whether the
            // database write failed.
            IMDatabaseHelper.getInstance().getIMConversationListTableManager().insertOrUpdateChatConversation(userId, chatConversationBean);
            IMCallBackHelper.executeSuccessCallBack(imCallBack, userList);
        } catch (Exception e) {
            e.printStackTrace();
            IMCallBackHelper.executeSuccessCallBack(imCallBack, userList);
        }
    }

    /**
     * 保存接收到的消息到消息详情列表中
     *
     * @param chatMessage
     */
    public static void saveChatMessageToConversationRecordAfterReceive(final ChatMessage chatMessage, List<IMUser> imUserList) {
        // Unlike the list stage, this method has no callback and returns silently.
        if (chatMessage == null) {
            return;
        }

        //不需要保存会话详情，比如未知消息
        if (!chatMessage.isSaveToConversationDetail()) {
            return;
        }

        try {
            //先查看消息是否存在
            String chat_id = chatMessage.chat_id;
            String userId = IMUserManager.getInstance().getUserId();
            Long msg_id = chatMessage.msg_id;
            // Without a msg_id no lookup is possible, so the message is written as-is.
            if (msg_id == null) {
                saveChatMessageToConversationRecordForNoMsgId(chatMessage);
                return;
            }

            ChatMessage saveChatMessage;
            List<ChatMessage> lastChatMessageList = IMDatabaseHelper.getInstance().getIMConversationRecordTableManager().
                    queryChatConversationRecordByMsgId(userId, chat_id, msg_id);
            // An existing row with the same msg_id is updated in place; otherwise the incoming
            // message itself becomes the row.
            if (lastChatMessageList != null && lastChatMessageList.size() > 0) {
                saveChatMessage = lastChatMessageList.get(0);
                //是否撤回了消息
                if (chatMessage.isWithdrawMessage()) {
                    // A withdrawal changes only the type, a non-empty extra and any missing name
                    // or avatar, and skips the sender and recipient merge below.
                    saveChatMessage.msg_type = chatMessage.msg_type;
                    if (!TextUtils.isEmpty(chatMessage.extra)) {
                        saveChatMessage.extra = chatMessage.extra;
                    }
                    // A missing stored name or avatar is rebuilt from the member list and may
                    // become null.
                    if(TextUtils.isEmpty(saveChatMessage.from_name)){
                        saveChatMessage.from_name = buildUserName(imUserList);
                    }
                    if(TextUtils.isEmpty(saveChatMessage.from_avatar)){
                        saveChatMessage.from_avatar = buildUserAvatar(imUserList);
                    }
                    IMDatabaseHelper.getInstance().getIMConversationRecordTableManager().
                            insertOrUpdateChatConversationRecord(userId, saveChatMessage);
                    return;
                }
                // As in the list stage, null fields on the message keep the stored values.
                if (chatMessage.content != null) {
                    saveChatMessage.content = chatMessage.content;
                }
                if (chatMessage.content_type != null) {
                    saveChatMessage.content_type = chatMessage.content_type;
                }
                if (chatMessage.extra != null) {
                    saveChatMessage.extra = chatMessage.extra;
                }
                //消息类型不为空时更新消息类型
                if (chatMessage.msg_type != null) {
                    saveChatMessage.msg_type = chatMessage.msg_type;
                }
            } else {
                // The incoming object is saved directly, so the fills below also change the
                // caller's message.
                saveChatMessage = chatMessage;
            }
            // Non-empty sender and recipient values overwrite the stored ones for both new and
            // existing rows.
            if (!TextUtils.isEmpty(chatMessage.from_avatar)) {
                saveChatMessage.from_avatar = chatMessage.from_avatar;
            }
            if (!TextUtils.isEmpty(chatMessage.from_id)) {
                saveChatMessage.from_id = chatMessage.from_id;
            }
            if (!TextUtils.isEmpty(chatMessage.to_id)) {
                saveChatMessage.to_id = chatMessage.to_id;
            }

            // For example, members A and B give "A,B". An empty or null list gives null, leaving
            // the name empty.
            if(TextUtils.isEmpty(saveChatMessage.from_name)){
                saveChatMessage.from_name = buildUserName(imUserList);
            }

            // Falls back to the member list only when the avatar is still empty after merging.
            if(TextUtils.isEmpty(saveChatMessage.from_avatar)){
                saveChatMessage.from_avatar = buildUserAvatar(imUserList);
            }
            IMDatabaseHelper.getInstance().getIMConversationRecordTableManager().
                    insertOrUpdateChatConversationRecord(userId, saveChatMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins the user_name of each non-null user with commas. It returns null for a null or empty
     * list, and an empty string if every entry is null.
     */
    private static String buildUserName(List<IMUser> data ){
        if(data != null && data.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for(int i=0;i<data.size();i++){
                IMUser imUser = data.get(i);
                if(imUser != null){
                    if(stringBuilder.length() > 0){
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(imUser.user_name);
                }
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Works like buildUserName but joins avatar values.
     */
    private static String  buildUserAvatar(List<IMUser> data ){
        if(data != null && data.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for(int i=0;i<data.size();i++){
                IMUser imUser = data.get(i);
                if(imUser != null){
                    if(stringBuilder.length() > 0){
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(imUser.avatar);
                }
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * 当前没msg_id也需要保存到会话详情中
     *
     * @param chatMessage
     */
    public static void saveChatMessageToConversationRecordForNoMsgId(final ChatMessage chatMessage) {
        // A database failure is only logged, and the caller is not told.
        try {
            String userId = IMUserManager.getInstance().getUserId();
            IMDatabaseHelper.getInstance().getIMConversationRecordTableManager().
                    insertOrUpdateChatConversationRecord(userId, chatMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //消息转会话
    public static ChatConversationBean change(ChatMessage chatMessage){
        // Builds a fresh bean rather than merging, so content, extra, type and time are copied
        // even when null.
        if(chatMessage == null){
            return  null;
        }
        ChatConversationBean chatConversationBean = new ChatConversationBean();
        chatConversationBean.chat_id = chatMessage.chat_id;
        chatConversationBean.last_content = chatMessage.content ;
        chatConversationBean.extra = chatMessage.extra ;
        // A null msg_id leaves last_msg_id at the bean's default.
        if(chatMessage.msg_id != null){
            chatConversationBean.last_msg_id = chatMessage.msg_id;
        }
        chatConversationBean.last_msg_type = chatMessage.msg_type ;
        chatConversationBean.last_content_type = chatMessage.content_type ;
        chatConversationBean.last_time = chatMessage.create_time ;
        chatConversationBean.chat_type = chatMessage.chat_type;

        // The display name and avatar come from to_* for group chats and for messages you sent,
        // and from from_* for received one-to-one messages. Empty values leave the field unset.
        if(chatMessage.isChatGroup()){
            if(!TextUtils.isEmpty(chatMessage.to_avatar)){
                chatConversationBean.to_avatar = chatMessage.to_avatar;
            }
            if(!TextUtils.isEmpty(chatMessage.to_name)){
                chatConversationBean.to_name = chatMessage.to_name;
            }
        } else {
            if(chatMessage.isSendSelf()){
                if(!TextUtils.isEmpty(chatMessage.to_avatar)){
                    chatConversationBean.to_avatar = chatMessage.to_avatar;
                }
                if(!TextUtils.isEmpty(chatMessage.to_name)){
                    chatConversationBean.to_name = chatMessage.to_name;
                }
            } else {
                if(!TextUtils.isEmpty(chatMessage.from_avatar)){
                    chatConversationBean.to_avatar = chatMessage.from_avatar;
                }
                if(!TextUtils.isEmpty(chatMessage.from_name)){
                    chatConversationBean.to_name = chatMessage.from_name;
                }
            }
        }
        // These three fields are copied whatever the chat type or sender.
        chatConversationBean.last_user_name = chatMessage.from_name;
        chatConversationBean.from_id = chatMessage.from_id;
        chatConversationBean.to_id = chatMessage.to_id;
        return chatConversationBean;
    }

    //通过chatId找到chat
    public static ChatConversationBean find(List<ChatConversationBean> data, String chatId){
        // A null or empty list, or an empty chatId, gives null without scanning.
        if(data == null || data.size() <= 0){
            return null;
        }
        if(TextUtils.isEmpty(chatId)){
            return  null;
        }
        // A linear scan returns the first bean whose chat_id matches, skipping null entries.
        for(int i=0;i<data.size();i++){
            ChatConversationBean chat = data.get(i);
            if(chat == null){
                continue;
            }
            if(TextUtils.equals(chatId, chat.chat_id)){
                return chat;
            }
        }
        return null;
    }

}
