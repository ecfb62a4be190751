/*
 * A vertical, horizontally centred placeholder for an empty conversation list: an optional image
 * from the global default config above a grey text line, all built in the constructor without a
 * layout file.
 */
package com.dorlalio.im.conversation.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.utils.IMChatUtils;

/**
 * 会话列表为空时的提示
 */
public class IMConversationEmptyView extends LinearLayout {

    public IMConversationEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = IMChatUtils.dp2px(context, 48);
        setPadding(0, padding, 0, padding);
        // The image is added only when the global config exists and names a non-zero drawable;
        // otherwise only the text is shown.
        int imageRes = IMChatHelper.sIMDefaultConfig != null ? IMChatHelper.sIMDefaultConfig.mDefaultConversationListImageRes : 0;
        if (imageRes != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imageRes);
            // The image is fixed at a 120dp square regardless of the drawable's own size.
            addView(imageView, new LayoutParams(IMChatUtils.dp2px(context, 120), IMChatUtils.dp2px(context, 120)));
        }
        TextView textView = new TextView(context);
        textView.setText(R.string.im_conversation_empty);
        textView.setTextColor(0xFF666666);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
