/*
 * Models a message category row, with its title, category code and latest message, where the
 * latest message is kept as a plain string. LastMessageBean describes a full message record, with
 * read flag, order link, timestamp and client IP.
 */
package com.dorlalio.common.model;

public class MsgCategory {

    public String title;
    public String cate;
    public String last_message;

    /**
     * Title and content each come in separate cn, ca and en variants besides the default, so the
     * caller picks the field that matches the language.
     */
    public static class LastMessageBean {

        public String message_id;
        public String uid;
        public String type;
        public String order_id;
        public String content;
        public String title;
        public String cn_title;
        public String ca_title;
        public String en_title;
        public String en_content;
        public String cn_content;
        public String ca_content;
        public String is_read;
        public String cate;
        public String can_id;
        public String dateline;
        public String clientip;

    }
}
