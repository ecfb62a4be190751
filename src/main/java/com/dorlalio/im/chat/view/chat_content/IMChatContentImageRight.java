/*
 * Image row for the right side of the chat. Besides supplying the right layout, it makes the image
 * itself the long-press target. The menu shown on long press is still the one the parent class
 * builds.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.chat.R;

import java.util.List;

/***
 * 会话内容-图片-右侧
 */
public class IMChatContentImageRight extends IMChatContentImageBaseItem {

    public IMChatContentImageRight(Context context) {
        super(context);
    }

    public IMChatContentImageRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentImageRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentImageRight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_image_right;
    }

    /**
     * Returns the image view bound by the base class, so long presses are taken on the picture
     * itself.
     */
    @Override
    protected View getLongClickClickView() {
        return mIvImg;
    }

    // 获取长按后显示的菜单
    @Override
    protected List<IMChatMenu> getLongClickClickMenu() {
        return super.getLongClickClickMenu();
    }

}
