/*
 * A page of chat history messages together with a group id.
 */
package com.dorlalio.im.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @describe 聊天记录
 */
public class ChatRecordResult extends DefaultListResult {

    public String group_id;

    /**
     * Gson reads whichever of records, message_list or chat_message_list is present, and writes
     * records.
     */
    @SerializedName(value = "records", alternate = {"message_list", "chat_message_list"})
    public List<ChatMessage> message_list;

}
