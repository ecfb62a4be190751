/*
 * Image row for the left side of the chat; it only supplies the left layout and inherits binding,
 * loading and preview from IMChatContentImageBaseItem.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;

import com.dorlalio.im.chat.R;

/***
 * 会话内容-图片-左侧
 */
public class IMChatContentImageLeft extends IMChatContentImageBaseItem {

    public IMChatContentImageLeft(Context context) {
        super(context);
    }

    public IMChatContentImageLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentImageLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentImageLeft(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This layout must contain the image view id that the base class looks up in afterInitView.
     */
    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_image_left;
    }

}
