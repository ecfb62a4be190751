package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;

/**
 * Bubble for voice messages sent by this user. It uses the white icons and draws the bubble
 * background on the voice layout.
 */
public class IMChatContentVoiceRight extends IMChatContentVoiceBaseItem {
    public IMChatContentVoiceRight(Context context) {
        super(context);
    }

    public IMChatContentVoiceRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentVoiceRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentVoiceRight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_voice_right;
    }

    @Override
    protected View getItemViewForBg() {
        // mLlItemVoice is looked up in beforeInitView, so this returns null until that has run.
        return mLlItemVoice;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
    }

    @Override
    public void fillData(BaseViewHolder helper, ChatMessage chatMessage, int totalCount, int position) {
        super.fillData(helper, chatMessage, totalCount, position);
    }

    @Override
    public int getDefaultImage() {
        return R.mipmap.im_voice_icon_white;
    }

    @Override
    public int getAnimImage() {
        // This must be an animation-list drawable, because startPlayVoiceAnim casts the background
        // to AnimationDrawable.
        return R.drawable.im_anim_voice_play_effect_white;
    }
}
