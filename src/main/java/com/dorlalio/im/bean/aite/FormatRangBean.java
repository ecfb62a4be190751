/*
 * Holds one formatted span of message text between the offsets given to the RangBean constructor,
 * with the user it refers to, its shown text and a separate upload text, each set and read through
 * its own getter and setter.
 */
package com.dorlalio.im.bean.aite;

import com.dorlalio.im.bean.IMUser;

public class FormatRangBean extends RangBean {

    private IMUser imUser; // @appoint user

    private String text;
    /**
     * Starts as null and stays null until the setter is called, so readers must handle a null
     * upload text.
     */
    private String uploadFormatText = null;   // 上传到服务器的格式

    public FormatRangBean(int from, int to) {
        super(from, to);
    }

    public IMUser getImUser() {
        return imUser;
    }

    public void setImUser(IMUser imUser) {
        this.imUser = imUser;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUploadFormatText() {
        return uploadFormatText;
    }

    public void setUploadFormatText(String uploadFormatText) {
        this.uploadFormatText = uploadFormatText;
    }
}
