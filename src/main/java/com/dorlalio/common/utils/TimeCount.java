/*
 * Counts down on a button: onTick writes the whole seconds left and disables it, and onFinish puts
 * back a retry label and enables it again. Callers pass the total duration and the tick interval,
 * then call start().
 */
package com.dorlalio.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.utils.LanguageUtils;

//计时器
public class TimeCount extends CountDownTimer {
    Button getValidate;
    Context context;

    public TimeCount(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        getValidate = button;
        this.context = context;
    }

    @Override
    public void onFinish() {
        // 计时完毕时触发
        getValidate.setText(R.string.重新获取);
        getValidate.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (LanguageUtils.INSTANCE.isZh()) {
            // Integer division truncates, so 59999 ms left reads 59. Chinese appends the localized
            // seconds string, and other languages append a literal S.
            getValidate.setText(millisUntilFinished / 1000 + context.getString(R.string.秒));
        } else {
            getValidate.setText(millisUntilFinished / 1000 + "S");
        }
        getValidate.setEnabled(false);
    }
}
