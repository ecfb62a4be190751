/*
 * Shows a chat message's translated text in a padded white card and hides the card when there is
 * no translation. Every constructor runs init, which inflates the text layout, and updateTextValue
 * is the only way its content and visibility change.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.utils.IMChatUtils;

/**
 * 翻译内容view
 */
public class  IMChatTranslateView extends LinearLayout {
    private TextView mTvTranslateTextValue;

    public IMChatTranslateView(Context context) {
        super(context);
        init();
    }

    public IMChatTranslateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatTranslateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IMChatTranslateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Orientation is set before inflating, so the inflated children stack vertically; padding
        // is 16dp left and right and 12dp top and bottom.
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.im_view_translate_item, this);
        setPaddingValue(IMChatUtils.dp2px(getContext(), 16), IMChatUtils.dp2px(getContext(), 12));
        setBackgroundResource(R.drawable.im_8_white_bg);
        mTvTranslateTextValue = (TextView) findViewById(R.id.imItemTranslateText);
    }

    public void updateTextValue(ChatMessage chatMessage) {
        // Becomes GONE, taking no space, when the message is null or its translation for the
        // current language is empty.
        if (chatMessage != null && !TextUtils.isEmpty(chatMessage.getTranslateTextByLang())) {
            setVisibility(VISIBLE);
            mTvTranslateTextValue.setText(chatMessage.getTranslateTextByLang());
        } else {
            setVisibility(GONE);
        }
    }

    private void setPaddingValue(int paddingLR, int paddingTB) {
        setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
    }
}
