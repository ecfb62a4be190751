/*
 * Location bubble for the left side of the chat. It inherits the address text, default map image
 * and navigation click from the position base item, and only chooses the left-hand layout
 * resource.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;

import com.dorlalio.im.chat.R;

public class IMChatContentPositionLeft extends IMChatContentPositionBaseItem {

    public IMChatContentPositionLeft(Context context) {
        super(context);
    }

    public IMChatContentPositionLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentPositionLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentPositionLeft(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        // This layout must contain the ids the base class looks up in beforeInitView, since those
        // views are used without null checks.
        return R.layout.im_view_chat_content_position_left;
    }
}
