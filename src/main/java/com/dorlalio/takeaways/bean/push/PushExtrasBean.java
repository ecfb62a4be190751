package com.dorlalio.takeaways.bean.push;

import com.google.gson.annotations.SerializedName;

/**
 * The extras of a push message: its kind (type), what the notice says, the app link to open and,
 * for a chat message, the chat to open.
 */
public class PushExtrasBean {
    private String type;
    private String title;
    private String content;
    private String link;
    /**
     * The JSON key is talkor_chat_id; this annotation keeps it mapped if the field is renamed.
     */
    @SerializedName("talkor_chat_id")
    private String talkorChatId;

    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }
    public String getLink() { return link; }
    public String getTalkorChatId() { return talkorChatId; }

    /** A message of the in-app chat (talkor). */
    public boolean isTalkorType() {
        // The literal comes first, so a null type gives false rather than an exception.
        return "talkor".equals(type);
    }

    /** A message of the Meiqia customer service. */
    public boolean isMeiqiaType() {
        return "meiqia".equals(type);
    }

    @Override
    public String toString() {
        // Leaves out content, so logging the extras does not print the notice text.
        return "PushExtrasBean{type=" + type + ", title=" + title + ", link=" + link + ", talkorChatId=" + talkorChatId + "}";
    }
}
