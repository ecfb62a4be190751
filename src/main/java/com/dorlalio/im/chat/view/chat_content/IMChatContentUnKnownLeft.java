/*
 * Left-side variant of the unknown-type item: it only chooses its layout resource, and its
 * afterInitView and fillData forward to the base, so all detail-view handling comes from
 * IMChatContentUnKnownBaseItem. It leaves getItemViewForBg at the inherited default.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;

public class IMChatContentUnKnownLeft extends IMChatContentUnKnownBaseItem {
    public IMChatContentUnKnownLeft(@NonNull Context context) {
        super(context);
    }

    public IMChatContentUnKnownLeft(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentUnKnownLeft(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentUnKnownLeft(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_un_known_left;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
    }

    /**
     * Removing this super call would drop the base's release check and detail-view update for this
     * side.
     */
    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalCount, int position) {
        super.fillData(baseViewHolder, chatMessage, totalCount, position);
    }
}
