/*
 * Wraps outgoing text with a reconnect-on-send-failure flag that defaults to true.
 */
package com.dorlalio.im.bean;

public class IMSendBean {
    public String text;
    public boolean reConnectWhenSendFail = true;
    /**
     * build sets the flag explicitly, matching the field default.
     */
    public static IMSendBean build(String content) {
        IMSendBean bean = new IMSendBean();
        bean.text = content;
        bean.reConnectWhenSendFail = true;
        return bean;
    }
}
