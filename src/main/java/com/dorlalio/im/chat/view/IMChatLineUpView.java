/*
 * Queue banner with theme colours applied at construction; update either shows the estimated wait
 * time in a localized tip or hides the banner.
 */
package com.dorlalio.im.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.dorlalio.im.utils.IMDateUtils;

// 排队中信息
public class IMChatLineUpView extends LinearLayout {

    private View mContentView;
    private TextView mTvTitle;

    public IMChatLineUpView(Context context) {
        super(context);
        init();
    }

    public IMChatLineUpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatLineUpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // View.inflate with this as the root attaches the layout and returns this view, so
        // mContentView refers to the view itself.
        mContentView = View.inflate(getContext(), R.layout.im_view_line_up, this);
        setBackgroundColor(IMChatThemeHelper.getThemeTypeface2(getContext()));
        mTvTitle = mContentView.findViewById(R.id.imChatLineUpTitle);
        mTvTitle.setTextColor(IMChatThemeHelper.getThemeTypeface(getContext()));
    }

    // 排队
    public boolean update(int waitTime) {
        // A zero or negative wait hides the banner; the boolean result tells the caller whether it
        // is now shown.
        if (waitTime <= 0) {
            setVisibility(GONE);
            return false;
        }
        setVisibility(VISIBLE);
        // The formatted time is inserted into the im_line_up_tips string resource as its format
        // argument.
        String timeValue = IMDateUtils.formatTimeItemValue(waitTime);
        String tipsInfo = getContext().getString(R.string.im_line_up_tips, timeValue);
        mTvTitle.setText(tipsInfo);
        return true;
    }
}
