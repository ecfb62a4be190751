/*
 * Builds and parses the JSON text frames sent over the long connection. Every outgoing frame is
 * wrapped by build into a numeric type plus a message string; incoming frames are read back by
 * their type and then by their message text. Chat sends register the message in SocketMessageQueue
 * before handing the frame to SocketManager, so the ack timer starts even if the send fails.
 * Receipts are sent directly, while offline-cleanup and push-receipt frames are returned as
 * strings for the caller to send. Request ids come from a process-wide counter, so each chat
 * message can be matched to its server ack.
 */
package com.dorlalio.im.socket;

import android.text.TextUtils;

import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.ChatMessageResult;
import com.dorlalio.im.bean.DefaultMessageContent;
import com.dorlalio.im.bean.IMSendBean;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.bean.MessageResult;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.gson.IMGsonHelper;
import com.dorlalio.im.http.IMHttpResultBuilder;
import com.dorlalio.im.log.IMLogUtils;
import com.dorlalio.im.socket.queue.SocketMessageQueue;
import com.dorlalio.im.user.IMUserManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 长链接消息的构建与解析。
 * 每条消息都是 {"type": 消息类型, "message": 消息内容(JSON文本)}，类型见 IMConstant 的 MSG_TYPE_*
 */
public class SocketMessageHelper {

    /**
     * Shared across threads; AtomicLong keeps ids distinct even for two sends in the same
     * millisecond.
     */
    private static final AtomicLong sReqSeq = new AtomicLong();

    /**
     * 组装一条长链接消息
     */
    public static String build(int type, Object message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // The payload is stored as a string, that is nested JSON text rather than an object,
            // and null becomes an empty string; dealChatMessage parses it a second time.
            jsonObject.put("message", message == null ? "" : message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 验证消息(1003)：长链接token与设备信息
     */
    public static String buildVerification() {
        JSONObject message = new JSONObject();
        try {
            // org.json removes a key whose value is null, so a missing token or user id yields a
            // frame without that field rather than an explicit null.
            message.put("token", IMDataManager.getSocketToken());
            message.put("user_id", IMUserManager.getInstance().getUserId());
            message.put("client_type", IMDataManager.getClientType());
            message.put("device_code", IMDataManager.getDeviceCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return build(IMConstant.MSG_TYPE_VERIFICATION, message);
    }

    /**
     * 心跳消息(1001)
     */
    public static String buildHeartBeat() {
        // The message is the plain user id string, not a JSON object.
        return build(IMConstant.MSG_TYPE_HEART_BEAT, IMUserManager.getInstance().getUserId());
    }

    /**
     * 发送聊天消息：1101 单聊 1102 群聊 1103 客服。消息先进入等待回执的队列，收到1104回执后更新发送状态
     */
    public static boolean chat(int type, ChatMessage chatMessage) {
        if (chatMessage == null) {
            return false;
        }
        // msg_type is set to the send type, so a later send through sendMessage(ChatMessage, ...)
        // uses the same frame type.
        chatMessage.msg_type = type;
        // An existing req_id is kept, so resending the same message reuses its id, and the queue
        // replaces the earlier entry and restarts its timer.
        if (TextUtils.isEmpty(chatMessage.req_id)) {
            chatMessage.req_id = buildReqId(chatMessage);
        }
        chatMessage.sendStatus = IMConstant.MSG_SEND_STATUS_ING;
        // Queued before sending, so even a failed send ends in a timeout failure callback after
        // ACK_TIMEOUT unless an ack arrives; chat frames always ask for a reconnect on send
        // failure.
        SocketMessageQueue.getInstance().addChatMessage(chatMessage);
        return sendMessage(build(type, chatMessage.buildSendMessageStr()), true);
    }

    /**
     * 按消息自身的msg_type发送(撤回等指令)
     */
    public static boolean sendMessage(ChatMessage chatMessage, boolean reConnectWhenSendFail) {
        // Without a msg_type there is no frame type, so nothing is sent and false is returned.
        if (chatMessage == null || chatMessage.msg_type == null) {
            return false;
        }
        return sendMessage(build(chatMessage.msg_type, chatMessage.buildSendMessageStr()), reConnectWhenSendFail);
    }

    public static boolean sendMessage(String json, boolean reConnectWhenSendFail) {
        IMSendBean imSendBean = IMSendBean.build(json);
        imSendBean.reConnectWhenSendFail = reConnectWhenSendFail;
        return SocketManager.getInstance().send(imSendBean);
    }

    /**
     * 本地唯一的请求id，用于匹配服务器的回执
     */
    public static String buildReqId(ChatMessage chatMessage) {
        String userId = IMUserManager.getInstance().getUserId();
        // Format is userId_millis_seq, for example user "42" at millis 1000 with counter 7 gives
        // "42_1000_7"; an empty user id becomes "0".
        return (TextUtils.isEmpty(userId) ? "0" : userId) + "_" + System.currentTimeMillis() + "_" + sReqSeq.incrementAndGet();
    }

    /**
     * 会话已读(1107)
     */
    public static void updateConversationRead(String userId, String chatId, Long msgId, boolean needReconnect) {
        JSONObject message = new JSONObject();
        try {
            message.put("user_id", userId);
            message.put("chat_id", chatId);
            // msgId is a boxed Long, so a null value removes the key from the payload.
            message.put("msg_id", msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendMessage(build(IMConstant.MSG_TYPE_MSG_READ, message), needReconnect);
    }

    /**
     * 语音消息已读(1120)
     */
    public static void updateVoiceMessageRead(String userId, Long msgId) {
        JSONObject message = new JSONObject();
        try {
            message.put("user_id", userId);
            message.put("msg_id", msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A voice-read receipt never triggers a reconnect when its send fails.
        sendMessage(build(IMConstant.MSG_TYPE_VOICE_ASK, message), false);
    }

    /**
     * 会话离线消息已拉取完(1105)
     */
    public static String buildDeleteOfflineMsg(String userId, String chatId, long msgId) {
        JSONObject message = new JSONObject();
        try {
            message.put("user_id", userId);
            message.put("chat_id", chatId);
            message.put("msg_id", msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return build(IMConstant.MSG_TYPE_DELETE_OFFLINE_MSG, message);
    }

    /**
     * 用户的离线消息已拉取完(1106)
     */
    public static String buildDeleteOfflineMsgForUser(String userId, long msgId) {
        JSONObject message = new JSONObject();
        try {
            message.put("user_id", userId);
            message.put("msg_id", msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return build(1106, message);
    }

    /**
     * 推送消息的回执(1201)
     */
    public static String buildAskReceivePush(String appPushId) {
        JSONObject message = new JSONObject();
        try {
            message.put("code", 0);
            message.put("push_id", appPushId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return build(IMConstant.MSG_TYPE_RECEIVE_PUSH, message);
    }

    /**
     * 修改IM用户信息的参数
     */
    public static JSONArray buildChangeImUserInfo(List<IMUser> userList) {
        JSONArray array = new JSONArray();
        if (userList == null) return array;
        for (IMUser user : userList) {
            if (user == null) continue;
            JSONObject item = new JSONObject();
            try {
                item.put("uid", user.uid);
                item.put("user_id", user.user_id);
                item.put("user_type", user.user_type);
                item.put("client_type", user.client_type);
                item.put("user_name", user.user_name);
                item.put("avatar", user.avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The item is added even when a put throws, so the array holds one entry per non-null
            // user.
            array.put(item);
        }
        return array;
    }

    /**
     * 创建群聊的成员(用户id与类型)
     */
    public static JSONArray buildCreateGroupChatStr(List<IMUser> userList) {
        JSONArray array = new JSONArray();
        if (userList == null) return array;
        for (IMUser user : userList) {
            // Users without a user_id are skipped, unlike buildChangeImUserInfo, which keeps them.
            if (user == null || TextUtils.isEmpty(user.user_id)) continue;
            JSONObject item = new JSONObject();
            try {
                item.put("user_id", user.user_id);
                item.put("user_type", user.user_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            array.put(item);
        }
        return array;
    }

    /**
     * 创建群聊时被邀请人的id
     */
    public static JSONArray buildCreateGroupChatStr2(List<IMUser> userList) {
        return buildChatUserIdArray(userList);
    }

    public static JSONArray buildChatUserIdArray(List<IMUser> userList) {
        JSONArray array = new JSONArray();
        if (userList == null) return array;
        for (IMUser user : userList) {
            if (user != null && !TextUtils.isEmpty(user.user_id)) {
                array.put(user.user_id);
            }
        }
        return array;
    }

    public static JSONArray buildSendMessageList(List<ChatMessage> messageList) {
        JSONArray array = new JSONArray();
        if (messageList == null) return array;
        for (ChatMessage chatMessage : messageList) {
            if (chatMessage == null) continue;
            try {
                // A message whose object fails to build is logged and left out; the rest are still
                // added.
                array.put(chatMessage.buildSendMessageObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * 消息类型，解析失败为-1
     */
    public static int getMessageType(String message) {
        try {
            // A missing type also yields -1, the same as unparseable text, so callers cannot tell
            // the two apart.
            return new JSONObject(message).optInt("type", -1);
        } catch (Exception e) {
            IMLogUtils.d("无法解析的消息：" + message);
            return -1;
        }
    }

    public static MessageResult<DefaultMessageContent> analysisDefaultMessage(String message) {
        // The empty anonymous subclass keeps DefaultMessageContent as a reflectable generic
        // superclass argument, and the same holds for ChatMessageResult below.
        return new IMHttpResultBuilder<DefaultMessageContent>(message) {
        }.build();
    }

    public static MessageResult<ChatMessageResult> analysisChatMessage(String message) {
        return new IMHttpResultBuilder<ChatMessageResult>(message) {
        }.build();
    }

    /**
     * 解析聊天消息，失败为null
     */
    public static ChatMessage dealChatMessage(String message) {
        try {
            // The message field holds nested JSON text, so it is parsed again with Gson; missing
            // or empty content returns null, as does any parse error.
            String content = new JSONObject(message).optString("message", null);
            if (TextUtils.isEmpty(content)) return null;
            return IMGsonHelper.getGson().fromJson(content, ChatMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 语音转文字消息(1211)中的文字
     */
    public static String dealConvertTextMessage(String message) {
        try {
            String content = new JSONObject(message).optString("message", null);
            if (TextUtils.isEmpty(content)) return null;
            // Two-level parse: the outer frame first, then the message text for convert_text; any
            // error returns null.
            return new JSONObject(content).optString("convert_text", null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
