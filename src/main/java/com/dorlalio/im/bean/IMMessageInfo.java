/*
 * Holds one unread item per conversation type and adds their counts. getUnreadNum returns 0 for a
 * null list and skips null items.
 */
package com.dorlalio.im.bean;

import java.util.List;

/**
 * 未读消息汇总(每种会话类型一项)
 */
public class IMMessageInfo {

    private List<IMMessageInfoItem> list;

    public List<IMMessageInfoItem> getList() {
        return list;
    }

    public void setList(List<IMMessageInfoItem> list) {
        this.list = list;
    }

    /**
     * 全部未读数量
     */
    public int getUnreadNum() {
        int num = 0;
        if (list != null) {
            for (IMMessageInfoItem item : list) {
                // Each item supplies its own count through getUnReadNumValue.
                if (item != null) num += item.getUnReadNumValue();
            }
        }
        return num;
    }
}
