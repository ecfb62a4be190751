/*
 * Describes one quick-reply entry as plain public fields.
 */
package com.dorlalio.im.bean;

import android.text.TextUtils;

/**
 * 快捷回复
 */
public class IMQuickReplayBean{

    public Integer id;
    public String lang_type;
    public Integer quick_reply_id;
    public String title;
    public String content;
    public String type;

    /**
     * Upper-cases before comparing, so "text" or "Text" also match; a null type is never text.
     */
    public boolean isTextType(){
        if (type == null){
            return false;
        }
        return TextUtils.equals(type.toUpperCase(),"TEXT");
    }

}
