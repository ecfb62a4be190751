package com.dorlalio.im.base;

import com.dorlalio.im.bean.ChatMessage;

/**
 * 聊天消息监听(收到、发送结果、撤回等)
 */
public interface IMChatObserver {
    /**
     * @param extra 为空时是普通消息；"1" 需要重新获取会话详情，"2" 名字与头像更新
     */
    void receiveChatMessage(ChatMessage chatMessage, Object extra);
}
