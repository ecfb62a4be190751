/*
 * Fixed tip banner inflated from its layout on a white background; show toggles it on and off.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorlalio.im.chat.R;

// 聊天窗口-已开启提示信息
public class IMChatEnableTipsView extends LinearLayout {

    public IMChatEnableTipsView(Context context) {
        super(context);
        init();
    }

    public IMChatEnableTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatEnableTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IMChatEnableTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.im_view_chat_enable_tips, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.im_white));
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the banner takes no space in its parent while it
     * is hidden.
     */
    public void show(boolean show) {
        if (show) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
