/*
 * Runs the same countdown as the button timer, but on a TextView, with an optional type that
 * changes the non-Chinese text. Chinese always shows the seconds plus a localized suffix.
 * Otherwise, type "captcha" uses formatted messages and fixed colours, and any other type shows a
 * short label or the seconds followed by S. The view stays disabled while ticking and is enabled
 * on finish.
 */
package com.dorlalio.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.utils.LanguageUtils;

//计时器
public class TimeCountTextView extends CountDownTimer {
    TextView getValidate;
    Context context;

    public TimeCountTextView(long millisInFuture, long countDownInterval, TextView getValidate, Context context) {
        super(millisInFuture, countDownInterval);
        this.getValidate = getValidate;
        this.context = context;
    }

    /**
     * Defaults to empty, so the four-argument constructor takes the non-captcha branches. Both
     * callbacks call equals on it, so the five-argument constructor must not receive null.
     */
    String type = "";

    public TimeCountTextView(long millisInFuture, long countDownInterval, TextView getValidate, Context context, String type) {
        super(millisInFuture, countDownInterval);
        this.getValidate = getValidate;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onFinish() {
        if (LanguageUtils.INSTANCE.isZh()) {
            // 计时完毕时触发
            getValidate.setText(R.string.重新获取);
        } else {
            if (type.equals("captcha")) {
                getValidate.setText(R.string.login_try_again);
            } else {
                getValidate.setText(R.string.login_try_again_short);
            }
            getValidate.setTextColor(Color.parseColor("#FF7003"));
        }
        getValidate.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (LanguageUtils.INSTANCE.isZh()) {
            getValidate.setText(millisUntilFinished / 1000 + context.getString(R.string.秒));
        } else {
            if (type.equals("captcha")) {
                // The seconds are passed as a String into the resource's format pattern, so 30000
                // ms left gives "30".
                @SuppressLint("StringFormatMatches") String text = String.format(context.getString(R.string.login_received_next_s), (millisUntilFinished / 1000) + "");
                getValidate.setText(text);
                getValidate.setTextColor(Color.parseColor("#4d000000"));
            } else {
                getValidate.setText(millisUntilFinished / 1000 + "S");
            }
        }
        getValidate.setEnabled(false);
    }
}
