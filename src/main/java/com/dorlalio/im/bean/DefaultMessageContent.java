/*
 * Wraps the code and message of a long-connection reply. Both checks return false when code is
 * null.
 */
package com.dorlalio.im.bean;

/**
 * 长链接回复消息的通用内容：code为0表示成功，1002表示在其他设备登录被踢下线
 */
public class DefaultMessageContent {
    public Integer code;
    public String msg;

    public boolean isSuccess() {
        return code != null && code == 0;
    }

    public boolean isKickOffLine() {
        return code != null && code == 1002;
    }
}
