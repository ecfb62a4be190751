/*
 * Static helpers for the chat screens and conversation list. They keep the open conversation ID
 * and order-send times in shared preferences. They turn conversations and messages into display
 * text, such as withdraw notices, media tags, @-mentions, and invite and quit notices. They also
 * build local ChatMessage objects for orders, greetings, tips and Q&A cards, stamped with the
 * local clock. Extra fields are serialized as JSON through the shared Gson instance or org.json,
 * and list utilities dedupe fetched messages, find or remove users by user_id, and sort by msg_id.
 */
package com.dorlalio.im.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.ChatQABean;
import com.dorlalio.im.bean.IMChatFileBean;
import com.dorlalio.im.bean.IMChatInviteMessage;
import com.dorlalio.im.bean.IMChatSendObj;
import com.dorlalio.im.bean.IMGreetings;
import com.dorlalio.im.bean.IMOrderContent;
import com.dorlalio.im.bean.IMQuickReplayBean;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.gson.IMGsonHelper;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.sp.IMSPUtils;
import com.dorlalio.im.user.IMUserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMChatBusinessHelper {

    /**
     * 获取 & 保存 当前的聊天ID
     */
    public static void saveCurrentChatId(String conversationId) {
        // The ID is stored under one fixed key, so only one current chat is remembered; a later
        // save overwrites the earlier one.
        IMSPUtils.getInstance().put("Current_Chat_ID", conversationId);
    }

    /**
     * 获取 & 保存 当前的聊天ID
     */
    public static String getCurrentChatId() {
        // Returns null when nothing was saved or after removeCurrentChatId cleared the key.
        return IMSPUtils.getInstance().getString("Current_Chat_ID", null);
    }

    /**
     * 获取 & 保存 当前的聊天ID
     */
    public static void removeCurrentChatId() {
        IMSPUtils.getInstance().remove("Current_Chat_ID");
    }

    public static String formatHeadUrl(String headUrl) {
        // Returns the URL unchanged, including null, so callers get exactly what they pass.
        return headUrl;
    }

    /**
     * 保存发送订单的时间
     */
    public static void saveSendOrderStatus(String customer_user_id, String store_user_id) {

        // Nothing is stored when either ID is empty or null.
        if (TextUtils.isEmpty(customer_user_id) || TextUtils.isEmpty(store_user_id))
            return;

        // The key joins the customer ID with the logged-in user's ID; for example, customer 12 and
        // current user 34 give IM_O_12_34. store_user_id only takes part in the emptiness check
        // above.
        String keyId = "IM_O_" + customer_user_id + "_" + IMUserManager.getInstance().getUserId();
        // Stores the time as epoch milliseconds; getSendOrderStatusInToday does not read it.
        IMSPUtils.getInstance().put(keyId, System.currentTimeMillis());
    }

    /**
     * 今天是否已发送过订单，目前总是返回 false
     */
    public static boolean getSendOrderStatusInToday(String customer_user_id, String store_user_id) {
        return false;
    }


    public static boolean isUserClient() {
        return "CLIENT" == IMDataManager.getClientType();
    }

    /**
     * Builds the preview text for a conversation row. The checks run in a fixed order and the
     * first match wins: withdraw notice, then the image, order, voice, video and position tags,
     * then @ or quoted content, and finally the bean's formatted last content.
     */
    public static CharSequence getShowContent(ChatConversationBean chatConversationBean, Context context) {

        // A null conversation previews as an empty string.
        if (chatConversationBean == null)
            return "";

        if (chatConversationBean.isWithdrawMessage()) {
            // If extra is not parseable JSON, the exception is printed and evaluation falls
            // through to the content-type checks below instead of failing.
            try {
                return formatWithdrawMessageContent(context, chatConversationBean.extra, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (chatConversationBean.isImageContentType()) {
            return IMChatHelper.getInstance().getImageTag(context);
        }

        if (chatConversationBean.isOrderContentType()) {
            return IMChatHelper.getInstance().getOrderDetailTag(context);
        }

        if (chatConversationBean.isVoiceContentType()) {
            return IMChatHelper.getInstance().getVoiceTag(context);
        }

        if (chatConversationBean.isVideoContentType()) {
            return IMChatHelper.getInstance().getVideoTag(context);
        }

        if (chatConversationBean.isPositionContentType()) {
            return IMChatHelper.getInstance().getPositionTag(context);
        }

        if (chatConversationBean.last_content_type != null && chatConversationBean.last_content_type == IMConstant.MSG_CONTENT_TYPE_NOTICE) {
            chatConversationBean.last_msg_type.intValue();
        }

        // 包含@消息 或者 含有引用类型 要显示 @用户列表，引用类型时前面加上标签
        if (chatConversationBean.isAiteContentType() || chatConversationBean.hasReferType()) {
            // aiteMe stays empty for plain @ messages; only quoted messages get the tag prefix,
            // and startLen records its length so the color span covers the tag alone.
            String aiteMe = "";
            int startLen = 0;
            if (chatConversationBean.hasReferType()) {
                aiteMe = IMChatHelper.getInstance().getAiteMeTag(context);
                startLen = aiteMe.length();
            }

            SpannableStringBuilder spannable = new SpannableStringBuilder(aiteMe);

            String content = "";
            // Composes sender name, @ list and last content in that order. For example, sender
            // Ann, one client-user mention and text hi give Ann：@ plus the user tag plus the
            // im_space string, then hi.
            if (!TextUtils.isEmpty(chatConversationBean.last_user_name)) {
                content = content + (chatConversationBean.last_user_name + "：");
            }

            content = content + createAiteMessage(context, chatConversationBean.formatAiteUserList());

            if (!TextUtils.isEmpty(chatConversationBean.last_content)) {
                content = content + chatConversationBean.last_content;
            }

            spannable.append(content);

            // The span covers characters 0 to startLen, so with a 4-character tag only those 4 are
            // colored. With SPAN_EXCLUSIVE_EXCLUSIVE, the name and content after it keep the
            // default color.
            if (startLen > 0) {
                //设置标签部分的颜色
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.im_list_aite_text_color));
                spannable.setSpan(span, 0, startLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannable;
        }

        // Messages that are neither special types nor @ or quoted fall back to the bean's own
        // formatting of its last content.
        return chatConversationBean.formatLastContent();
    }

    /**
     * 构造一个订单的 聊天 消息类型
     */
    static ChatMessage buildOrderMessage(String content, IMOrderContent imOrderContent) {

        // Keeps both the caller's text and the whole order, serialized by Gson into extra.
        // create_time is the local clock at build time in epoch milliseconds, as in every builder
        // below.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_ORDER;
        chatMessage.content = content;
        chatMessage.extra = IMGsonHelper.getGson().toJson(imOrderContent);
        chatMessage.create_time = System.currentTimeMillis();

        return chatMessage;
    }

    /**
     * 构造一个问候语的 聊天 消息类型
     */
    static ChatMessage buildGreetingsChatMessage(IMGreetings imGreetings) {
        // A null greeting yields null, so callers must check before adding the message to a list.
        if (imGreetings == null)
            return null;

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_GREETINGS;
        // is_can_check is cleared for greeting messages only; the other builders leave it at
        // ChatMessage's default.
        chatMessage.is_can_check = false;
        chatMessage.content = imGreetings.content;
        chatMessage.create_time = System.currentTimeMillis();

        return chatMessage;
    }

    /**
     * 构造一个翻译提示的 聊天 消息类型
     */
    static ChatMessage buildTranslateChatMessage(Context context) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_DEFAULT_TIPS;
        // The text comes from a string resource, so context must be non-null.
        chatMessage.content = context.getString(R.string.im_translate_tips);
        chatMessage.create_time = System.currentTimeMillis();

        return chatMessage;
    }

    /**
     * 构造一个客服Tips 聊天 消息类型
     */
    static ChatMessage buildCustomerServiceTipsChatMessage(Context context) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_DEFAULT_TIPS;

        // The customer-service name is wrapped by im_invited_join_group_item, and that result is
        // inserted into im_customer_service_tips.
        String serviceName = IMUserManager.getInstance().getCustomerServiceName();
        String userTag = context.getString(R.string.im_invited_join_group_item, serviceName);
        chatMessage.content = context.getString(R.string.im_customer_service_tips, userTag);
        chatMessage.create_time = System.currentTimeMillis();

        return chatMessage;
    }

    /**
     * 构造一个客服Tips 聊天 消息类型
     */
    static ChatMessage buildGetCustomerServiceChatMessage(Context context) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_DEFAULT_TIPS;
        chatMessage.content = context.getString(R.string.im_get_customer_service_tips);
        chatMessage.create_time = System.currentTimeMillis();

        return chatMessage;
    }

    /**
     * 构造一个客服Tips 聊天 消息类型
     */
    static ChatMessage buildContactCustomerServiceTipsChatMessage(int contentType) {
        // Only the type and time are set; content stays at ChatMessage's default, so the view for
        // contentType must supply its own text.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.content_type = contentType;
        chatMessage.create_time = System.currentTimeMillis();

        return chatMessage;
    }

    /**
     * 构造一个问题列表的 聊天 消息类型
     */
    static ChatMessage buildQAListChatMessage(List<ChatQABean> chatQABeanList) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_QA_CARD;
        // The whole question list is stored as JSON in content rather than in extra.
        chatMessage.content = IMGsonHelper.getGson().toJson(chatQABeanList);
        chatMessage.create_time = System.currentTimeMillis();

        return chatMessage;
    }

    /**
     * 构造一个问题列表的 聊天 消息类型
     */
    static ChatMessage buildQAList2ChatMessage(List<ChatQABean> chatQABeanList) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_QA_CARD2;
        chatMessage.content = IMGsonHelper.getGson().toJson(chatQABeanList);
        // indexQA starts at 0; of the two Q&A list builders, only this card type sets that index.
        chatMessage.indexQA = 0;
        chatMessage.create_time = System.currentTimeMillis();

        return chatMessage;
    }

    /**
     * 构造一个问题答案的 聊天 消息类型
     */
    static ChatMessage buildQAAnswerChatMessage(ChatQABean chatQABean) {

        // Returns null for a null question; otherwise the single question is serialized into
        // content.
        if (chatQABean == null)
            return null;

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_QA_CARD_ANSWER;
        chatMessage.content = IMGsonHelper.getGson().toJson(chatQABean);
        chatMessage.create_time = System.currentTimeMillis();

        return chatMessage;
    }

    public static String buildVoiceExtra(IMChatSendObj imChatSendObj) {
        // imChatSendObj must be non-null; a null duration becomes 0 in buildMediaExtra.
        return buildMediaExtra(imChatSendObj.duration);
    }

    public static String buildVideoExtra(IMChatFileBean fileBean) {
        return buildMediaExtra(fileBean.duration);
    }


    private static String buildMediaExtra(Long duration) {
        // A null duration is written as 0, so the field is present even without a duration. For
        // example, a duration of 15000 yields {"duration":15000}.
        duration = duration != null ? duration : 0L;
        JSONObject jb = new JSONObject();

        // JSONObject.put declares a checked JSONException; a failure is printed and the object is
        // returned as built so far.
        try {
            jb.put("duration", duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }


    /**
     * Produces the lat, lng and address keys. put rejects NaN or infinite doubles, and in that
     * case the exception is printed and the remaining keys are skipped. A null name leaves address
     * out, because org.json drops null values.
     */
    public static String buildPositionExtra(double lat, double lng, String name) {
        JSONObject jb = new JSONObject();

        try {
            jb.put("lat", lat);
            jb.put("lng", lng);
            jb.put("address", name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jb.toString();
    }

    /**
     * 获取消息内容信息
     */
    public static String getMessageContent(Context context, ChatMessage chatMessage, List<IMUser> noticeAiteUserList) {

        // Checks are ordered. A parseable withdraw message returns at once, and so does a
        // service-tips message with a customer name. Otherwise the default content is computed and
        // may then be overwritten by invite, hang-up and quit handling, with the last matching one
        // winning.
        if (chatMessage.isWithdrawMessage()) {
            try {
                return formatWithdrawMessageContent(context, chatMessage.extra, noticeAiteUserList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (chatMessage.isServiceTipsType()) {
            String serviceName = chatMessage.getCustomerNameForService();

            // When the service name is empty, the code falls through to the general content below.
            if (!TextUtils.isEmpty(serviceName)) {
                String userTag = context.getString(R.string.im_invited_join_group_item, serviceName);
                return context.getString(R.string.im_customer_service_tips2, userTag);
            }
        }

        String content = chatMessage.getShowMessageContent();
        if (chatMessage.isInviteContentType()) {
            // If the invite data is missing or has no invitees, buildJoinChatTipsChatMessage
            // returns null and the default show content is kept.
            ChatMessage inviteContentChatMessage = buildJoinChatTipsChatMessage(context, chatMessage.getIMChatInviteMessage());

            if (inviteContentChatMessage != null) {
                content = inviteContentChatMessage.content;
            }
        }

        if (chatMessage.isHangUp()) {
            content = context.getString(R.string.im_default_break_off_tips);
        }

        if (chatMessage.isQuitGroup()) {
            // extra is parsed as an IMUser, and the quitting user is shown by role tag from
            // toUserTag, not by name.
            IMUser user = IMGsonHelper.getGson().fromJson(chatMessage.extra, IMUser.class);
            String userTag = toUserTag(context, user);
            String userName = context.getString(R.string.im_invited_join_group_item, userTag);
            content = context.getString(R.string.im_x_quit, userName);
        }

        return content;
    }


    public static String getInviteNameValue(Context context, IMChatInviteMessage inviteMessage) {

        // Null invite data yields null.
        if (inviteMessage == null)
            return null;

        return getInviteNameValue(context, inviteMessage.invite_user_type, inviteMessage.invite_client_type, inviteMessage.invite_name);
    }

    public static String getBeInviteNameValue(Context context, IMChatInviteMessage.IMChatInviteItem inviteItem) {

        if (inviteItem == null)
            return null;

        return getInviteNameValue(context, inviteItem.be_invite_user_type, inviteItem.be_invite_client_type, inviteItem.be_invite_name);
    }

    /**
     * Type 2 gives the customer-service string. Type 1 with client type STORE, RIDER or CLIENT
     * gives the matching role tag. Any other combination, or a null context, returns the raw name.
     * For example, type 1 with RIDER gives the rider tag, while type 1 with an unlisted client
     * type gives user_name.
     */
    private static String getInviteNameValue(Context context, Integer user_type, String client_type, String user_name) {

        if (context == null)
            return user_name;

        if (user_type != null && user_type == 2) {
            return context.getString(R.string.im_customer_service2);
        } else if (user_type != null && user_type == 1 && client_type != null) {
            switch (client_type) {
                case "STORE":
                    return context.getString(R.string.im_tag_store);
                case "RIDER":
                    return context.getString(R.string.im_tag_rider);
                case "CLIENT":
                    return context.getString(R.string.im_tag_user);
            }
        }
        return user_name;
    }

    private static String buildNameForInvite(Context context, String userName) {
        // Every name in invite text is wrapped by the same im_invited_join_group_item format.
        return context.getString(R.string.im_invited_join_group_item, userName);
    }

    /**
     * Picks one of three texts. If isInvite holds, all invitees are listed in
     * im_invite_join_group_chat. Otherwise, if the current user is among the invitees, only the
     * inviter appears in im_invited_join_group_chat. In every other case, both the inviter and the
     * invitee list fill im_invite_join_group_chat2. Returns null when there is no invitee.
     */
    public static ChatMessage buildJoinChatTipsChatMessage(Context context, IMChatInviteMessage inviteMessage) {
        if (inviteMessage == null || inviteMessage.be_invite_list == null || inviteMessage.be_invite_list.size() <= 0)
            return null;
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_DEFAULT_TIPS;
        StringBuilder inviteName = new StringBuilder();
        String userId = IMUserManager.getInstance().getUserId();

        if (inviteMessage.isInvite()) {
            // 你
            for (int i = 0; i < inviteMessage.be_invite_list.size(); i++) {
                // Names are joined with 、 and there is no separator before the first; for example,
                // invitees A and B give wrapped A、wrapped B.
                if (inviteName.length() > 0)
                    inviteName.append("、");
                String name = getBeInviteNameValue(context, inviteMessage.be_invite_list.get(i));
                inviteName.append(buildNameForInvite(context, name));
            }
            chatMessage.content = context.getString(R.string.im_invite_join_group_chat, inviteName);
        } else if (inviteMessage.beInviteContains(userId)) {
            String inviterName = getInviteNameValue(context, inviteMessage);
            // Replaces the empty builder with just the wrapped inviter name, since the current
            // user is among those invited.
            inviteName = new StringBuilder(buildNameForInvite(context, inviterName));
            chatMessage.content = context.getString(R.string.im_invited_join_group_chat, inviteName);
        } else {

            for (int i = 0; i < inviteMessage.be_invite_list.size(); i++) {
                if (inviteName.length() > 0)
                    inviteName.append("、");
                String name = getBeInviteNameValue(context, inviteMessage.be_invite_list.get(i));
                inviteName.append(buildNameForInvite(context, name));
            }

            String inviterName = getInviteNameValue(context, inviteMessage);
            inviterName = buildNameForInvite(context, inviterName);
            chatMessage.content = context.getString(R.string.im_invite_join_group_chat2, inviterName, inviteName);
        }

        chatMessage.create_time = System.currentTimeMillis();

        return chatMessage;
    }

    /**
     * 移除邀请用户信息
     */
    static void removeInvitationUser(List<IMUser> userAllList, List<IMUser> inviteList) {
        // Removes one entry from userAllList per invitee, mutating it in place. The entry is
        // either one with the same non-empty user_id or, when both are service users, any service
        // user. For example, invitee service S and list [A, service T] remove T even though its ID
        // differs.
        if (userAllList == null || inviteList == null || inviteList.size() <= 0)
            return;

        for (int i = 0; i < inviteList.size(); i++) {
            IMUser inviteUser = inviteList.get(i);
            // Iterating backwards keeps indices valid after a removal, and break limits removal to
            // one element per invitee.
            for (int j = userAllList.size() - 1; j >= 0; j--) {
                IMUser user = userAllList.get(j);
                if (!TextUtils.isEmpty(user.user_id) && TextUtils.equals(user.user_id, inviteUser.user_id)) {
                    userAllList.remove(j);
                    break;
                }
                if (user.isServiceUser() && inviteUser.isServiceUser()) {
                    userAllList.remove(j);
                    break;
                }

            }
        }
    }

    /**
     * 获取不在本地历史消息的最新消息
     */
    public static List<ChatMessage> filter(List<ChatMessage> newestList, List<ChatMessage> localList) {

        // Returns null, not an empty list, for a null or empty newest list, and returns the input
        // list itself when there is no local history. Otherwise it returns a new list of the
        // newest messages that indexOf cannot find locally, in their original order, with null
        // entries dropped.
        if (newestList == null || newestList.size() <= 0)
            return null;

        if (localList == null || localList.size() <= 0)
            return newestList;

        List<ChatMessage> dataList = new ArrayList<ChatMessage>();

        for (int i = 0; i < newestList.size(); i++) {
            ChatMessage newestMsg = newestList.get(i);

            if (newestMsg == null)
                continue;

            ChatMessage localMsg = indexOf(newestMsg, localList);

            if (localMsg != null)
                continue;

            dataList.add(newestMsg);
        }

        return dataList;
    }

    public static boolean isContains(List<IMUser> userList, String userId) {
        boolean findUser = false;
        // Returns true when any non-null user's user_id equals userId, and false for a null or
        // empty list or ID.
        if (userList == null || userList.size() == 0)
            return findUser;

        if (TextUtils.isEmpty(userId))
            return false;

        for (IMUser u : userList) {
            if (u == null)
                continue;
            if (TextUtils.equals(userId, u.user_id)) {
                findUser = true;
            }
        }

        return findUser;
    }

    /**
     * 移除某一项成员
     */
    public static void removeUser(List<IMUser> userList, String userId) {
        // Wraps the ID in a temporary IMUser so the object overload does the matching; an empty ID
        // removes nothing.
        IMUser user = new IMUser();
        user.user_id = userId;
        removeUser(userList, user);
    }

    /**
     * 移除某一项成员
     */
    public static void removeUser(List<IMUser> userList, IMUser targetUser) {
        // Unlike removeInvitationUser, this removes every entry with a matching user_id. It scans
        // from the end so removals do not shift indices still to be visited.
        if (targetUser == null || TextUtils.isEmpty(targetUser.user_id) || userList == null || userList.size() <= 0)
            return;

        for (int i = userList.size() - 1; i >= 0; i--) {
            IMUser user = userList.get(i);

            if (user == null)
                continue;

            if (TextUtils.equals(user.user_id, targetUser.user_id)) {
                userList.remove(i);
            }
        }
    }

    /**
     * 当前这条消息在不在重复列表里面
     */
    public static ChatMessage indexOf(ChatMessage dChatMessage, List<ChatMessage> dataList) {

        if (dataList == null || dataList.size() <= 0)
            return null;

        if (dChatMessage == null)
            return null;

        // A match needs an equal chat_id (two nulls count as equal under TextUtils.equals) and an
        // equal, non-null msg_id; the first match in list order is returned.
        for (int i = 0; i < dataList.size(); i++) {
            ChatMessage chatMessage = dataList.get(i);

            if (chatMessage == null)
                continue;

            if (TextUtils.equals(dChatMessage.chat_id, chatMessage.chat_id) && dChatMessage.msg_id != null && dChatMessage.msg_id.equals(chatMessage.msg_id)) {
                return chatMessage;
            }
        }

        return null;
    }


    public static boolean containService(List<IMUser> userList) {
        boolean find = false;
        // True if at least one non-null entry is a service user; null or empty lists give false.
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                IMUser user = userList.get(i);
                if (user != null && user.isServiceUser()) {
                    find = true;
                }
            }
        }
        return find;
    }


    /**
     * 按 msg_id 从大到小排序
     */
    public static void sortByMsgIdDesc(List<ChatMessage> chatMessageList) {
        if (chatMessageList == null || chatMessageList.size() <= 0)
            return;

        // The comparator returns 1 when chat2 has the larger msg_id, which puts larger IDs first;
        // for example, 5, 9, 7 becomes 9, 7, 5. Collections.sort is stable, so equal IDs keep
        // their order. Every element and its msg_id must be non-null, because the comparison
        // unboxes msg_id.
        Collections.sort(chatMessageList, new Comparator<ChatMessage>() {
            @Override
            public int compare(ChatMessage chat1, ChatMessage chat2) {

                if (chat2.msg_id > chat1.msg_id) {
                    return 1;
                } else if (chat2.msg_id < chat1.msg_id) {
                    return -1;
                }

                return 0;
            }
        });
    }

    /**
     * 按 msg_id 从小到大排序
     */
    public static void sortByMsgIdAes(List<ChatMessage> chatMessageList) {
        if (chatMessageList == null || chatMessageList.size() <= 0)
            return;

        // The same comparison with the signs reversed, so 5, 9, 7 becomes 5, 7, 9.
        Collections.sort(chatMessageList, new Comparator<ChatMessage>() {
            @Override
            public int compare(ChatMessage chat1, ChatMessage chat2) {

                if (chat2.msg_id > chat1.msg_id) {
                    return -1;
                } else if (chat2.msg_id < chat1.msg_id) {
                    return 1;
                }

                return 0;
            }
        });
    }


    /**
     * A plain test for either of two fixed substrings anywhere in the string; empty or null input
     * returns false.
     */
    public static boolean isOssImage(String imageMessage) {
        if (TextUtils.isEmpty(imageMessage))
            return false;

        if (imageMessage.contains("oss-one.example") || imageMessage.contains("oss-two.example")) {
            return true;
        }
        return false;
    }

    public static String formatWithdrawMessageContent(Context context, String extra, List<IMUser> noticeAiteUserList) throws Exception {

        // Passes the logged-in user's ID so the recall can be attributed to this user or to
        // someone else.
        return formatWithdrawMessageContent(context, extra, IMUserManager.getInstance().getUserId(), noticeAiteUserList);
    }

    public static String formatWithdrawMessageContent(Context context, String extra, String myUserId, List<IMUser> noticeAiteUserList) throws Exception {

        // Throws if extra is not a JSON object, and callers catch that and fall back.
        // noticeAiteUserList is not consulted.
        JSONObject jb = new JSONObject(extra);
        String revoke_user_id = jb.optString("revoke_user_id");

        // A recall by the current user shows the you-recalled text. Otherwise the name comes from
        // revoke_user_name, or the customer-service string when revoke_user_type is 2. A missing
        // type defaults to 1, and a missing name becomes the empty string from optString.
        if (TextUtils.equals(revoke_user_id, myUserId)) {
            return context.getString(R.string.im_you_recall_message);
        }
        String revoke_user_name = jb.optString("revoke_user_name");
        int isService = jb.optInt("revoke_user_type", 1);

        if (isService == 2) {
            revoke_user_name = context.getString(R.string.im_customer_service2);
        }

        return context.getString(R.string.im_x_recall_message, revoke_user_name);
    }

    public static String toUserTag(Context context, ChatConversationBean chatConversationBean) {
        // A null context gives null, and chatConversationBean must be non-null. Customer-service
        // chats are checked before group chats, and only the remaining chats use the peer user's
        // tag.
        if (context == null)
            return null;
        if (chatConversationBean.isChatCustomerService()) {
            return context.getString(R.string.im_tag_service);
        } else if (chatConversationBean.isGroupChat()) {
            return context.getString(R.string.im_tag_group);
        } else {
            return toUserTag(context, chatConversationBean.to_user_info);
        }
    }

    public static String toUserTag(Context context, IMUser user) {
        if (context == null || user == null)
            return null;

        // The @all marker is checked first, then the service, user, store and rider roles; a user
        // matching none of these gets null.
        if (user.isAiteAll()) {
            return context.getString(R.string.im_aite_tag_all);
        } else if (user.isServiceUser()) {
            return context.getString(R.string.im_tag_service);
        } else if (user.isClientUser()) {
            return context.getString(R.string.im_tag_user);
        } else if (user.isClientStore()) {
            return context.getString(R.string.im_tag_store);
        } else if (user.isClientRider()) {
            return context.getString(R.string.im_tag_rider);
        }

        return null;
    }

    public static int toUserImageTag(Context context, ChatConversationBean chatConversationBean) {
        // Returns 0, meaning no resource, for a null context; groups get the non-white group icon.
        if (context == null)
            return 0;
        if (chatConversationBean.isChatCustomerService()) {
            return R.mipmap.im_tag_service_img;
        } else if (chatConversationBean.isGroupChat()) {
            return toGroupImageTag(context, false);
        } else {
            return toUserImageTag(context, chatConversationBean.to_user_info);
        }
    }

    public static int toGroupImageTag(Context context, boolean white) {
        // context is not used; white selects the white icon variant.
        if (white) {
            return R.mipmap.im_tag_group_white_img;
        }
        return R.mipmap.im_tag_group_img;
    }

    public static int toUserImageTag(Context context, IMUser user) {
        // Defaults to the non-white variant.
        return toUserImageTag(context, user, false);
    }

    public static int toUserImageTag(Context context, IMUser user, boolean white) {
        // Resource ID 0 means no icon. It is returned for a null context or user, or for a user
        // with none of the four roles. Service users have a single icon with no white variant.
        if (context == null || user == null)
            return 0;

        if (user != null && user.isServiceUser()) {
            return R.mipmap.im_tag_service_img;
        } else if (user.isClientUser()) {
            if (white) {
                return R.mipmap.im_tag_user_white_img;
            }
            return R.mipmap.im_tag_user_img;

        } else if (user.isClientStore()) {
            if (white) {
                return R.mipmap.im_tag_store_white_img;
            }
            return R.mipmap.im_tag_store_img;
        } else if (user.isClientRider()) {
            if (white) {
                return R.mipmap.im_tag_rider_white_img;
            }
            return R.mipmap.im_tag_rider_img;
        }

        return 0;
    }


    /**
     * Serializes @ targets as a JSON array of user_id and client_type objects. Null users and
     * users without an ID are skipped, and a null or empty list gives []. For example, user 7 of
     * type STORE gives [{"user_id":"7","client_type":"STORE"}].
     */
    public static String buildAiteModeMessageExtra(List<IMUser> noticeList) {
        JSONArray jsonArray = new JSONArray();

        if (noticeList == null || noticeList.size() <= 0) {
            return jsonArray.toString();
        }

        for (int i = 0; i < noticeList.size(); i++) {
            IMUser user = noticeList.get(i);
            if (user == null || TextUtils.isEmpty(user.user_id))
                continue;

            JSONObject jb = new JSONObject();
            try {
                jb.put("user_id", user.user_id);
                jb.put("client_type", user.client_type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            jsonArray.put(jb);
        }

        return jsonArray.toString();
    }

    /**
     * Each non-null user becomes @, then its role tag from toUserTag, then the im_space string, in
     * list order. A null or empty list gives an empty string.
     */
    public static String createAiteMessage(Context context, List<IMUser> noticeList) {
        StringBuilder builder = new StringBuilder();

        if (noticeList != null && noticeList.size() > 0) {
            String myUserId = IMUserManager.getInstance().getUserId();

            for (int i = 0; i < noticeList.size(); i++) {
                IMUser user = noticeList.get(i);
                if (user == null)
                    continue;

                String showUserName = TextUtils.equals(user.user_id, myUserId) ? toUserTag(context, user) : toUserTag(context, user);
                builder.append("@").append(showUserName).append(context.getString(R.string.im_space));
            }
        }

        return builder.toString();
    }


    /**
     * replayBean must be non-null. The type value is fixed, so the result differs only by the
     * bean's id.
     */
    public static String buildQuickReplayExtraValue(IMQuickReplayBean replayBean) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("quick_reply_type", "CLIENT_QUICK_REPLY");
            jb.put("id", replayBean.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jb.toString();
    }


}
