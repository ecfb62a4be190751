/*
 * Response metadata holding a single hotline string value.
 */
package com.dorlalio.im.bean;

/**
 * 客服热线
 */
public class IMHotLine extends DefaultResult {
    public String hotline;
}
