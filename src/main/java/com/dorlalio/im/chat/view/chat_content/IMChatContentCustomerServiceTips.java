/*
 * Tips row for customer-service notices: it builds a message from the content type (unrecognized
 * question, unresolved question, or a conversation closed by hand or by timeout) and shows it
 * centred. The first occurrence of the customer-service label is coloured with the theme colour
 * and made clickable, and a tap sends WHAT_CONTACT_CUSTOMER_SERVICE through the base class
 * callback.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatThemeHelper;

/**
 * 客服提示
 */
public class IMChatContentCustomerServiceTips extends IMChatContentDefaultTips {
    public IMChatContentCustomerServiceTips(Context context) {
        super(context);
    }

    public IMChatContentCustomerServiceTips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentCustomerServiceTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentCustomerServiceTips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, final ChatMessage chatMessage, int totalCount, int position) {
        mTvTipsValue.setGravity(Gravity.CENTER);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the pressed background.
        mTvTipsValue.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTipsValue.setHighlightColor(ContextCompat.getColor(getContext(),android.R.color.transparent));

        SpannableStringBuilder spannableStringBuilder = buildContent(chatMessage);

        mTvTipsValue.setText(spannableStringBuilder);
    }

    private SpannableStringBuilder buildContent(final ChatMessage chatMessage) {
        // For a null or any other content type the text stays empty.
        String text = "";
        String customer_service_desc = getContext().getString(R.string.im_customer_service);
        Context context = getContext();
        if (chatMessage.content_type != null) {
            switch (chatMessage.content_type) {
                case IMConstant.MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS://回复未识别问题
                    text = context.getString(R.string.im_unrecognized_problem_tips, customer_service_desc);
                    break;
                case IMConstant.MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS2://回复未解决问题
                    text = context.getString(R.string.im_unresolved_tips, customer_service_desc);
                    break;
                case IMConstant.MSG_CONTENT_TYPE_NOTICE://会话关闭
                    // Both hang-up checks run; if both report true, the timeout text written
                    // second is the one used.
                    if (chatMessage.isManualHangUp()) {
                        //人工断开
                        text = getContext().getString(R.string.im_customer_service_break_off_tips) +
                                context.getString(R.string.im_click_continue_conversation, customer_service_desc);
                    }
                    if (chatMessage.isAutoHangUp()) {
                        //超时断开
                        text = getContext().getString(R.string.im_auto_break_off_tips) +
                                context.getString(R.string.im_click_continue_conversation, customer_service_desc);
                    }
                    break;
            }
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        // Only the first occurrence of the label is coloured and clickable. If the label is
        // absent, the text is returned without spans.
        final int customerService = text.indexOf(customer_service_desc);
        if (customerService < 0) {
            return spannableStringBuilder;
        }
        final int length = customer_service_desc.length();
        // The theme value is used directly as the colour of the foreground span.
        int typeface = IMChatThemeHelper.getThemeTypeface(getContext());
        ForegroundColorSpan customerServiceSpan = new ForegroundColorSpan(typeface);
        spannableStringBuilder.setSpan(customerServiceSpan, customerService, customerService + length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // updateDrawState skips the superclass, so the default link colour and underline are not
        // applied and the foreground span's colour stays.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClickCallBack(IMChatContentItemOnClickCallBack.WHAT_CONTACT_CUSTOMER_SERVICE, chatMessage, null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, customerService, customerService + length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

}
