/*
 * Table and column names for the IM SQLite tables, kept as string constants and grouped by table:
 * shared columns first, then the conversation list, the conversation record and the user table.
 * The record manager builds its SQL and ContentValues from these names. Its delete methods also
 * hard-code owner_id, chat_id and msg_id, so those three values cannot change here alone.
 */
package com.dorlalio.im.db;

public class IMDBTableField {

    /**
     * Owner column: every record row is tagged with it on write, and it is the first optional
     * filter of each record query and delete.
     */
    public static final String OWNER = "owner_id";
    /**
     * Row id column. Record updates match on it, and a stored im_id of null or 0 is treated as no
     * stored row.
     */
    public static final String ID = "im_id";

    /**
     * Together with OWNER and CONVERSATION_RECORD_FIELD_MSG_ID, this decides which rows an upsert
     * overwrites.
     */
    public static final String CHAT_ID = "chat_id";
    public static final String CHAT_TYPE = "chat_type";
    public static final String USER_ID = "user_id";
    public static final String FROM_ID = "from_id";
    public static final String FROM_NAME = "from_name";
    public static final String FROM_AVATAR = "from_avatar";
    public static final String FROM_USER_TYPE = "from_user_type";
    public static final String FROM_CLIENT_TYPE = "from_client_type";

    public static final String TO_ID = "to_id";
    public static final String TO_NAME = "to_name";
    public static final String TO_AVATAR = "to_avatar";
    /**
     * 最后修改的时间
     */
    public static final String MODIFIED_TIME = "modified_time";
    /**
     * Main sort key, descending, for record paging, and the strict upper bound used by the
     * time-based page query.
     */
    public static final String CREATE_TIME = "create_time";

    public static final String EXTRA = "extra";

    /**
     * 会话列表表
     */
    public static final String CONVERSATION_LIST_TABLE_NAME = "im_conversation_list";
    public static final String CONVERSATION_LIST_FIELD_OFFLINE_LAST_MSG_ID = "offline_last_msg_id";
    public static final String CONVERSATION_LIST_FIELD_LAST_MSG_ID = "last_msg_id";
    public static final String CONVERSATION_LIST_FIELD_LAST_CONTENT = "last_content";
    public static final String CONVERSATION_LIST_FIELD_LAST_CONTENT_TYPE = "last_content_type";
    public static final String CONVERSATION_LIST_FIELD_LAST_TIME = "last_time";
    public static final String CONVERSATION_LIST_FIELD_UNREAD_COUNT = "unread_count";
    public static final String CONVERSATION_LIST_FIELD_LAST_USER_NAME = "last_user_name";
    public static final String CONVERSATION_LIST_FIELD_OFFLINE_COUNT = "offline_count";
    public static final String CONVERSATION_LIST_FIELD_GROUP_USER = "group_user";
    public static final String CONVERSATION_LIST_FIELD_REFER_TYPE = "refer_type";
    public static final String CONVERSATION_LIST_FIELD_TO_USER = "to_user_info";
    public static final String CONVERSATION_LIST_FIELD_LOAD_SHARE = "load_share";//是否分担
    public static final String CONVERSATION_LIST_FIELD_LAST_MSG_TYPE = "last_msg_type";

    /**
     * 聊天记录表
     */
    public static final String CONVERSATION_RECORD_TABLE_NAME = "im_conversation_record";
    public static final String CONVERSATION_RECORD_FIELD_REQ_ID = "req_id";

    /**
     * Rows written with a null value here are always inserted as new rows. Record queries compare
     * this column with < or = against a number placed in the SQL text.
     */
    public static final String CONVERSATION_RECORD_FIELD_MSG_ID = "msg_id";
    /**
     * 消息内容
     */
    public static final String CONVERSATION_RECORD_FIELD_CONTENT = "content";
    /**
     * 消息翻译
     */
    public static final String CONVERSATION_RECORD_FIELD_TRANSLATE_TEXT = "translate_text";
    /**
     * 转换后的消息
     */
    public static final String CONVERSATION_RECORD_FIELD_CONVERT_TEXT = "convert_text";
    /**
     * 显示的消息文字
     */
    public static final String CONVERSATION_RECORD_FIELD_SHOW_TEXT = "show_text";
    public static final String CONVERSATION_RECORD_FIELD_CONVERSATION_ID = "conversation_id";
    /**
     * Compared with a notice constant when evaluation records are deleted, and overwritten when a
     * message is withdrawn.
     */
    public static final String CONVERSATION_RECORD_FIELD_CONTENT_TYPE = "content_type";
    /**
     * 文件信息
     */
    public static final String CONVERSATION_RECORD_FIELD_FILE_INFO = "file_info";
    /**
     * 消息类型
     */
    public static final String CONVERSATION_RECORD_FIELD_MSG_TYPE = "msg_type";
    /**
     * 消息发送状态
     */
    public static final String CONVERSATION_RECORD_FIELD_SEND_STATUS = "send_status";
    /**
     * 服务的备注信息
     */
    public static final String CONVERSATION_RECORD_FIELD_SERVICE_NOTE = "service_note";
    /**
     * 服务结果
     */
    public static final String CONVERSATION_RECORD_FIELD_SERVICE_RESULT = "service_result";
    /**
     * 挂机时间
     */
    public static final String CONVERSATION_RECORD_FIELD_HANG_UP_TIME = "hang_up_time";

    /**
     * 人员信息表
     */
    public static final String USER_TABLE_NAME = "im_user";
    public static final String USER_FIELD_UID = "uid";
    /**
     * 用户类型
     */
    public static final String USER_FIELD_TYPE = "user_type";
    public static final String USER_FIELD_USER_ID = "user_id";
    /**
     * 用户名称
     */
    public static final String USER_FIELD_NAME = "user_name";
    /**
     * 客户端类型
     */
    public static final String USER_FIELD_CLIENT_TYPE = "client_type";
    /**
     * 头像
     */
    public static final String USER_FIELD_AVATAR = "avatar";

}
