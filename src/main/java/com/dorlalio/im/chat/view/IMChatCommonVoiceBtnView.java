/*
 * Voice button in the common style: it supplies only its layout to IMBaseVoiceBtnView, which
 * handles the permission checks and recording on touch-down.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlalio.im.chat.R;

// 普通样式语音按钮
public class IMChatCommonVoiceBtnView extends IMBaseVoiceBtnView {

    public IMChatCommonVoiceBtnView(@NonNull Context context) {
        super(context);
    }

    public IMChatCommonVoiceBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatCommonVoiceBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentLayoutResId() {
        // Returning a constant suits this method because it is called from the base constructor
        // before any subclass state exists.
        return R.layout.im_view_chat_common_btn_voice;
    }
}
