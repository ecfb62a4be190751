/*
 * Location bubble for the right side of the chat. It chooses the right-hand layout, makes the
 * whole content area the long-press target instead of a single text view, and swaps the inherited
 * arrow image for a white one.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorlalio.im.chat.R;

public class IMChatContentPositionRight extends IMChatContentPositionBaseItem {

    public IMChatContentPositionRight(Context context) {
        super(context);
    }

    public IMChatContentPositionRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentPositionRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentPositionRight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_position_right;
    }

    @Override
    protected View getLongClickClickView() {
        return mVContentLayout;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // This runs after super.afterInitView(), so this image is the one that stays set on
        // mIvRightArrow.
        mIvRightArrow.setImageResource(R.mipmap.im_arrow_white_right);
    }
}
