/*
 * Adds a list of quick replies to the DefaultResult base and filters it down to text entries.
 */
package com.dorlalio.im.bean;

import java.util.ArrayList;
import java.util.List;

public class IMQuickReplayResult extends DefaultResult {

    public List<IMQuickReplayBean> quick_reply_list;

    /**
     * Always returns a new list, empty when quick_reply_list is null or empty, keeping source
     * order and dropping null entries and non-text types.
     */
    public List<IMQuickReplayBean> getTextRecords() {
        List<IMQuickReplayBean> textList = new ArrayList<>();
        if (quick_reply_list != null && quick_reply_list.size() > 0) {
            for (int i = 0; i < quick_reply_list.size(); i++) {
                IMQuickReplayBean replayBean = quick_reply_list.get(i);
                if (replayBean != null && replayBean.isTextType()) {
                    textList.add(replayBean);
                }
            }
        }
        return textList;
    }
}
