package com.dorlalio.im.callback;

import com.dorlalio.im.bean.ChatMessage;

public interface IMInitCallBack {

    /**
     * 更新会话
     */
    int ACTION_UPDATE_CONVERSATION = 1;

    /**
     * 通用的回调
     *
     * @param action
     * @param object
     * @param extra
     */
    void commonBack(int action, Object object, Object extra);

    /**
     * @param code
     * @param object
     * @param extra
     */
    void registerResult(int code, Object object, Object extra);

    /**
     * 发送了某个消息的回调
     *
     * @param chatMessage
     * @param extra
     */
    void sendChatMessageCallBack(ChatMessage chatMessage, Object extra);

    /**
     * 连接时屏幕亮起的回调
     */
    void callBackForScreenOnWhenConnect();

}
