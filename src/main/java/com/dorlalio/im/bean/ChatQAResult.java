/*
 * Paged robot Q&A result whose entries sit in page.records.
 */
package com.dorlalio.im.bean;

import java.util.List;

/**
 * @describe 机器人对话信息
 */
public class ChatQAResult extends DefaultListResult {

    public int type;

    public ChatQAResult2 page;

    public boolean answerIsEmpty() {
        // True when page, its records, or the list itself is null or empty.
        return page == null || page.records == null || page.records.isEmpty();
    }

    public List<ChatQABean> getChatQAData() {
        return page != null ? page.records : null;
    }

    public boolean isContractCustomerService() {
        // Always false here.
        return false;
    }


    /**
     * Nested holder, separate from the top-level ChatQAResult2 class, which uses qa_list.
     */
    public static class ChatQAResult2 {
        public List<ChatQABean> records;
    }
}
