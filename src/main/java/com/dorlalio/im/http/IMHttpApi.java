package com.dorlalio.im.http;

/**
 * 常用API
 */
public class IMHttpApi {

    /**
     * 线上环境
     */
    public static final String BASE_URL = "https://api.im-service.example";
    //海外版
    public static final String BASE_URL_HK = "https://api-hk.im-service.example";

    /**
     * 测试环境
     */
    public static final String BASE_URL_DEV = "https://dev-api.im-service.example";


    // 获取token
    public static final String GET_TOKEN = "/app/1.0/auth/token";
    // 刷新token
    public static final String REFRESH_TOKEN = "/app/1.0/auth/refresh/token";
    // 创建群聊
    public static final String CREATE_GROUP = "/app/1.0/group";
    // 添加到群聊
    public static final String ADD_TO_GROUP = "/app/1.0/group/{group_id}/user";
    // 退出群聊
    public static final String QUIT_GROUP = "/app/1.0/group/{group_id}/{user_id}/quit";
    // 初始化
    public static final String INIT = "/app/1.0/user/client";
    // 删除群聊
    public static final String DELETE_GROUP = "/app/1.0/group/{group_id}";
    // 获取群聊详情
    public static final String GROUP_USER_LIST = "/app/1.0/group/{group_id}";
    // 获取单聊id
    public static final String SINGLE_CHAT_ID = "/app/1.0/user/single-chat";
    // 获取聊天列表
    public static final String CHAT_CONVERSATION_LIST = "/app/1.0/chat/page";
    // 删除聊天列表中对象
    public static final String DELETE_CONVERSATION_LIST = "/app/1.0/chat/{user_id}/{chat_id}";
    //获取聊天内容
    public static final String CHAT_CONVERSATION_DETAIL = "/app/1.0/chat/{user_id}/{chat_id}";
    // 单人聊天记录
    public static final String CHAT_RECORD_LIST = "/app/1.0/chat/history/{chat_id}";
    // 分享记录到聊天室
    public static final String CHAT_RECORD_SHARE = "/app/1.0/chat/shared";
    // 获取分享到聊天室的记录
    public static final String GET_SHARE_CHAT_RECORD = "/app/1.0/chat/shared/{user_id}/{chat_id}/{group_id}";
    // 同步拉取单聊消息
    public static final String SYNC_CHAT_RECORD_LIST = "/app/1.0/chat/history/sync/{user_id}";
    // 获取用户单聊离线消息
    public static final String USER_OFFLINE_RECORD_LIST = "/app/1.0/chat/{user_id}/message/offline";
    // 获取会话离线消息
    public static final String CHAT_OFFLINE_RECORD_LIST = "/app/1.0/chat/{user_id}/{chat_id}/message/offline";
    // 举报
    public static final String CHAT_REPORT_SERVICE = "/app/1.0/chat/report/{id}";
    // 获取验证状态
    public static final String QA_CONFIG = "/app/1.0/qa/state";
    // 获取验证开关
    public static final String QA_CONFIG2 = "/app/1.0/qa/switch/state";
    // 获取验证问题列表
    public static final String CHAT_QA_LIST = "/app/1.0/qa/page";
    // 获取验证问题列表
    public static final String CHAT_QA_LIST2 = "/app/1.0/qa/common";
    // 回答问题
    public static final String CHAT_QA_ASK = "/app/1.0/qa/opinion/{qa_id}/{status}";
    // 获取用户信息
    public static final String GET_USER_INFO  = "/app/1.0/user/{user_id}";
    // 获取用户信息列表
    public static final String GET_USER_LIST_INFO  = "/app/1.0/user/batch";
    // 修改用户信息
    public static final String CHANGE_USER_INFO  = "/app/1.0/user";
    // 修改用户信息
    public static final String UPDATE_USER_INFO = "/app/1.0/user/change/{user_id}";
    // 语音转文字
    public static final String VOICE_CONVERT_TEXT = "/app/1.0/speech-to-text";
    // 翻译
    public static final String TRANSLATE = "/app/1.0/translation";
    // 快捷回复列表
    public static final String QUICK_REPLAY = "/app/1.0/quick-reply/page";
    // 是否有进行中订单
    public static final String HAS_PROGRESS_ORDER = "/app/1.0/chat/{user_id}/{chat_id}/progress/order";
    // 获取欢迎语
    public static final String GREETINGS = "/app/1.0/quick-reply/greetings";
    // 获取未读消息数量
    public static final String GET_UNREAD_MESSAGE_NUM = "/app/1.0/chat/unread/total/{user_id}";
    // 平台资源获取
    public static final String PLATFORM_RESOURCE ="/app/1.0/platform/resource";
    // 获取客服chatId
    public static final String CUSTOMER_SERVICE_CHAT_ID ="/app/1.0/chat/{user_id}/cs/id";
    // 获取客服人员
    public static final String CUSTOMER_SERVICE_ONLINE ="/app/1.0/cs/online";
    //会话内获取客服人员
    public static final String CUSTOMER_SERVICE_ONLINE_FOR_CHAT ="/app/1.0/cs/conversation/online";
    // 评价
    public static final String EVALUATE ="/app/1.0/cs/conversation/evaluate";
    // 获取热线
    public static final String HOT_LINE ="/app/1.0/cs/hotline";


}
