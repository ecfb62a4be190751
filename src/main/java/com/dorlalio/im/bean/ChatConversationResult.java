/*
 * Page of conversation records, extending DefaultListResult, with a sort that reorders the records
 * in place by last message id.
 */
package com.dorlalio.im.bean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatConversationResult extends DefaultListResult {

    public List<ChatConversationBean> records;

    /**
     * Sorts so the highest last_msg_id comes first: ids 5, 9 and 7 become 9, 7 and 5. Equal ids
     * compare as 0 and keep their order, since Collections.sort is stable, and a null or empty
     * list is left as it is.
     */
    public void sortByLastMsgIdDesc(){
        if(records!=null&&records.size()>0){
            Collections.sort(records, new Comparator<ChatConversationBean>() {
                @Override
                public int compare(ChatConversationBean o1, ChatConversationBean o2) {
                    if(o2.last_msg_id>o1.last_msg_id){
                        return 1;
                    }else if(o2.last_msg_id<o1.last_msg_id){
                        return -1;
                    }else{
                        return 0;
                    }
                }
            });
        }
    }
}
