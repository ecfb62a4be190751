/*
 * Plain holder for a speech-to-text result: the transcript and its language.
 */
package com.dorlalio.im.bean;

public class IMVoiceConvertText {

    public String transcript; // 语音转换的文本
    public String language; // 语音的语言类型

}
