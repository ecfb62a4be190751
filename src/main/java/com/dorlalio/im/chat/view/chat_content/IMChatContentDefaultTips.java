/*
 * Shows a system tip row in the chat list, using the text from
 * IMChatBusinessHelper.getMessageContent. When the current user received an invite message, a
 * themed clickable link is appended after that text. The link is added only while a current
 * conversation exists and its loadShareChatMessage() returns false. Tapping the link sends code 7,
 * the message and its list position to onClickCallBack. The row has no avatar and cannot be
 * checked, and afterInitView binds its text view before fillData runs.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.chat.IMChatBusinessHelper;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatThemeHelper;

import java.util.List;

/***
 * 会话默认提示
 */
public class IMChatContentDefaultTips extends IMChatContentBaseItem {

    /**
     * Bound in afterInitView; fillData dereferences it, so binding must have happened first.
     */
    protected TextView mTvTipsValue;

    public IMChatContentDefaultTips(Context context) {
        super(context);
    }

    public IMChatContentDefaultTips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentDefaultTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentDefaultTips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isCanCheck() {
        // Returning false keeps tip rows out of checking.
        return false;
    }

    @Override
    protected boolean showHead() {
        return false;
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_default_tips;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        mTvTipsValue = findViewById(R.id.imChatContentItemDefaultTipsValue);
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int dataSize, int position) {
        final List<IMUser> userList = getUserList();
        String content = IMChatBusinessHelper.getMessageContent(getContext(), chatMessage, userList);
        // Empty or null content just sets the text and returns, with no spans and no movement
        // method.
        if (TextUtils.isEmpty(content)) {
            mTvTipsValue.setText(content);
            return;
        }
        CharSequence charSequence;
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // The link is added only when the message is both an invite type and one this user
        // received; otherwise the plain text is shown.
        if (chatMessage.isInviteContentType() && chatMessage.isBeInvite()) {
            // 被邀请加群
            beInviteLoadShareMessage(chatMessage, sb, position);
        }
        charSequence = sb;
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan; without it
        // the appended link would not respond.
        mTvTipsValue.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTipsValue.setText(charSequence);
    }

    // 被邀请加群，加载历史记录
    private void beInviteLoadShareMessage(final ChatMessage chatMessage, SpannableStringBuilder sb, final int position) {
        ChatConversationBean chatConversationBean = getCurrentConversationDetail();
        if (chatConversationBean == null) {
            return;
        }
        // Once loadShareChatMessage() is true, nothing is appended and the text stays exactly as
        // getMessageContent returned it.
        if (chatConversationBean.loadShareChatMessage()) {
            return;
        }
        // Puts the space string between the tip text and the link text.
        sb.append(getContext().getString(R.string.im_space));
        ClickableSpan loadShareMsgClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickCallBack(7, chatMessage, position);
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                // Turns off the span's default underline, so the link is marked only by the theme
                // colour.
                tp.setUnderlineText(false);
            }
        };
        ForegroundColorSpan themeColorSpan;
        String string = getContext().getString(R.string.im_invited_join_group_load_share);
        // start is read before appending, so both spans cover exactly the link text; e.g. a
        // 10-character tip plus a one-character space gives start 11, and the spans run from 11 to
        // 11 plus the link length.
        int start = sb.length();
        sb.append(string);
        // ForegroundColorSpan takes a colour int, here the value returned by
        // IMChatThemeHelper.getThemeTypeface.
        themeColorSpan = new ForegroundColorSpan(IMChatThemeHelper.getThemeTypeface(getContext()));
        sb.setSpan(themeColorSpan, start, start + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(loadShareMsgClickableSpan, start, start + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
