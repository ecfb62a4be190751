/*
 * Holds the error and message strings common to server replies.
 */
package com.dorlalio.common.model;

/**
 * description ：服务器返回的原始数据
 */
public class BaseBean {
    public String error;
    public String message;
}
