/*
 * Shared base for text bubbles. beforeInitView finds the content text view and the translation
 * view. fillData shows the prefix from buildAiteStr followed by the message content, then
 * refreshes the translation. Long-pressing the content text opens the inherited menu, with copy
 * and translate entries placed first. When the content view is an IMChatContentView, tapped URL
 * links open in a browser.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.chat.IMChatBusinessHelper;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.adapter.IMChatContentAdapter;
import com.dorlalio.im.chat.view.IMChatContentView;
import com.dorlalio.im.chat.view.IMChatTranslateView;
import com.dorlalio.im.utils.IMChatUtils;

import java.util.List;

/**
 * 文本聊天内容
 */
public abstract class IMChatContentTextBaseItem extends IMChatContentBaseItem {
    protected TextView mTvContent;
    /**
     * 翻译
     */
    protected IMChatTranslateView mTvTranslateTextValue;

    public IMChatContentTextBaseItem(Context context) {
        super(context);
    }

    public IMChatContentTextBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentTextBaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentTextBaseItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        mTvContent = findViewById(R.id.imChatContentItemText);
        mTvTranslateTextValue = findViewById(R.id.imChatContentItemTranslateView);
    }

    @Override
    protected View getLongClickClickView() {
        return mTvContent;
    }

    @Override
    protected List<IMChatMenu> getLongClickClickMenu() {
        // Copy is inserted at index 0 and translate at index 1, so both come before the entries
        // from the superclass; this needs the superclass to return a list that can be modified.
        List<IMChatMenu> longClickClickMenu = super.getLongClickClickMenu();
        //添加复制菜单
        longClickClickMenu.add(0, IMChatMenu.createCopyMenu(getContext()));
        //添加翻译菜单
        longClickClickMenu.add(1, IMChatMenu.createTranslateMenu(getContext()));
        return longClickClickMenu;
    }

    /**
     * The prefix is built from the users returned by formatAiteUserList; fillData leaves it out
     * when it is null or empty.
     */
    protected String buildAiteStr() {
        List<IMUser> users = mChatMessage.formatAiteUserList();
        return IMChatBusinessHelper.createAiteMessage(getContext(), users);
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalSize, int position) {
        //展示消息
        StringBuilder stringBuilder = new StringBuilder();
        String aiteStr = buildAiteStr();
        if (!TextUtils.isEmpty(aiteStr)) {
            stringBuilder.append(aiteStr);
        }
        String contentStr = chatMessage.content;
        if (!TextUtils.isEmpty(contentStr)) {
            stringBuilder.append(contentStr);
        }
        // No separator is added: a prefix "X" and content "hello" show as "Xhello". If both are
        // empty, the text is cleared.
        mTvContent.setText(stringBuilder.toString());
        // The link handler is set only when the layout's view is this subclass, and only links
        // that are URLs open the browser; other link kinds do nothing.
        if (mTvContent instanceof IMChatContentView) {
            ((IMChatContentView) mTvContent).setOnAutoLinkClick(new IMChatContentView.OnAutoLinkClick() {
                @Override
                public void onClick(IMChatContentView.AutoLinkItem linkItem) {
                    if (linkItem.isUrl()) {
                        IMChatUtils.openBrowse(getContext(), linkItem.originText);
                    }
                }
            });
        }
        //更新翻译
        mTvTranslateTextValue.updateTextValue(chatMessage);
    }

    @Override
    public void updateData(IMChatContentAdapter adapter, BaseViewHolder baseViewHolder, ChatMessage chatMessage, ChatMessage oldChatMessage, int totalSize, int position) {
        super.updateData(adapter, baseViewHolder, chatMessage, oldChatMessage, totalSize, position);
    }
}
