// Stand-in for Meiqia's BaseMessage model (com.meiqia.meiqiasdk.model), not served here: a chat
// message with its text, sender and time.
package com.meiqia.meiqiasdk.model;

public class BaseMessage {

    protected String content;
    protected String agentNickname;
    protected String avatar;
    protected long createdOn;

    public String getContent() {
        return content;
    }

    public String getAgentNickname() {
        return agentNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreatedOn() {
        return createdOn;
    }
}
