/*
 * Text view styled as a button, with centered text and the theme's border background and text
 * color from IMChatThemeHelper, applied from both constructors.
 */
package com.dorlalio.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorlalio.im.helper.IMChatThemeHelper;

/**
 * 主题色圆角边框的文字按钮(@某人)
 */
public class IMCustomBorderBtn extends AppCompatTextView {

    public IMCustomBorderBtn(Context context) {
        super(context);
        init();
    }

    public IMCustomBorderBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        // Theme values are read once at construction, so a later theme change needs a new view.
        setBackgroundResource(IMChatThemeHelper.getChatBtnBorder(getContext()));
        setTextColor(IMChatThemeHelper.getThemeTypeface(getContext()));
    }
}
