/*
 * Left-side video item that only supplies its layout resource; duration display, cover loading and
 * tap-to-play come from the video base class, and it keeps the inherited long-click view and menu.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlalio.im.chat.R;

public class IMChatContentVideoLeft extends IMChatContentVideoBaseItem {
    public IMChatContentVideoLeft(@NonNull Context context) {
        super(context);
    }

    public IMChatContentVideoLeft(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentVideoLeft(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentVideoLeft(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The layout must contain the video time and image ids that the base looks up in
     * afterInitView, or those lookups return null.
     */
    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_video_left;
    }
}
