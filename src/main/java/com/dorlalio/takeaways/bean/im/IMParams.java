package com.dorlalio.takeaways.bean.im;

import com.dorlalio.im.bean.IMUser;

import java.util.ArrayList;

/**
 * What a chat is opened with: a chat id, or the customer service with a keyword (an order number
 * and its type), or a user to talk to; and the chat login (talkor token) the app got for it.
 */
public class IMParams {
    private String keyword;
    private String keywordType;
    private String chat_id;
    /** 1: opened from a push or a link. */
    private int from;
    /**
     * Not decisive alone: isChatToCustomerService is also true whenever chatUserInfo is null.
     */
    private boolean customer_service_chat;
    private boolean canInvitationStore;
    private boolean canInvitationRider;
    private String customer_service_phone;
    private String talkor_token;
    private String refresh_token;
    /**
     * Leaving this null sends the chat to customer service whatever customer_service_chat says.
     */
    private IMUser chatUserInfo;
    /**
     * No default; null when never set.
     */
    private ArrayList<IMUser> invitationUserList;

    public String getKeyword() { return keyword; }
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public String getKeywordType() { return keywordType; }
    public void setKeywordType(String keywordType) { this.keywordType = keywordType; }
    public String getChat_id() { return chat_id; }
    public void setChat_id(String chat_id) { this.chat_id = chat_id; }
    /**
     * 0 when never set, meaning not opened from a push or link.
     */
    public int getFrom() { return from; }
    public void setFrom(int from) { this.from = from; }
    public boolean getCustomer_service_chat() { return customer_service_chat; }
    public void setCustomer_service_chat(boolean customer_service_chat) { this.customer_service_chat = customer_service_chat; }
    public boolean getCanInvitationStore() { return canInvitationStore; }
    public void setCanInvitationStore(boolean canInvitationStore) { this.canInvitationStore = canInvitationStore; }
    public boolean getCanInvitationRider() { return canInvitationRider; }
    public void setCanInvitationRider(boolean canInvitationRider) { this.canInvitationRider = canInvitationRider; }
    /** Customer service when asked for (customer_service_chat), or when no user to talk to is named. */
    public boolean isChatToCustomerService() { return customer_service_chat || chatUserInfo == null; }
    public String getCustomer_service_phone() { return customer_service_phone; }
    public void setCustomer_service_phone(String customer_service_phone) { this.customer_service_phone = customer_service_phone; }
    public String getTalkor_token() { return talkor_token; }
    public void setTalkor_token(String talkor_token) { this.talkor_token = talkor_token; }
    public String getRefresh_token() { return refresh_token; }
    public void setRefresh_token(String refresh_token) { this.refresh_token = refresh_token; }
    public IMUser getChatUserInfo() { return chatUserInfo; }
    public void setChatUserInfo(IMUser chatUserInfo) { this.chatUserInfo = chatUserInfo; }
    public ArrayList<IMUser> getInvitationUserList() { return invitationUserList; }
    public void setInvitationUserList(ArrayList<IMUser> invitationUserList) { this.invitationUserList = invitationUserList; }
}
