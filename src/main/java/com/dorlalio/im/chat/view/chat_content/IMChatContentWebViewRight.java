package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorlalio.im.chat.R;

/**
 * Sent HTML message. It keeps its own reference to the wrapping layout for the bubble background.
 */
public class IMChatContentWebViewRight extends IMChatContentWebViewBaseItem {
    public IMChatContentWebViewRight(Context context) {
        super(context);
    }

    public IMChatContentWebViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentWebViewRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentWebViewRight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_webview_right;
    }

    /**
     * Looked up with the same id as the base field mImChatContentItemWebViewLayout, so both point
     * to one view.
     */
    protected ViewGroup mWebViewLayout;
    @Override
    protected View getItemViewForBg() {
        return mWebViewLayout;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Set after super.afterInitView(), so getItemViewForBg returns null until this line has
        // run.
        mWebViewLayout = findViewById(R.id.imChatContentItemWebViewLayout);
    }
}
