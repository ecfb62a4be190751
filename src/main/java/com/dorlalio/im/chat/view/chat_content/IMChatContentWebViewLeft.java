package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorlalio.im.chat.R;

/**
 * Received HTML message. The bubble background goes on the wrapping layout that the base class
 * looks up.
 */
public class IMChatContentWebViewLeft extends IMChatContentWebViewBaseItem {
    public IMChatContentWebViewLeft(Context context) {
        super(context);
    }

    public IMChatContentWebViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentWebViewLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentWebViewLeft(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_webview_left;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
    }

    @Override
    protected View getItemViewForBg() {
        // This field is set in the base afterInitView, so it is null until that has run.
        return mImChatContentItemWebViewLayout;
    }
}
