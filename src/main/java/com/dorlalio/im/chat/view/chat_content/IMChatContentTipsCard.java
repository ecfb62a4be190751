/*
 * Question-and-answer tips card: fillData parses the message content as JSON into a ChatQABean and
 * shows its content text, and two answer views report the user's choice through onClickCallBack.
 * The parsed bean is state shared between binding and the click listeners, which are set up once
 * in afterInitView, so a click acts on the bean from the latest bind. The ask_result flag on that
 * bean makes answering one-shot, and the selected state marks the chosen view. showHead returns
 * false for this card.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.ChatQABean;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.gson.IMGsonHelper;
import com.dorlalio.im.helper.IMChatThemeHelper;

public class IMChatContentTipsCard extends IMChatContentBaseItem {
    public IMChatContentTipsCard(@NonNull Context context) {
        super(context);
    }

    public IMChatContentTipsCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentTipsCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentTipsCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Text view for the card's question content, looked up once in afterInitView and filled on
     * every bind.
     */
    private TextView mTvCardValue;

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_tips_card;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        final TextView ignoreTv = findViewById(R.id.imChatContentItemTipsCardNoUse);
        ignoreTv.setTextColor(IMChatThemeHelper.getBlackThemeTypeface(getContext()));
        ignoreTv.setOnClickListener(v -> {
            // Once either answer has been given, ask_result is true and both views ignore further
            // taps, so only the first choice is reported.
            if (mChatQABean.ask_result) {
                return;
            }
            mChatQABean.ask_result = true;
            ignoreTv.setSelected(true);
            // 5: card answer "no use"
            onClickCallBack(5,
                    mChatMessage,
                    mChatQABean);
        });

        final TextView canUseTv = findViewById(R.id.imChatContentItemTipsCardCanUse);
        canUseTv.setTextColor(IMChatThemeHelper.getBlackThemeTypeface(getContext()));
        canUseTv.setOnClickListener(v -> {
            if (mChatQABean.ask_result) {
                return;
            }
            mChatQABean.ask_result = true;
            canUseTv.setSelected(true);
            // 6: card answer "can use"
            onClickCallBack(6,
                    mChatMessage,
                    mChatQABean);
        });

        mTvCardValue = findViewById(R.id.imChatContentItemTipsCardValue);
    }

    /**
     * Replaced on every fillData with a freshly parsed bean, so answer state set by a click is not
     * carried over to the next message bound into a recycled view.
     */
    private ChatQABean mChatQABean;

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalCount, int position) {
        final String content = chatMessage.content;
        // Gson maps the JSON content onto ChatQABean and throws if the content is malformed JSON;
        // unlike its sibling items, this fillData does not call super.fillData.
        mChatQABean = IMGsonHelper.getGson().fromJson(content, ChatQABean.class);
        // Selected state of the answer views is reset here, so it does not persist across rebinding.
        findViewById(R.id.imChatContentItemTipsCardNoUse).setSelected(false);
        findViewById(R.id.imChatContentItemTipsCardCanUse).setSelected(false);
        mTvCardValue.setText(mChatQABean.content);
    }

    @Override
    protected boolean showHead() {
        return false;
    }
}
