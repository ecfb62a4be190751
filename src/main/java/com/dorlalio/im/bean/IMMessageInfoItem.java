/*
 * Holds the summary of one conversation's latest message, unread count and chat type, as nullable
 * fields with getters and setters. Helpers turn nulls into safe defaults: the two value getters
 * return 0 for missing numbers, and the two type checks return false for missing codes. The type
 * checks compare the last message's codes against constants from IMConstant.
 */
package com.dorlalio.im.bean;

import com.dorlalio.im.base.IMConstant;

public class IMMessageInfoItem {

    private Integer unread_count;
    private String last_content;
    private Long last_time;
    private String chat_type;
    private Integer last_msg_type;// 1118 撤回消息
    private Integer last_content_type;// 消息内容类型：10 富文本
    private String extra;

    public String getLast_content() {
        return last_content;
    }

    public void setLast_content(String last_content) {
        this.last_content = last_content;
    }

    public Integer getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(Integer unread_count) {
        this.unread_count = unread_count;
    }

    public Long getLast_time() {
        return last_time;
    }

    public void setLast_time(Long last_time) {
        this.last_time = last_time;
    }

    public String getChat_type() {
        return chat_type;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public Integer getLast_content_type() {
        return last_content_type;
    }

    public void setLast_content_type(Integer last_content_type) {
        this.last_content_type = last_content_type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Integer getLast_msg_type() {
        return last_msg_type;
    }

    public void setLast_msg_type(Integer last_msg_type) {
        this.last_msg_type = last_msg_type;
    }


    /**
     * A null unread_count yields 0 instead of failing on unboxing, so callers can add or compare
     * counts directly.
     */
    public int getUnReadNumValue() {
        return unread_count == null ? 0 : unread_count;
    }

    /**
     * Same rule for the timestamp: a missing last_time becomes 0L, which is earlier than any real
     * time when items are compared by this value.
     */
    public long getLastTimeValue() {
        return last_time == null ? 0 : last_time;
    }

    /**
     * 是否为 撤回消息
     */
    public boolean isWithdrawMessage() {
        // A null last_msg_type means the type is unknown, so the item is treated as not withdrawn.
        if (last_msg_type != null) {
            return last_msg_type == IMConstant.MSG_TYPE_MESSAGE_WITHDRAW;
        }
        return false;
    }

    /**
     * 是否是富文本消息
     */
    public boolean isRichTextMessage() {
        // The null test runs first, so a missing content type short-circuits to false before any
        // comparison with the rich-text constant.
        return null != last_content_type && last_content_type == IMConstant.MSG_CONTENT_TYPE_RICH_TEXT;
    }

}
