/*
 * Text view that turns web addresses and phone numbers in its text into underlined clickable
 * spans. Every setText call goes through the override, which scans the plain string for URLs first
 * and phone numbers second. A click on a span hands the current listener the matched text, its
 * type and its offsets. Text with no match is set unchanged.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;

/**
 * 聊天文字内容：识别其中的网址与电话，点击时回调 {@link OnAutoLinkClick}
 */
public class IMChatContentView extends AppCompatTextView {

    private OnAutoLinkClick mOnAutoLinkClick;

    public IMChatContentView(Context context) {
        super(context);
    }

    public IMChatContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAutoLinkClick(OnAutoLinkClick onAutoLinkClick) {
        this.mOnAutoLinkClick = onAutoLinkClick;
        // Sets the current text again as a plain String, which runs the link scan from scratch.
        setText(getText() == null ? null : getText().toString());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips the scan.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        // Building from toString() drops any spans the incoming text carried.
        SpannableString spannable = new SpannableString(text.toString());
        boolean hasLink = addLinks(spannable, Patterns.WEB_URL.matcher(spannable), AutoLinkItem.TYPE_URL);
        // Phones are scanned second, so a match already covered by a URL span is skipped. |= keeps
        // a true result from the URL pass.
        hasLink |= addLinks(spannable, Patterns.PHONE.matcher(spannable), AutoLinkItem.TYPE_PHONE);
        if (hasLink) {
            // ClickableSpan clicks need LinkMovementMethod. It stays set when later text has no
            // links.
            setMovementMethod(LinkMovementMethod.getInstance());
            super.setText(spannable, BufferType.SPANNABLE);
        } else {
            super.setText(text, type);
        }
    }

    private boolean addLinks(SpannableString spannable, Matcher matcher, int type) {
        boolean found = false;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // A match that overlaps any existing clickable span is skipped, so no text gets two
            // links.
            if (spannable.getSpans(start, end, ClickableSpan.class).length > 0) {
                continue;
            }
            final AutoLinkItem item = new AutoLinkItem(type, matcher.group(), start, end);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The field is read at click time, so a listener set later still gets clicks
                    // on spans that already exist.
                    if (mOnAutoLinkClick != null) {
                        mOnAutoLinkClick.onClick(item);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Adds an underline on top of the default link styling.
                    ds.setUnderlineText(true);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found;
    }

    public interface OnAutoLinkClick {
        void onClick(AutoLinkItem linkItem);
    }

    /**
     * 识别出的一段链接
     */
    public static class AutoLinkItem {
        public static final int TYPE_URL = 1;
        public static final int TYPE_PHONE = 2;

        public final int type;
        public final String originText;
        public final int start;
        public final int end;

        public AutoLinkItem(int type, String originText, int start, int end) {
            this.type = type;
            this.originText = originText;
            this.start = start;
            this.end = end;
        }

        public boolean isUrl() {
            return type == TYPE_URL;
        }

        public boolean isPhone() {
            return type == TYPE_PHONE;
        }
    }
}
