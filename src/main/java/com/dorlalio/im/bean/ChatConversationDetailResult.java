/*
 * Pairs one conversation's ChatConversationBean with a list of IMUser entries.
 */
package com.dorlalio.im.bean;

import java.util.List;

public class ChatConversationDetailResult {
    public ChatConversationBean chat_dto;
    public List<IMUser> user_list;
}
