/*
 * Right-side variant of the unknown-type item with its own layout resource. It differs from the
 * left variant by naming the base's value text view as the view for getItemViewForBg, while
 * initialisation and binding forward to the base.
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

public class IMChatContentUnKnownRight extends IMChatContentUnKnownBaseItem {
    public IMChatContentUnKnownRight(@NonNull Context context) {
        super(context);
    }

    public IMChatContentUnKnownRight(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentUnKnownRight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentUnKnownRight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_un_known_right;
    }


    /**
     * mTvTipsValue is the base field assigned in beforeInitView, so it is null if the right-side
     * layout has no view with that id.
     */
    @Override
    protected View getItemViewForBg() {
        return mTvTipsValue;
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
