/*
 * Panel showing a voice message's speech-to-text result, with a loading icon while the conversion
 * runs. updateConvertTextValue shows the text for the current app language only when that text is
 * non-empty and the message allows "voice_convert_text" to be shown. startConvertTextAnim and
 * stopConvertTextAnim swap between the spinning icon and the text. reset hides everything and
 * clears the selection, so the panel can be reused for another message.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.common.IMManager;

public class IMChatConvertTextView extends LinearLayout {

    private TextView mTvConvertTextValue;
    private Animation mAnimation;
    private ImageView mIvLoading;

    public IMChatConvertTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public IMChatConvertTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatConvertTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IMChatConvertTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        View.inflate(getContext(), R.layout.im_view_convert_text_item, this);
        setBackgroundResource(R.drawable.im_8_white_bg);
        mTvConvertTextValue = findViewById(R.id.imItemConvertTextText);
        mIvLoading = findViewById(R.id.imItemConvertTextLoading);
        // The animation is loaded once and reused on every start.
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.im_convert_text_anim);
    }

    public void updateConvertTextValue(ChatMessage chatMessage) {
        // A null message leaves the current visibility and text unchanged.
        if (chatMessage == null) {
            return;
        }
        // Text is picked for the language IMManager reports as current; no text for that language
        // hides the whole panel.
        String text = chatMessage.getConvertTextByLang(IMManager.getInstance().getCurrentLang());
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            return;
        }

        // 是否需要展示文本
        if (!chatMessage.isShowText("voice_convert_text")) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mTvConvertTextValue.setText(text);
        // The text view is shown explicitly because reset or startConvertTextAnim may have hidden
        // it; the loading icon is not touched here.
        mTvConvertTextValue.setVisibility(VISIBLE);
    }

    /**
     * Returns the last text set, even while the panel is hidden.
     */
    public String getConvertTextValue() {
        if (mTvConvertTextValue != null) {
            return mTvConvertTextValue.getText().toString();
        }
        return null;
    }

    public TextView getConvertTextValueView() {
        return mTvConvertTextValue;
    }

    /**
     * Reflects only the inner text view, not the visibility of the panel itself.
     */
    public boolean convertTextIsShow() {
        return mTvConvertTextValue.getVisibility() == VISIBLE;
    }

    public void reset() {
        // stopConvertTextAnim makes the text visible, so it must run before the text view is
        // hidden again below.
        stopConvertTextAnim();
        setVisibility(GONE);
        mTvConvertTextValue.setVisibility(GONE);
        setSelected(false);
    }

    public void startConvertTextAnim() {
        // The loading icon replaces the text until stopConvertTextAnim is called.
        mIvLoading.setVisibility(VISIBLE);
        mTvConvertTextValue.setVisibility(GONE);
        mIvLoading.startAnimation(mAnimation);
    }

    public void stopConvertTextAnim() {
        // The running animation is cleared before the icon is hidden, then the text takes its
        // place.
        mIvLoading.clearAnimation();
        mIvLoading.setVisibility(GONE);
        mTvConvertTextValue.setVisibility(VISIBLE);
    }
}
