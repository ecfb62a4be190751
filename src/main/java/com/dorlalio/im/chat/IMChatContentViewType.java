/*
 * Decides which chat-list row layout each message gets and supplies the layout for every such row
 * kind. getContentViewType reads a message's content_type, its sender side and sometimes the
 * current conversation, and returns one of the int constants below. getContentViewMap pairs every
 * one of those constants with a layout resource. The adapter uses the returned int as the
 * RecyclerView view type and inflates the paired layout, so any type this method can return must
 * also have an entry in the map.
 */
package com.dorlalio.im.chat;

import android.text.TextUtils;

import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @Dec 聊聊内容类型
 */
public class IMChatContentViewType {

    //未知消息类型
    public static final int UNKNOWN = 997;
    /**
     * Unknown kinds come in three placements: UNKNOWN when the sender id is empty, LEFT_ for
     * messages from others, RIGHT_ for the user's own.
     */
    public static final int LEFT_UNKNOWN = 998;
    public static final int RIGHT_UNKNOWN = 999;
    //文本
    public static final int LEFT_TEXT = 100;
    public static final int RIGHT_TEXT = 101;
    //图片
    public static final int LEFT_IMAGE = 102;
    public static final int RIGHT_IMAGE = 103;
    //普通提示
    public static final int DEFAULT_TIPS = 104;
    //提示卡片
    public static final int TIPS_CARD = 105;
    //问答卡片
    public static final int QA_CARD = 106;
    /**
     * Every value here is both a map key and a RecyclerView view type, so each must stay distinct;
     * 118 and 119 continue after the position pair at 116/117.
     */
    public static final int QA_CARD2 = 118;
    public static final int QA_CARD2_ANSWER = 119;
    //订单卡片
    public static final int ORDER_CARD = 107;
    //结束会话
    public static final int DEFAULT_TIPS_FOR_CONTACT_CUSTOMER_SERVICE = 108;//客服消息
    public static final int EVALUATE = 109;//服务评价消息
    //语音消息
    public static final int LEFT_VOICE = 112;
    public static final int RIGHT_VOICE = 113;
    //视频消息
    public static final int LEFT_VIDEO = 110;
    public static final int RIGHT_VIDEO = 111;
    //富文本
    public static final int LEFT_RICH_TEXT = 114;
    public static final int RIGHT_RICH_TEXT = 115;
    //位置
    public static final int LEFT_POSITION = 116;
    public static final int RIGHT_POSITION = 117;

    /**
     * Builds a new map on each call with one entry per constant above, 23 in all, from view type
     * to item layout resource. The adapter copies it once in its constructor. A type returned by
     * getContentViewType with no entry here would leave the adapter with no layout to inflate.
     */
    public static Map<Integer, Integer> getContentViewMap() {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(UNKNOWN, R.layout.im_item_recycler_chat_content_unknown);
        map.put(LEFT_UNKNOWN, R.layout.im_item_recycler_chat_content_unknown_left);
        map.put(RIGHT_UNKNOWN, R.layout.im_item_recycler_chat_content_unknown_right);

        map.put(LEFT_TEXT, R.layout.im_item_recycler_chat_content_text_left);
        map.put(RIGHT_TEXT, R.layout.im_item_recycler_chat_content_text_right);

        map.put(LEFT_IMAGE, R.layout.im_item_recycler_chat_content_image_left);
        map.put(RIGHT_IMAGE, R.layout.im_item_recycler_chat_content_image_right);

        map.put(DEFAULT_TIPS, R.layout.im_item_recycler_chat_content_default_tips);
        map.put(TIPS_CARD, R.layout.im_item_recycler_chat_content_tips_card);
        map.put(QA_CARD, R.layout.im_item_recycler_chat_content_qa_card);
        map.put(QA_CARD2, R.layout.im_item_recycler_chat_content_qa_card2);
        map.put(QA_CARD2_ANSWER, R.layout.im_item_recycler_chat_content_qa_card2_answer);
        map.put(ORDER_CARD, R.layout.im_item_recycler_chat_content_order_card2);
        map.put(DEFAULT_TIPS_FOR_CONTACT_CUSTOMER_SERVICE, R.layout.im_item_recycler_chat_content_customer_service_tips);
        map.put(EVALUATE, R.layout.im_item_recycler_chat_content_evaluate);

        map.put(LEFT_VOICE, R.layout.im_item_recycler_chat_content_voice_left);
        map.put(RIGHT_VOICE, R.layout.im_item_recycler_chat_content_voice_right);
        map.put(LEFT_VIDEO, R.layout.im_item_recycler_chat_content_video_left);
        map.put(RIGHT_VIDEO, R.layout.im_item_recycler_chat_content_video_right);

        map.put(LEFT_RICH_TEXT, R.layout.im_item_recycler_chat_content_webview_left);
        map.put(RIGHT_RICH_TEXT, R.layout.im_item_recycler_chat_content_webview_right);
        map.put(LEFT_POSITION, R.layout.im_item_recycler_chat_content_position_left);
        map.put(RIGHT_POSITION, R.layout.im_item_recycler_chat_content_position_right);
        return map;
    }

    /**
     * 从消息的 content_type 映射到在列表中编排的 IMChatContentViewType
     */
    public static int getContentViewType(ChatMessage chatMessage, ChatConversationBean chatConversationBean) {
        // Own messages take the RIGHT_ variant and others the LEFT_ variant; kinds without a side,
        // such as tips and cards, ignore this flag.
        boolean isOnlySendOne = chatMessage.isSendSelf();
        // A null content_type skips the switch and goes straight to the unknown fallback at the
        // end.
        if (chatMessage.content_type != null) {
            switch (chatMessage.content_type) {
                case IMConstant.MSG_CONTENT_TYPE_TEXT:
                case IMConstant.MSG_CONTENT_TYPE_AITE:
                case IMConstant.MSG_CONTENT_TYPE_GREETINGS:
                    return isOnlySendOne ? RIGHT_TEXT : LEFT_TEXT;
                case IMConstant.MSG_CONTENT_TYPE_IMAGE:
                    return isOnlySendOne ? RIGHT_IMAGE : LEFT_IMAGE;
                case IMConstant.MSG_CONTENT_TYPE_VIDEO:
                    return isOnlySendOne ? RIGHT_VIDEO : LEFT_VIDEO;
                case IMConstant.MSG_CONTENT_TYPE_VOICE:
                    return isOnlySendOne ? RIGHT_VOICE : LEFT_VOICE;
                case IMConstant.MSG_CONTENT_TYPE_RICH_TEXT:
                    return isOnlySendOne ? RIGHT_TEXT : LEFT_RICH_TEXT;
                case IMConstant.MSG_CONTENT_TYPE_POSITION://位置
                    return isOnlySendOne ? RIGHT_POSITION : LEFT_POSITION;
                case IMConstant.MSG_CONTENT_TYPE_WITHDRAW:
                    // A withdraw message that fails this check breaks out of the switch and is
                    // shown as unknown.
                    if (chatMessage.isWithdrawMessage()) {
                        return DEFAULT_TIPS;
                    }
                    break;
                // The notice sub-kinds are tested in order and the first match wins, so an
                // evaluate notice never reaches the tip checks; a notice that matches none breaks
                // out to the unknown fallback.
                case IMConstant.MSG_CONTENT_TYPE_NOTICE: {
                    if (chatMessage.isEvaluate()) {//评分卡片消息
                        return EVALUATE;
                    }
                    if (chatMessage.isInviteContentType()) {//邀请提示
                        return DEFAULT_TIPS;
                    }
                    if (chatMessage.isServiceTipsType()) {//客服模拟的消息提示，值是custom_info的type
                        return DEFAULT_TIPS;
                    }
                    if (chatMessage.isQuitGroup()) {//退出群聊
                        return DEFAULT_TIPS;
                    }
                    if (chatMessage.isHangUp()) {//结束对话
                        // With no conversation available the flag defaults to true, so a hang-up
                        // notice then shows the customer-service tip row rather than the plain
                        // tip.
                        boolean bool = chatConversationBean != null ? chatConversationBean.isChatCustomerService() : true;
                        return bool ? DEFAULT_TIPS_FOR_CONTACT_CUSTOMER_SERVICE : DEFAULT_TIPS;
                    }
                    break;
                }
                case IMConstant.MSG_CONTENT_TYPE_QA_CARD_ANSWER://猜你想问
                    return TIPS_CARD;
                case IMConstant.MSG_CONTENT_TYPE_QA_CARD://问题
                    return QA_CARD;
                case IMConstant.MSG_CONTENT_TYPE_QA_CARD2://问题2
                    return QA_CARD2;
                case IMConstant.MSG_CONTENT_TYPE_QA_CARD2_ANSWER://回答2
                    return QA_CARD2_ANSWER;
                case IMConstant.MSG_CONTENT_TYPE_ORDER://订单卡片
                    return ORDER_CARD;
                case IMConstant.MSG_CONTENT_TYPE_DEFAULT_TIPS:
                    return DEFAULT_TIPS;
                case IMConstant.MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS:
                case IMConstant.MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS2:
                    return DEFAULT_TIPS_FOR_CONTACT_CUSTOMER_SERVICE;
            }
        }
        // Fallback for unmatched, null or unhandled content types. An own message gives
        // RIGHT_UNKNOWN (999); otherwise a null or empty from_id gives UNKNOWN (997) and any other
        // sender gives LEFT_UNKNOWN (998).
        return isOnlySendOne ? RIGHT_UNKNOWN : (TextUtils.isEmpty(chatMessage.from_id) ? UNKNOWN : LEFT_UNKNOWN);
    }
}
