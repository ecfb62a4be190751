/*
 * Holds one robot Q&A entry and its attached files; getShowTitle returns title unchanged.
 */
package com.dorlalio.im.bean;

import java.util.List;

public class ChatQABean {
    public int id;
    public long modified_time;
    public long create_time;
    public String title;
    public String label_name;
    public String content;
    public int useful_num;
    public int read_num;
    public Integer qa_type;
    public List<QAFileBean> qa_file_list;

    public boolean ask_result = false;

    public String getShowTitle() {
        return title;
    }

    /**
     * One attachment of an entry, holding only its URL.
     */
    public static class QAFileBean {
        public String file_url;
    }

}
