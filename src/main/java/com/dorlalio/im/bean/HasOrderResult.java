/*
 * Response metadata holding a single status flag, false by default.
 */
package com.dorlalio.im.bean;

/**
 * 是否有进行中的订单(status为true时可以聊天)
 */
public class HasOrderResult extends DefaultResult {
    public boolean status;
}
