/*
 * WebView for showing message markup inline, with a transparent background, scroll bars off and
 * JavaScript off.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示富文本(html)消息的WebView：透明背景，不滚动，高度随内容
 */
public class IMChatContentWebView extends WebView {

    public IMChatContentWebView(Context context) {
        super(context);
        init();
    }

    public IMChatContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatContentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures height as AT_MOST a very large size, so the view takes its full content height
        // instead of scrolling. The shift keeps the value inside MeasureSpec's size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
