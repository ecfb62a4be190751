/*
 * Base for chat message rows that show the message content as HTML in a web view, with a
 * translation view below it. afterInitView looks up the web view, its layout and the translation
 * view; fillData and the long-press handling use these fields, so it must run before them.
 * fillData wraps the stored message content in a div, loads it into the web view as UTF-8 HTML,
 * and then passes the same message to the translation view.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.view.IMChatContentWebView;
import com.dorlalio.im.chat.view.IMChatTranslateView;

import java.util.List;

abstract class IMChatContentWebViewBaseItem extends IMChatContentBaseItem {


    protected IMChatContentWebView mImChatContentItemWebView;
    protected ViewGroup mImChatContentItemWebViewLayout;
    protected IMChatTranslateView mIMChatTranslateView;

    public IMChatContentWebViewBaseItem(Context context) {
        super(context);
    }

    public IMChatContentWebViewBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentWebViewBaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentWebViewBaseItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Long presses are taken on the web view, so pressing the rendered HTML opens the menu; the
     * field is null until afterInitView has run.
     */
    @Override
    protected View getLongClickClickView() {
        return mImChatContentItemWebView;
    }

    @Override
    protected List<IMChatMenu> getLongClickClickMenu() {
        return super.getLongClickClickMenu();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        mImChatContentItemWebViewLayout = findViewById(R.id.imChatContentItemWebViewLayout);
        mImChatContentItemWebView = findViewById(R.id.imChatContentItemWebView);
        mIMChatTranslateView = findViewById(R.id.imChatContentItemTranslateView);
    }

    @Override
    public void fillData(BaseViewHolder helper, ChatMessage chatMessage, int totalCount, int position) {
        //加载html在webView中显示
        String html = mChatMessage.content;
        if (!TextUtils.isEmpty(html)) {
            if (html.contains("<p>")) {
                if (html.contains("</p>")) {
                }
            }
        }
        // break-all lets long unbroken text, such as a URL, wrap at any character instead of
        // running past the row; null content is joined in as the text "null".
        String content = "<div style =\"word-break:break-all\">" + html + "</div>";
        // With a null base URL the page loads as about:blank, so relative links or resources in
        // the content have nothing to resolve against.
        mImChatContentItemWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        mIMChatTranslateView.updateTextValue(mChatMessage);

    }
    
}
