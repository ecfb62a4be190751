/*
 * Robot Q&A result listing its entries under qa_list.
 */
package com.dorlalio.im.bean;

import java.util.List;

/**
 * @describe 机器人对话信息
 */
public class ChatQAResult2 extends DefaultResult {

    public List<ChatQABean> qa_list;

}
