/*
 * A dark rounded-less tooltip popup whose content is a single padded TextView showing the
 * conversation-title tips string; the constructor builds the view and popup sizing, and show
 * anchors it beneath a given view.
 */
package com.dorlalio.im.conversation.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlalio.im.chat.R;
import com.dorlalio.im.utils.IMChatUtils;

/**
 * 会话列表标题旁的说明气泡
 */
public class IMConversationTitleTipsPopupWin extends PopupWindow {

    public IMConversationTitleTipsPopupWin(Context context) {
        super(context);
        TextView textView = new TextView(context);
        int padding = IMChatUtils.dp2px(context, 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundColor(0xE6333333);
        textView.setTextColor(Color.WHITE);
        textView.setText(R.string.im_conversation_title_tips);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background drawable combined with outside-touchable and focusable lets a tap
        // outside the popup, or the back key, dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View anchor) {
        // showAsDropDown places the popup just below the anchor's bottom-left corner.
        showAsDropDown(anchor);
    }
}
