/*
 * Chat item built on the unknown-type base class with its own layout resource. After the base's
 * setup it looks up the value text view, and binding is delegated entirely to the base, which
 * manages the optional detail view. showHead and isCanCheck both return false for it.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;

public class IMChatContentUnKnown extends IMChatContentUnKnownBaseItem {
    public IMChatContentUnKnown(@NonNull Context context) {
        super(context);
    }

    public IMChatContentUnKnown(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentUnKnown(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentUnKnown(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected TextView mTvTipsValue;

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_unknown;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // This assigns the mTvTipsValue declared in this class, a separate field from the base
        // class's field of the same name that beforeInitView fills.
        mTvTipsValue = findViewById(R.id.imChatContentItemUnKnownValue);
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalCount, int position) {
        super.fillData(baseViewHolder, chatMessage, totalCount, position);
    }

    @Override
    protected boolean showHead() {
        return false;
    }

    @Override
    protected boolean isCanCheck() {
        return false;
    }
}
