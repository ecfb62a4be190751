/*
 * Right-side text chat item built on the shared text base class. It uses its own layout resource
 * and names the base's content text view as the view for getItemViewForBg, while afterInitView and
 * fillData pass straight through to the base.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;

public class IMChatContentTextRight extends IMChatContentTextBaseItem {
    public IMChatContentTextRight(@NonNull Context context) {
        super(context);
    }

    public IMChatContentTextRight(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentTextRight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentTextRight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_text_right;
    }

    /**
     * Returning mTvContent makes the message text view itself the view handed back for the
     * background, instead of the base's default; if mTvContent has not been assigned yet when this
     * is called, null is returned.
     */
    @Override
    protected View getItemViewForBg() {
        return mTvContent;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalCount, int position) {
        super.fillData(baseViewHolder, chatMessage, totalCount, position);
    }
}
