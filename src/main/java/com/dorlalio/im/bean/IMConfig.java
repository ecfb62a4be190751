/*
 * Config flag holder; a null state counts as closed.
 */
package com.dorlalio.im.bean;

/**
 * 验证(问答)开关配置
 */
public class IMConfig extends DefaultResult {
    public Boolean state;

    public boolean qaIsOpen() {
        return state != null && state;
    }
}
