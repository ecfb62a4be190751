/*
 * Response metadata holding a single greeting text string.
 */
package com.dorlalio.im.bean;

/**
 * 欢迎语
 */
public class IMGreetings extends DefaultResult {
    public String content;
}
