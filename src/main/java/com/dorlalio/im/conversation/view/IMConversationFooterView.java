/*
 * A centred grey text row with 16dp vertical padding that shows the "no more" string at the bottom
 * of the conversation list.
 */
package com.dorlalio.im.conversation.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dorlalio.im.chat.R;
import com.dorlalio.im.utils.IMChatUtils;

/**
 * 会话列表底部"没有更多了"
 */
public class IMConversationFooterView extends TextView {

    public IMConversationFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = IMChatUtils.dp2px(context, 16);
        setPadding(0, padding, 0, padding);
        setTextColor(0xFF999999);
        setText(R.string.im_conversation_no_more);
    }
}
