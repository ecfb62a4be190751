/*
 * Right-side video item on the video base class. Besides its own layout, it makes the video
 * thumbnail the long-click view, and its long-click menu override returns the inherited list
 * unchanged.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.chat.R;

import java.util.List;

public class IMChatContentVideoRight extends IMChatContentVideoBaseItem {
    public IMChatContentVideoRight(@NonNull Context context) {
        super(context);
    }

    public IMChatContentVideoRight(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentVideoRight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentVideoRight(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_video_right;
    }

    /**
     * Returns the same thumbnail view whose tap opens the player; mIvVideoImg is set in the base's
     * afterInitView, so this is null before that runs.
     */
    @Override
    protected View getLongClickClickView() {
        return mIvVideoImg;
    }

    @Override
    protected List<IMChatMenu> getLongClickClickMenu() {
        return super.getLongClickClickMenu();
    }
}
