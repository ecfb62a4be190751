/*
 * Left-side text chat item: it only supplies its own layout resource to the shared text base class
 * and keeps all other behaviour, including initialisation and data binding, from that base. Unlike
 * the right-side text item it does not override getItemViewForBg, so the inherited choice applies.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlalio.im.chat.R;

public class IMChatContentTextLeft extends IMChatContentTextBaseItem {
    public IMChatContentTextLeft(@NonNull Context context) {
        super(context);
    }

    public IMChatContentTextLeft(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentTextLeft(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentTextLeft(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The returned layout id is the only thing that sets this variant apart from the base.
     */
    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_text_left;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
    }

}
