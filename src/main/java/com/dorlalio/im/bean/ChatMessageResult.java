/*
 * Server reply to a sent message: chat id, ack id, server msg_id, request type.
 */
package com.dorlalio.im.bean;

/**
 * @describe 用于解析服务端发出后的结果
 */
public class ChatMessageResult extends DefaultMessageContent {
    public String chat_id;
    public String ack_id;
    public Long msg_id;
    public Integer req_msg_type;//请求消息类型
}
