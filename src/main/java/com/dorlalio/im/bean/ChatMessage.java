/*
 * Serializable chat message that serves as both the wire model and the local record. Gson can fill
 * its public fields, while the transient fields hold local state: send status, selection, and
 * per-language translation, speech-to-text and display caches. Boolean predicates test chat_type,
 * msg_type, content_type and from_user_type against IMConstant codes. The storage and receipt
 * rules are built from these predicates. Payloads in content, extra and file_info are JSON strings
 * parsed on demand: getShowMessageContent picks extra or content, and the get and format methods
 * turn it into invite, order, position or @ user objects. Outgoing JSON comes from the build
 * methods, and identity rests on req_id alone.
 */
package com.dorlalio.im.bean;

import android.text.TextUtils;

import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.gson.IMGsonHelper;
import com.dorlalio.im.user.IMUserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 聊天实体
 */
public class ChatMessage implements Serializable {

    public Long im_id;
    /**
     * Transient, like the other fields down to foldOpen, so Java serialization skips it, and so
     * does Gson's toJson under default exclusion rules; these values never reach the server
     * through the build methods that use Gson.
     */
    public transient String im_owner;
    public String req_id;//消息id
    public String from_avatar;//用户头像

    public transient long sendTime = 0;//点击重发时，更新时间
    public transient int reSendNum = 0;//重发次数
    /**
     * isSendFail and isSendSuccess compare against this; the initial unsent value matches neither
     * of them.
     */
    public transient int sendStatus = IMConstant.MSG_SEND_STATUS_UN;//发送状态
    /*--------------- 用于查找和引用回复 ---------------*/
    public transient boolean check = false;
    public transient boolean is_can_check = true;//能否被选中
    /*--------------- 消息翻译 ---------------*/

    public transient String translate_text;//翻译文本 (Map)
    /**
     * JSON object string keyed by language, like translate_text; an empty or unparsable value is
     * read as an empty object rather than null.
     */
    public transient String convert_text;//语音转文本 (Map)
    /**
     * Holds "1" or "0" per language key, written by updateShowTextStatus and read by isShowText.
     */
    public transient String show_text;//转换文本的显示状态 (Map)
    public transient int indexQA = 0; //机器人快捷回复选中项
    public transient boolean foldOpen = false;

    /*----------------------------------------*/
    /**
     * 聊天id
     */
    public String chat_id;
    /**
     * 会话类型   1101:单聊 1102:群聊 1103:客服
     */
    public Integer chat_type;
    /**
     * 消息内容
     */
    public String content;
    /**
     * 消息类型
     */
    public Integer content_type;
    /**
     * 消息会话id
     */
    public String conversation_id;
    /**
     * 消息创建时间
     */
    public Long create_time;

    /**
     * 扩展
     */
    public String extra;
    /**
     * 消息文件
     */
    public String file_info;

    /**
     * 消息发送方id
     */
    public String from_id;
    /**
     * 消息发送方名称
     */
    public String from_name;
    /**
     * 用户类型:1-B端用户;2-客服;
     */
    public Integer from_user_type;
    /**
     * 客户端类型
     */
    public String from_client_type;
    /**
     * 会话挂起时间
     */
    public Long hang_up_time;
    /**
     * 消息id
     */
    public Long msg_id;


    /**
     * 撤销消息id
     */
    public Long revoke_msg_id;

    /**
     * 消息类型
     */
    public Integer msg_type;

    /**
     * 请求的消息类型
     */
    public Integer req_msg_type;

    /**
     * 服务结果备注
     */
    public String service_note;

    /**
     * 服务结果
     */
    public Integer service_result;
    /**
     * 接收方id
     */
    public String to_id;
    /**
     * 接收方名称
     */
    public String to_name;
    /**
     * 接收方头像
     */
    public String to_avatar;
    public String user_id;
    public String cs_user_id;

    /**
     * A non-empty push_id makes isAskReceive true whatever the message kind, and it is echoed back
     * in the receive-push acknowledgement built by buildSendMessageStr.
     */
    public String push_id;
    //-----------------排队号--------------------
    public Integer index;
    /*-------------------评价消息时才会用到------------------------*/
    public Long evaluate_msg_id;//评价消息的id

    /**
     * Parsing errors are printed and give null; Gson's fromJson also returns null for null or
     * empty input, so callers must check the result.
     */
    public static IMChatInviteMessage formatInviteMessage(String msgCont) {
        IMChatInviteMessage message = null;
        try {
            message = IMGsonHelper.getGson().fromJson(msgCont, IMChatInviteMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Same null-on-failure contract as formatInviteMessage, targeting IMOrderContent.
     */
    public static IMOrderContent formatOrderContent(String msgCont) {
        IMOrderContent message = null;
        try {
            message = IMGsonHelper.getGson().fromJson(msgCont, IMOrderContent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    public static IMChatPositionMessage formatPositionContent(String msgCont) {
        IMChatPositionMessage message = null;
        try {
            message = IMGsonHelper.getGson().fromJson(msgCont, IMChatPositionMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * A null chat_type makes all three chat-kind checks false; the Integer is unboxed for == only
     * after the null test.
     */
    public boolean isChatCustomerService() {
        return null != this.chat_type && this.chat_type == IMConstant.CHAT_TYPE_SERVICE;
    }

    public boolean isChatGroup() {
        return null != this.chat_type && this.chat_type == IMConstant.CHAT_TYPE_GROUP;
    }

    public boolean isChatSingle() {
        return null != this.chat_type && this.chat_type == IMConstant.CHAT_TYPE_SINGLE;
    }

    /**
     * A null create_time reads as 0, which isInTwoMinute then treats as far in the past.
     */
    public long getCreateTime() {
        return this.create_time == null ? 0L : this.create_time;
    }

    /**
     * 判断是否是 - 挂起
     *
     * @return
     */
    public boolean isHangUp() {
        return isAutoHangUp() || isManualHangUp();
    }

    /**
     * 自动挂起
     *
     * @return
     */
    public boolean isAutoHangUp() {
        return null != this.msg_type && this.msg_type == IMConstant.MSG_TYPE_AUTO_HANG_UP;
    }

    /**
     * 手动挂起
     *
     * @return
     */
    public boolean isManualHangUp() {
        return null != this.msg_type && this.msg_type == IMConstant.MSG_TYPE_HANG_UP;
    }

    /**
     * 群聊天组成员变化
     *
     * @return
     */
    public boolean isGroupChange() {
        return null != this.msg_type && this.msg_type == IMConstant.MSG_TYPE_GROUP_CHANGE;
    }

    /**
     * 用户刚刚退出群聊
     *
     * @return
     */
    public boolean isQuitGroup() {
        return null != this.msg_type && this.msg_type == IMConstant.MSG_TYPE_QUIT_GROUP;
    }

    /**
     * 转接新
     *
     * @return
     */
    public boolean isServiceTransfer() {
        return null != this.msg_type && this.msg_type == IMConstant.MSG_TYPE_SERVICE_TRANSFER;
    }

    public boolean isSendFromService() {
        return null != from_user_type && from_user_type == IMConstant.USER_TYPE_SERVICE;
    }

    /**
     * 评价消息
     *
     * @return
     */
    public boolean isEvaluate() {

        // Needs both the notice content type and the evaluate msg_type, while isDeleteEvaluate
        // checks msg_type alone.
        return (isNoticeMsg() && null != msg_type && msg_type == IMConstant.MSG_TYPE_MESSAGE_EVALUATE);
    }

    /**
     * 是否是@消息
     *
     * @return
     */
    public boolean isAiteMessage() {
        return null != content_type && content_type == IMConstant.MSG_CONTENT_TYPE_AITE;
    }

    /**
     * 会话结束
     *
     * @return
     */
    public boolean isChatEnd() {
        return null != msg_type && msg_type == IMConstant.MSG_TYPE_CHAT_END;
    }

    /**
     * 修改设备时加载历史消息
     *
     * @return
     */
    public boolean isLoadHistoryByChangeDevice() {
        return null != msg_type && msg_type == IMConstant.MSG_TYPE_LOAD_HISTORY_BY_DEVICE;
    }

    /**
     * 撤销评价
     *
     * @return
     */
    public boolean isDeleteEvaluate() {
        return null != msg_type && msg_type == IMConstant.MSG_TYPE_MESSAGE_EVALUATE_DELETE;
    }
    /**
     * 消息是否需要保存到会话表
     *
     * @return
     */
    public boolean isSaveToConversationList() {
        //通知消息中只有服务提示消息需要保存到会话表
        boolean temp_result = !isNoticeMsg() || isServiceTipsType();
        //挂起 - 不需要保存到会话表
        temp_result = isHangUp() ? false : temp_result;
        //转接 - 不需要保存到会话表
        temp_result = isServiceTransfer() ? false : temp_result;
        //邀请 - 不需要保存到会话表
        temp_result = isInviteContentType() ? false : temp_result;
        //群聊变化 - 不需要保存到会话表
        temp_result = isGroupChange() ? false : temp_result;
        //排队消息 - 不需要保存到会话表
        temp_result = isLineUp() ? false : temp_result;
        //语音转文字 - 不需要保存到会话表
        temp_result = isVoiceConvertTextMessage() ? false : temp_result;
        //退群消息 - 不需要保存到会话表
        temp_result = isQuitGroup() ? false : temp_result;
        //会话结束 - 不需要保存到会话表
        temp_result = isChatEnd() ? false : temp_result;
        //换设备时加载历史记录 - 不需要保存到会话表
        temp_result = isLoadHistoryByChangeDevice() ? false : temp_result;
        //撤销评价 - 不需要保存到会话表
        temp_result = isDeleteEvaluate() ? false : temp_result;
        // Each rule above can only clear the result, never set it, so their order does not matter.
        // For example, a non-notice message starts true but ends false if its msg_type is the
        // line-up code, and a notice message counts only when its msg_type is the service-tips
        // code.
        return temp_result;
    }

    /**
     * 消息是否需要保存到聊天详情表
     *
     * @return
     */
    public boolean isSaveToConversationDetail() {
        //转接 - 不需要保存到聊天详情表
        boolean temp_result = !isServiceTransfer();
        //群聊变化 - 不需要保存到聊天详情表
        temp_result = isGroupChange() ? false : temp_result;
        //排队消息 - 不需要保存到聊天详情表
        temp_result = isLineUp() ? false : temp_result;
        //语音转文字 - 不需要保存到聊天详情表
        temp_result = isVoiceConvertTextMessage() ? false : temp_result;
        //会话结束 - 不需要保存到聊天详情表
        temp_result = isChatEnd() ? false : temp_result;
        //换设备时加载历史记录 - 不需要保存到聊天详情表
        temp_result = isLoadHistoryByChangeDevice() ? false : temp_result;
        //撤销评价 - 不需要保存到聊天详情表
        temp_result = isDeleteEvaluate() ? false : temp_result;
        // Starts from !isServiceTransfer and only clears after that. So notice messages such as
        // invitations, hang-ups or quit-group notices are kept in the detail table even though
        // isSaveToConversationList drops them.
        return temp_result;
    }

    /**
     * 消息是否需要回执
     *
     * @return
     */
    public boolean isAskReceive() {
        //群聊变化
        boolean temp_result = isGroupChange();
        //转接
        temp_result = isServiceTransfer() ? true : temp_result;
        //排队消息
        temp_result = isLineUp() ? true : temp_result;
        //语音转文字
        temp_result = isVoiceConvertTextMessage() ? true : temp_result;
        //群聊变化
        temp_result = isGroupChange() ? true : temp_result;
        //换设备时加载历史消息
        temp_result = isLoadHistoryByChangeDevice() ? true : temp_result;
        //有 push_id 的消息都需要回执
        return TextUtils.isEmpty(push_id) ? temp_result : true;

    }

    /**
     * 把自身属性转换成Json对象 用于发送
     *
     * @return Object
     */
    public Object buildSendMessageStr() {
        // The result is a JSONObject, or null when the chosen branch fails before assigning it.
        Object temp_result = null;
        // msg_type must be non-null here, since switching on a null Integer throws
        // NullPointerException and nothing in this method catches it.
        switch (msg_type) {
            case IMConstant.MSG_TYPE_DELETE_OFFLINE_MSG:
            // This literal code shares the branch above. content must already hold a JSON object
            // string and is sent as that object; unparsable content leaves the result null.
            case 1106:
                try {
                    temp_result = new JSONObject(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case IMConstant.MSG_TYPE_MESSAGE_WITHDRAW:

                try {
                    JSONObject temp = new JSONObject();
                    // Assigned before the puts, so if a put fails the partly filled object is
                    // still returned.
                    temp_result = temp;
                    temp.put("req_id", req_id);
                    temp.put("chat_id", chat_id);
                    temp.put("chat_type", chat_type);
                    // The message being withdrawn is named by this message's own msg_id, sent
                    // under the revoke_msg_id key.
                    temp.put("revoke_msg_id", msg_id);
                    temp.put("content_type", IMConstant.MSG_CONTENT_TYPE_WITHDRAW);
                    temp.put("from_id", from_id);
                    temp.put("to_id", to_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case IMConstant.MSG_TYPE_RECEIVE_PUSH:
                try {
                    JSONObject temp = new JSONObject();
                    temp_result = temp;
                    // Acknowledges a pushed message with the fixed code 0, the content as msg, and
                    // the push_id being acknowledged.
                    temp.put("code", 0);
                    temp.put("msg", content);
                    temp.put("push_id", push_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            default:

                Gson gson = IMGsonHelper.getGson();
                // Serializes the whole message through the shared Gson, then reparses the text
                // into a JSONObject so single keys can be replaced below.
                String temp = gson.toJson(this);
                try {
                    JSONObject temp_object = new JSONObject(temp);
                    temp_result = temp_object;

                    if (isOrderContentType()) {
                        IMOrderContent imOrderContent = getOrderContent();
                        if (null != imOrderContent) {
                            // For order messages the extra key is overwritten by the order's own
                            // send form, itself parsed from the current extra.
                            temp_object.put("extra", imOrderContent.buildSendMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return temp_result;
    }

    /**
     * Unlike buildSendMessageStr, this has no per-type branches and no order rewrite of extra, and
     * it throws a parse failure as JSONException instead of swallowing it.
     */
    public JSONObject buildSendMessageObject() throws JSONException {

        Gson gson = IMGsonHelper.getGson();
        String temp = gson.toJson(this);

        return new JSONObject(temp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatMessage that = (ChatMessage) o;
        // Equality and hashCode both use only req_id. Two messages with the same req_id, or both
        // with a null one, are equal and collapse into one entry in sets and maps.
        return Objects.equals(req_id, that.req_id);
    }

    public boolean isSendSelf() {
        IMUserManager imUserManager = IMUserManager.getInstance();
        String temp_user_id = imUserManager.getUserId();
        // TextUtils.equals treats two nulls as equal, so a message without from_id counts as
        // self-sent when getUserId returns null.
        return TextUtils.equals(from_id, temp_user_id);
    }

    public boolean isImageContent() {
        return null != content_type && content_type == IMConstant.MSG_CONTENT_TYPE_IMAGE;
    }

    public boolean isWithdrawMessage() {
        return null != msg_type && msg_type == IMConstant.MSG_TYPE_MESSAGE_WITHDRAW;
    }

    public boolean isWithdrawBack() {
        // Tests req_msg_type, the echoed request type, rather than msg_type as isWithdrawMessage
        // does.
        return null != req_msg_type && req_msg_type == IMConstant.MSG_TYPE_MESSAGE_WITHDRAW;
    }

    public boolean isLineUp() {
        return null != msg_type && msg_type == IMConstant.MSG_TYPE_LINE_UP;
    }

    public boolean isVoiceConvertTextMessage() {
        return null != msg_type && msg_type == IMConstant.MSG_TYPE_CONVERT_TEXT;
    }

    @Override
    public int hashCode() {
        return Objects.hash(req_id);
    }

    public String getShowMessageContent() {
        String temp_result = "";

        // Invite, order and position messages carry their structured payload in extra; every other
        // kind shows content.
        if (isInviteContentType()) {
            temp_result = extra;
        } else if (isOrderContentType()) {
            temp_result = extra;
        } else if(isPositionContentType()) {
            temp_result = extra;
        } else {
            temp_result = content;
        }
        return temp_result;
    }

    public boolean isInviteContentType() {
        // An invitation needs both the notice content type and the invitation msg_type.
        return isNoticeMsg() && null != msg_type && msg_type == IMConstant.MSG_TYPE_INVITATION;
    }

    public boolean isNoticeMsg() {
        return null != content_type && content_type == IMConstant.MSG_CONTENT_TYPE_NOTICE;
    }

    /**
     * 判断是否是屏蔽类型
     *
     * @return
     */
    public boolean isNotNotifyMessageForBar() {
        // Tests the decimal text of msg_type: 1205 gives "1205", which starts with "12", so true;
        // 1105 gives false, and so does a null msg_type.
        return null != msg_type && msg_type.toString().startsWith("12");
    }

    public boolean isServiceTipsType() {
        return isNoticeMsg() && null != msg_type && msg_type == IMConstant.MSG_TYPE_SERVICE_TIPS;
    }

    public boolean isOrderContentType() {
        return null != content_type && content_type == IMConstant.MSG_CONTENT_TYPE_ORDER;
    }

    public boolean isPositionContentType() {
        return null != content_type && content_type == IMConstant.MSG_CONTENT_TYPE_POSITION;
    }

    /**
     * 问候语消息
     * @return
     */
    public boolean isGreetingsType() {
        return null != content_type && content_type == IMConstant.MSG_CONTENT_TYPE_GREETINGS;
    }

    public boolean isVoiceContentType() {
        return null != content_type && content_type == IMConstant.MSG_CONTENT_TYPE_VOICE;
    }

    public boolean isVideoContentType() {
        return null != content_type && content_type == IMConstant.MSG_CONTENT_TYPE_VIDEO;
    }

    public boolean isRichTextContentType() {
        return null != content_type && content_type == IMConstant.MSG_CONTENT_TYPE_RICH_TEXT;
    }

    /**
     * 语音还没播放
     *
     * @return
     */
    public boolean voiceIsNoPlay() {
        // Three early exits return false before any parsing: a non-voice message, an empty extra,
        // or an extra that is exactly two double-quote characters.
        if (!isVoiceContentType()) return false;
        if (TextUtils.isEmpty(extra)) return false;
        if (TextUtils.equals("\"\"", extra)) return false;
        // Stays true if extra cannot be parsed as a JSON object.
        boolean temp_result = true;
        try {
            String temp = new JSONObject(extra).optString("read_user_id");
            // A missing read_user_id reads as the empty string, which matches only when the
            // current user id is also empty.
            temp_result = TextUtils.equals(temp, IMUserManager.getInstance().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp_result;
    }

    public void setReadForVoice() {
        JSONObject tempJson = null;
        try {
            tempJson = new JSONObject(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or unparsable extra starts a new object, so any earlier non-JSON extra is
        // discarded. For example, with current user u1, extra {"a":1} becomes
        // {"a":1,"read_user_id":"u1"}.
        if (null == tempJson) {
            tempJson = new JSONObject();
        }

        try {
            tempJson.put("read_user_id", IMUserManager.getInstance().getUserId());
            extra = tempJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject getTranslateObject() {
        // Empty or unparsable translate_text yields a fresh empty object, so callers never receive
        // null.
        if (TextUtils.isEmpty(translate_text)) return new JSONObject();
        try {
            return new JSONObject(translate_text);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public void saveTranslateValue(String language, String content) {
        JSONObject tempJson = getTranslateObject();
        try {
            // Remove then put re-inserts the key. With insertion-ordered keys, the language saved
            // last becomes the last name, which getTranslateTextByLang reads.
            tempJson.remove(language);
            tempJson.put(language, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written back even after a failed put, so a previously unparsable translate_text is
        // replaced by the parsed, possibly empty, object.
        translate_text = tempJson.toString();
    }

    public String getTranslateTextByLang() {
        JSONObject tempJson = getTranslateObject();
        String names = null;
        if (tempJson.length() > 0) {
            // Takes the value under the last key: {"en":"Hi","fr":"Salut"} returns "Salut". It
            // returns null only when nothing is stored.
            int index = tempJson.length() - 1;
            names = tempJson.optString(tempJson.names().optString(index));
        }
        return names;
    }

    private JSONObject getConvertTextObject() {
        if (TextUtils.isEmpty(convert_text)) return new JSONObject();

        try {
            return new JSONObject(convert_text);
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public void saveConvertTextValue(String language, String content) {
        JSONObject tempJson = getConvertTextObject();
        try {
            // Same remove-then-put replacement as saveTranslateValue, keeping one entry per
            // language.
            tempJson.remove(language);
            tempJson.put(language, content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        convert_text = tempJson.toString();
    }

    public String getConvertTextByLang(String language) {
        JSONObject tempJson = getConvertTextObject();
        // An empty language returns null; a language with no entry returns the empty string from
        // optString.
        return TextUtils.isEmpty(language) ? null : tempJson.optString(language);
    }

    public void updateShowTextStatus(String language, boolean show) {
        try {
            JSONObject tempJson;
            if (TextUtils.isEmpty(show_text)) {
                tempJson = new JSONObject();
            } else {
                tempJson = new JSONObject(show_text);
            }

            // A failure at any step, such as an unparsable show_text, is printed and leaves
            // show_text unchanged.
            tempJson.put(language, show ? "1" : "0");
            show_text = tempJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowText(String language) {
        if (TextUtils.isEmpty(show_text)) return false;
        try {
            JSONObject tempJson = new JSONObject(show_text);
            String temp = tempJson.optString(language, "");
            // Only "1" means shown; a missing language, "0", or an unparsable show_text all give
            // false.
            return TextUtils.equals(temp, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isBeInvite() {
        IMChatInviteMessage imChatInviteMessage = getIMChatInviteMessage();
        if (null == imChatInviteMessage) return false;
        IMUserManager imUserManager = IMUserManager.getInstance();
        String userId = imUserManager.getUserId();
        // Delegates the membership test of the current user id to the invite object; a non-invite
        // or unparsable message has already returned false.
        return imChatInviteMessage.beInviteContains(userId);
    }

    public IMChatInviteMessage getIMChatInviteMessage() {
        IMChatInviteMessage imChatInviteMessage = null;
        if (isInviteContentType()) {
            // Parses extra, since getShowMessageContent returns extra for invitations; the result
            // is null when the message is not an invite or parsing fails.
            imChatInviteMessage = formatInviteMessage(getShowMessageContent());
        }
        return imChatInviteMessage;
    }

    public String getChatInviteUserIdAtFirst() {
        String userId = null;
        IMChatInviteMessage imChatInviteMessage = getIMChatInviteMessage();
        if (null != imChatInviteMessage && imChatInviteMessage.be_invite_list != null && imChatInviteMessage.be_invite_list.size() > 0) {
            // The first invitee id, or null when the invite is absent or its list is null or
            // empty.
            userId = imChatInviteMessage.be_invite_list.get(0).be_invite_id;
        }
        return userId;
    }

    public IMOrderContent getOrderContent() {
        IMOrderContent imOrderContent = null;
        if (isOrderContentType()) {
            imOrderContent = formatOrderContent(getShowMessageContent());
        }
        return imOrderContent;
    }

    public IMChatPositionMessage getPositionMessage() {
        IMChatPositionMessage imOrderContent = null;
        if (isPositionContentType()) {
            imOrderContent = formatPositionContent(getShowMessageContent());
        }
        return imOrderContent;
    }

    /**
     * 稍后添加群
     *
     * @return
     */
    public boolean isAddToGroupLater() {
        // True only when the current user is invited and the invite list has exactly one entry.
        // extra is parsed twice; the second parse is non-null because the first succeeded on the
        // same extra.
        if (!isBeInvite()) return false;
        IMChatInviteMessage imChatInviteMessage = getIMChatInviteMessage();
        if (imChatInviteMessage.be_invite_list != null && imChatInviteMessage.be_invite_list.size() == 1) {
            return true;
        }

        return false;
    }

    /**
     * 消息是否发送失败
     *
     * @return
     */
    public boolean isSendFail() {
        return sendStatus == IMConstant.MSG_SEND_STATUS_FAIL;
    }

    /**
     * 消息是否发送成功
     *
     * @return
     */
    public boolean isSendSuccess() {
        return sendStatus == IMConstant.MSG_SEND_STATUS_SUCCESS;
    }

    /**
     * 获取语音或视频长度(秒)
     *
     * @return
     */
    public int getVideoOrVideoDuration() {
        int temp_result = 0;
        // Only voice and video messages are measured; null or unparsable file_info leaves 0.
        if (!isVoiceContentType() && !isVideoContentType()) return temp_result;
        try {
            JSONObject temp = new JSONObject(file_info);
            temp_result = temp.optInt("duration", 0);
            int temp_big = temp_result / 1000;
            // Divides duration by 1000 and rounds up only when the remainder exceeds 500: 2501
            // gives 3, 2500 gives 2, and 999 gives 1.
            temp_result = temp_result % 1000 > 500 ? temp_big + 1 : temp_big;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp_result;
    }

    /**
     * 判断消息是否在两分钟以内
     *
     * @return
     */
    public boolean isInTwoMinute() {
        long temp_time = System.currentTimeMillis();

        long temp_limit = 2 * 60 * 1000;
        // A create_time at or after now gives false. Otherwise the result is true only for an age
        // under 120000 ms: 90000 ms old is true, and exactly 120000 is false.
        if (temp_time <= getCreateTime()) {
            return false;
        } else {
            return temp_time - getCreateTime() < temp_limit;
        }
    }

    /**
     * 获取排队号
     *
     * @return
     */
    public int getLineUpNum() {
        // A null index reads as line-up number 0.
        return this.index == null ? 0 : this.index;
    }

    public String getCustomerNameForService() {
        if (!isServiceTipsType()) return null;
        String temp_result;
        try {
            // extra must be a JSON object. A missing user_name gives null through optString's
            // fallback, and a null or unparsable extra also gives null.
            JSONObject temp_data = new JSONObject(extra);
            temp_result = temp_data.optString("user_name", null);

        } catch (Exception e) {
            e.printStackTrace();
            temp_result = null;
        }

        return temp_result;
    }

    public List<IMUser> formatAiteUserList() {
        if (!isAiteMessage()) return null;
        Gson gson = IMGsonHelper.getGson();
        List<IMUser> temp_result = null;
        try {
            // Gson reads extra as a JSON array of IMUser; a non-@ message or malformed extra
            // yields null.
            temp_result = gson.fromJson(extra, new TypeToken<List<IMUser>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return temp_result;
    }

    public boolean isCanWithdraw() {
        // Needs the current user as sender, a server-assigned msg_id, and an age under two minutes
        // as judged by isInTwoMinute.
        return isSendSelf() && isInTwoMinute() && null != msg_id;
    }

    public boolean isNeedAsk() {
        // Received messages from others that already carry a server msg_id.
        return !isSendSelf() && null != msg_id;
    }

    public boolean isFromCustomerService() {
        return from_user_type != null && from_user_type == IMConstant.USER_TYPE_SERVICE;
    }

    public boolean isFromNormalUser() {
        return from_user_type != null && from_user_type == IMConstant.USER_TYPE_NORMAL;
    }

    public boolean isAiteMessageForMe() {
        if (!isAiteMessage()) return false;
        // True only when the current user id appears among the @ users parsed from extra.
        return isContains(formatAiteUserList(), IMUserManager.getInstance().getUserId());
    }

    private static boolean isContains(List<IMUser> aiteUserList, String userId) {
        // A null or empty list, or an empty userId, gives false; null entries are skipped, and the
        // loop scans the whole list even after a match.
        if (aiteUserList == null || aiteUserList.size() == 0) return false;
        if (TextUtils.isEmpty(userId)) return false;
        boolean onlyBeInvite = false;
        for (IMUser user : aiteUserList) {
            if (user == null) continue;
            if (TextUtils.equals(userId, user.user_id)) {
                onlyBeInvite = true;
            }
        }

        return onlyBeInvite;
    }

    @Override
    public String toString() {
        // Includes the transient local fields, so the output shows send and translation state that
        // the JSON builders leave out.
        return "ChatMessage{" +
                "im_id=" + im_id +
                ", im_owner='" + im_owner + '\'' +
                ", req_id='" + req_id + '\'' +
                ", from_avatar='" + from_avatar + '\'' +
                ", sendTime=" + sendTime +
                ", reSendNum=" + reSendNum +
                ", sendStatus=" + sendStatus +
                ", check=" + check +
                ", is_can_check=" + is_can_check +
                ", translate_text='" + translate_text + '\'' +
                ", convert_text='" + convert_text + '\'' +
                ", show_text='" + show_text + '\'' +
                ", chat_id='" + chat_id + '\'' +
                ", chat_type=" + chat_type +
                ", content='" + content + '\'' +
                ", content_type=" + content_type +
                ", conversation_id='" + conversation_id + '\'' +
                ", create_time=" + create_time +
                ", extra='" + extra + '\'' +
                ", file_info='" + file_info + '\'' +
                ", from_id='" + from_id + '\'' +
                ", from_name='" + from_name + '\'' +
                ", from_user_type=" + from_user_type +
                ", from_client_type=" + from_client_type +
                ", hang_up_time=" + hang_up_time +
                ", msg_id=" + msg_id +
                ", revoke_msg_id=" + revoke_msg_id +
                ", msg_type=" + msg_type +
                ", req_msg_type=" + req_msg_type +
                ", service_note='" + service_note + '\'' +
                ", service_result=" + service_result +
                ", to_id='" + to_id + '\'' +
                ", to_name='" + to_name + '\'' +
                ", to_avatar='" + to_avatar + '\'' +
                ", user_id='" + user_id + '\'' +
                ", cs_user_id='" + cs_user_id + '\'' +
                ", push_id='" + push_id + '\'' +
                ", index=" + index +
                ", evaluate_msg_id=" + evaluate_msg_id +
                '}';
    }

    public String buildReceiveMessageStr() {
        // Builds a reduced copy without im_id, req_id, from_avatar, from_user_type,
        // from_client_type or any transient field. JSONObject.put with a null value removes the
        // key, so null fields are absent instead of written as null.
        JSONObject temp_result = new JSONObject();
        try {

            temp_result.put("chat_id", chat_id);
            temp_result.put("chat_type", chat_type);
            temp_result.put("content", content);
            temp_result.put("content_type", content_type);
            temp_result.put("conversation_id", conversation_id);
            temp_result.put("create_time", create_time);
            temp_result.put("extra", extra);
            temp_result.put("file_info", file_info);
            temp_result.put("from_id", from_id);
            temp_result.put("from_name", from_name);
            temp_result.put("hang_up_time", hang_up_time);
            temp_result.put("msg_id", msg_id);
            temp_result.put("revoke_msg_id", revoke_msg_id);
            temp_result.put("msg_type", msg_type);
            temp_result.put("req_msg_type", req_msg_type);
            temp_result.put("service_note", service_note);
            temp_result.put("service_result", service_result);
            temp_result.put("to_id", to_id);
            temp_result.put("to_name", to_name);
            temp_result.put("to_avatar", to_avatar);
            temp_result.put("user_id", user_id);
            temp_result.put("cs_user_id", cs_user_id);
            temp_result.put("push_id", push_id);
            temp_result.put("index", index);
            temp_result.put("evaluate_msg_id", evaluate_msg_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If a put fails, the keys added before it are still returned.
        return temp_result.toString();
    }

    /**
     * Static, so one value is shared by every instance; neither Java serialization nor Gson's
     * default rules write it with a message.
     */
    public static boolean sShowCustomerServiceChatInConversationList = false;
}
