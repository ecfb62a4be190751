/*
 * Holds a translation response; getTranslateText simply returns translated_text.
 */
package com.dorlalio.im.bean;

public class IMTranslateResult {

    public String translated_text;  // 翻译后文本
    public String detected_source_language; // 识别源语言

    public String getTranslateText() {
        return translated_text;
    }
}
