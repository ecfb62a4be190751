/*
 * Collects the IM module's shared constants in one class: Intent extra keys and broadcast actions,
 * numeric message-type and content-type codes, chat, connection, send-status and user-type codes,
 * language and client-type strings, and retry and reconnect timings. Every member is a public
 * static final primitive or String set from a literal. Java therefore inlines each value into the
 * classes that use it, so after changing one, every user must be recompiled or it keeps the old
 * value. Codes here are compared by value, for example by ChatConversationBean against chat_type,
 * last_msg_type, last_content_type and load_share.
 */
package com.dorlalio.im.base;

/**
 * Has no instance state; every member is read statically.
 */
public class IMConstant {
    public static final String TAG = "DorlaLio_IM";
    /**
     * Intent extra keys: the code that puts a value and the code that reads it must use the same
     * constant, because a lookup under a different key finds nothing.
     */
    public static final String INTENT_FROM = "im_from";
    public static final String INTENT_USER = "im_user";
    public static final String INTENT_TYPE = "im_type";
    public static final String INTENT_VALUE = "im_value";
    public static final String INTENT_DATA = "im_data";
    /**
     * Action strings match only when they are exactly equal, so a receiver must register the same
     * constant that the sender broadcasts.
     */
    public static final String IM_NOTIFY_RECEIVE_ACTION = "com.dorlalio.im.receive_notify_message";
    public static final String IM_NOTIFY_OPEN_ACTION = "com.dorlalio.im.open_notify_message";
    /**
     * -1 lies outside every other message-type code here, which all fall between 1001 and 1212, so
     * it cannot clash with a real type.
     */
    public static final int MSG_TYPE_UN_KNOWN = -1;
    /**
     * The 1001–1004 codes pair a client code with a service code one higher: heart beat is 1001
     * and 1002, and verification is 1003 and 1004.
     */
    public static final int MSG_TYPE_HEART_BEAT = 1001;
    public static final int MSG_TYPE_HEART_BEAT_SERVICE = 1002;
    public static final int MSG_TYPE_VERIFICATION = 1003;
    public static final int MSG_TYPE_VERIFICATION_SERVICE = 1004;
    /**
     * ChatConversationBean tests last_msg_type against MSG_TYPE_INVITATION (1112) in
     * isInviteContentType and against MSG_TYPE_MESSAGE_WITHDRAW (1118) in isWithdrawMessage.
     */
    public static final int MSG_TYPE_CHAT = 1101;
    public static final int MSG_TYPE_GROUP_CHAT = 1102;
    public static final int MSG_TYPE_SINGLE_CHAT = 1103;
    public static final int MSG_TYPE_SINGLE_CHAT_SERVICE = 1104;
    public static final int MSG_TYPE_DELETE_OFFLINE_MSG = 1105;
    public static final int MSG_TYPE_DELETE_OFFLINE_MSG_FOR_USER = 1106;
    public static final int MSG_TYPE_DELETE_OFFLINE_MSG_SERVICE = 1106;
    public static final int MSG_TYPE_MSG_READ = 1107;
    public static final int MSG_TYPE_INVITATION = 1112;
    public static final int MSG_TYPE_QUIT_GROUP = 1113;
    public static final int MSG_TYPE_AUTO_HANG_UP = 1114;
    public static final int MSG_TYPE_HANG_UP = 1115;
    public static final int MSG_TYPE_MESSAGE_WITHDRAW = 1118;
    public static final int MSG_TYPE_MESSAGE_EVALUATE = 1119;
    public static final int MSG_TYPE_MESSAGE_EVALUATE_DELETE = 1124;
    public static final int MSG_TYPE_SERVICE_TIPS = 1121;
    public static final int MSG_TYPE_VOICE_ASK = 1120;
    /**
     * The 12xx codes run from 1201 to 1212 with gaps, so only the exact listed values carry a
     * meaning.
     */
    public static final int MSG_TYPE_RECEIVE_PUSH = 1201;
    public static final int MSG_TYPE_GROUP_CHANGE = 1202;
    public static final int MSG_TYPE_SERVICE_TRANSFER = 1203;
    public static final int MSG_TYPE_CHAT_END = 1204;
    public static final int MSG_TYPE_LINE_UP = 1207;
    public static final int MSG_TYPE_CONVERT_TEXT = 1211;
    public static final int MSG_TYPE_LOAD_HISTORY_BY_DEVICE = 1212;

    /**
     * These are the chat_type values read by ChatConversationBean: isSingleChat tests 1101,
     * isGroupChat tests 1102 and isChatCustomerService tests 1103.
     */
    public static final int CHAT_TYPE_SINGLE = 1101;
    public static final int CHAT_TYPE_GROUP = 1102;
    public static final int CHAT_TYPE_SERVICE = 1103;
    public static final int QA_STATUS_READ = 1;
    public static final int QA_STATUS_VALID = 2;
    public static final int QA_STATUS_INVALID = 3;

    public static final int QA_TYPE_CUSTOMER_SERVICE = 1;
    public static final int CALL_BACK_SYNC_HISTORY_MESSAGE_SUCCESS = 1;
    public static final int CALL_BACK_UPDATE_CONVERSATION_BASE_INFO = 2;
    /**
     * Send states are numbered 1 to 4, from not yet sent, through sending, to success or failure.
     */
    public static final int MSG_SEND_STATUS_UN = 1;
    public static final int MSG_SEND_STATUS_ING = 2;
    public static final int MSG_SEND_STATUS_SUCCESS = 3;
    public static final int MSG_SEND_STATUS_FAIL = 4;
    public static final int CODE_NO_CUSTOMER_SERVICE = 4000;
    /**
     * Connection states are not contiguous: 6 and 7 are unused, so a numeric range check from 1 to
     * 10 would also accept values that have no name here.
     */
    public static final int CONNECTION_ING = 1;
    public static final int CONNECTION_SUCCESS = 2;
    public static final int CONNECTION_VERIFICATION_ING = 3;
    public static final int CONNECTION_VERIFICATION_FAIL = 4;
    public static final int CONNECTION_RETRY = 5;
    public static final int CONNECTION_FAIL = 8;
    public static final int CONNECTION_CLOSE = 9;
    public static final int CONNECTION_COMPLETE = 10;
    public static final int QUIT_TYPE_LOGINOUT = 1;
    public static final int QUIT_TYPE_KICK_OFFLINE = 2;
    public static final int USER_TYPE_NORMAL = 1;
    public static final int USER_TYPE_SERVICE = 2;
    public static final int OS = 2;
    public static final String QUICK_REPLAY_TYPE = "CLIENT_QUICK_REPLY";
    /**
     * Language tags are lower-case language and region codes joined by an underscore, for example
     * zh_cn.
     */
    public static final String LANG_ZH = "zh_cn";
    public static final String LANG_EN = "en_us";
    public static final String LANG_TH = "th_th";
    public static final String LANG_LO = "lo_la";
    public static final String LANG_KH = "km_kh";
    public static final String LANG_VI = "vi_vn";
    public static final String PLATFORM_TYPE_EXPRESS = "TAKEAWAY";
    public static final String PLATFORM_TYPE_RECHARGE = "RECHARGE";
    public static final String PLATFORM_TYPE_TAKEAWAY = "TAKEAWAY";
    public static final String PLATFORM_TYPE_TOPUP = "TOPUP";
    public static final String CLIENT_TYPE_STORE = "STORE";
    public static final String CLIENT_TYPE_USER = "CLIENT";
    public static final String CLIENT_TYPE_RIDER = "RIDER";
    public static final String CLIENT_TYPE_GROUP = "ANDROID_GROUP";
    /**
     * ChatConversationBean.loadShareChatMessage compares load_share against this value, and it
     * matches only the exact string "0".
     */
    public static final String LOAD_SHARE_MESSAGE = "0";
    //打招呼场景：普通消息
    public static final int GREETINGS_SCENE_NORMAL = 0;
    //打招呼场景：订单消息
    public static final int GREETINGS_SCENE_ORDER = 1;
    /**
     * 首次重试发送等待1.5秒
     */
    public static final long FIRST_RETRY_SEND = 1500L;
    /**
     * 第2次重试发送等待2秒
     */
    public static final long TWO_RETRY_SEND = 2000L;
    /**
     * 第3次重试发送等待3秒
     */
    public static final long THREE_RETRY_SEND = 3000L;
    /**
     * socket验证超时时间
     */
    public static final long SOCKET_TOKEN_VERIFICATION_TIMEOUT = 5000L;
    /**
     * SDK最大重连次数
     */
    public static final int MAX_RECONNECT_NUM = 3;
    /**
     * SDK重连时间间隔
     */
    public static final long RE_CONNECT_TIME = 4000;

    /**
     * 重连失败时是否刷新token后直接重连
     */
    public static final boolean RECONNECTION_WHEN_FAIL_FOR_STORE = false;


    /**
     * 消息类型：文本消息
     */
    public static final int MSG_CONTENT_TYPE_TEXT = 1;

    /**
     * 消息类型：文件
     */
    public static final int MSG_CONTENT_TYPE_FILE = 2;

    /**
     * 消息类型：图片
     */
    public static final int MSG_CONTENT_TYPE_IMAGE = 3;

    /**
     * 消息类型：视频
     */
    public static final int MSG_CONTENT_TYPE_VIDEO = 4;

    /**
     * 消息类型：音频
     */
    public static final int MSG_CONTENT_TYPE_VOICE = 5;

    /**
     * 消息类型：超链接（需要打开H5）
     */
    public static final int MSG_CONTENT_TYPE_LINK = 6;

    /**
     * 消息类型：订单
     */
    public static final int MSG_CONTENT_TYPE_ORDER = 7;

    /**
     * 消息类型：评价
     */
    public static final int MSG_CONTENT_TYPE_EVALUATE = 8;

    /**
     * 消息类型：撤回消息
     */
    public static final int MSG_CONTENT_TYPE_WITHDRAW = 9;

    /**
     * 消息类型：富文本消息
     */
    public static final int MSG_CONTENT_TYPE_RICH_TEXT = 10;

    /**
     * 消息类型：@
     */
    public static final int MSG_CONTENT_TYPE_AITE = 13;


    /**
     * 消息类型：通知消息
     */
    public static final int MSG_CONTENT_TYPE_NOTICE = 11;

    /**
     * 消息类型：位置消息
     */
    public static final int MSG_CONTENT_TYPE_POSITION = 12;


    /**
     * 消息类型： 客服会话提示
     */
    public static final int MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS = 101;

    /**
     * 消息类型：服务 会话提示2
     */
    public static final int MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS2 = 102;

    /**
     * 消息类型：服务端默认提示消息
     */
    public static final int MSG_CONTENT_TYPE_DEFAULT_TIPS = 100;

    /**
     * 消息类型：问答消息
     */
    public static final int MSG_CONTENT_TYPE_QA_CARD = 104;
    /**
     * Each question card type has its answer type one above it: 104 pairs with 105, and 107 pairs
     * with 108.
     */
    public static final int MSG_CONTENT_TYPE_QA_CARD2 = 107;


    /**
     * 消息类型：问答选项
     */
    public static final int MSG_CONTENT_TYPE_QA_CARD_ANSWER = 105;
    /**
     * Answer code for MSG_CONTENT_TYPE_QA_CARD2, following the same plus-one pairing as 104 and
     * 105.
     */
    public static final int MSG_CONTENT_TYPE_QA_CARD2_ANSWER = 108;


    /**
     * 消息类型：问候消息
     */
    public static final int MSG_CONTENT_TYPE_GREETINGS = 106;
}
