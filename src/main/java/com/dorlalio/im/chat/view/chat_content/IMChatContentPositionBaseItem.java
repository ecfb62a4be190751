/*
 * Shared base for the chat bubbles that show a location message. In beforeInitView it looks up the
 * address text, the map image and the clickable content area. fillData writes the message's
 * address into the text view. Clicking the content area asks the adapter implementation registered
 * with IMChatHelper to show a map for navigation, passing the inherited mChatMessage. Subclasses
 * supply the layout resource and any side-specific changes.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMChatPositionMessage;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.utils.IMChatUtils;

public abstract class IMChatContentPositionBaseItem extends IMChatContentBaseItem {
    /**
     * 内容layout
     */
    protected View mVContentLayout;
    /**
     * 位置文字
     */
    private TextView mTvAddress;
    /**
     * 地图默认图
     */
    private ImageView mIvImg;

    public IMChatContentPositionBaseItem(Context context) {
        super(context);
    }

    public IMChatContentPositionBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentPositionBaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentPositionBaseItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void beforeInitView() {
        super.beforeInitView();
        mTvAddress = findViewById(R.id.imChatContentItemPosText);
        mIvImg = findViewById(R.id.imChatContentItemPosImg);
        // The map image is set once to the bundled default picture, and fillData never changes it,
        // so every location bubble shows the same image.
        mIvImg.setImageResource(R.mipmap.im_chat_content_pos_default_img);

        mVContentLayout = findViewById(R.id.imChatContentItemPosLayout);
        mVContentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = IMChatUtils.getActivity(getContext());
                // Navigation is skipped without any message when no adapter implementation is
                // registered or the context does not resolve to an Activity.
                if (IMChatHelper.getInstance().getAdapterImpl() != null && activity != null) {
                    IMChatHelper.getInstance().getAdapterImpl().showMapForNavigation(activity, mChatMessage);
                }
            }
        });
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalSize, int position) {
        IMChatPositionMessage chatPosition = chatMessage.getPositionMessage();
        // When the message has no position data, the address text view is left unchanged.
        if (chatPosition != null) {
            mTvAddress.setText(chatPosition.address);
        }
    }
}
