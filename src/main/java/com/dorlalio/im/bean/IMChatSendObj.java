/*
 * Input-bar payload with an optional duration. A type other than 1 or 2 matches neither check.
 */
package com.dorlalio.im.bean;

/**
 * 底部输入栏要发送的内容：type 1 文字，2 语音(content为录音文件路径)
 */
public class IMChatSendObj {
    public int type;
    public String content;
    public Long duration;

    public boolean isSendText() {
        return type == 1;
    }

    public boolean isSendVoice() {
        return type == 2;
    }
}
