/*
 * Common base for the left and right image rows; each subclass supplies only its layout, which
 * must contain imChatContentItemImage. This class binds that view once. On each fillData it loads
 * the message content as an image URL through the shared image display module, using the default
 * image resource, and makes a tap open a preview of the same URL.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatHelper;

// 图片，基类
public abstract class IMChatContentImageBaseItem extends IMChatContentBaseItem {

    protected ImageView mIvImg;

    public IMChatContentImageBaseItem(Context context) {
        super(context);
    }

    public IMChatContentImageBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentImageBaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentImageBaseItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Every subclass layout must define this id, because fillData uses the view without a null
        // check.
        mIvImg = findViewById(R.id.imChatContentItemImage);
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int dataSize, int position) {
        // The content is used as the image URL; the listener keeps this final copy, so a recycled
        // row previews the URL it was last bound to.
        final String imageUrl = chatMessage.content;
        IMChatHelper.sIMImageDisplayModule.displayImage(mIvImg, imageUrl, IMChatHelper.sIMDefaultConfig.mDefaultImageRes, null);
        mIvImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPreviewPicture(imageUrl);
            }
        });
    }

}
