/*
 * Wraps a CountDownTimer that drives a resend button. While it counts, the button is disabled and
 * shows the remaining seconds. When it finishes, the button shows a try-again text, is enabled
 * again and calls the finish listener. start runs the start listener before the timer begins.
 * cancel stops the timer without calling the finish listener.
 */
package com.dorlalio.takeaways.module.login.view

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.dorlalio.takeaways.R

/**
 * 验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复可点并提示重新获取。
 * type 为调用处的场景（login、forget ...），只用于区分来源。
 */
class TimeCountTextView(
    millisInFuture: Long,
    countDownInterval: Long,
    private val textView: TextView,
    private val context: Context,
    private val type: String = ""
) {
    private var startListener: (() -> Unit)? = null
    private var finishListener: (() -> Unit)? = null

    /**
     * The total time and the tick interval are fixed when the object is built.
     */
    private val timer = object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Seconds are truncated. For example, 59,400 ms left shows 59.
            textView.text = context.getString(R.string.login_captcha_count_down, (millisUntilFinished / 1000).toInt())
            textView.isEnabled = false
        }

        override fun onFinish() {
            textView.text = context.getString(R.string.login_try_again)
            textView.isEnabled = true
            // The finish listener runs after the button has been enabled again.
            finishListener?.invoke()
        }
    }

    fun start() {
        // The start listener runs before the timer starts.
        startListener?.invoke()
        timer.start()
    }

    /** 取消后按钮恢复可点 */
    fun cancel() {
        // The last countdown text stays in place, and the finish listener is not called.
        timer.cancel()
        textView.isEnabled = true
    }

    fun setStartListener(listener: () -> Unit) {
        startListener = listener
    }

    fun setFinishListener(listener: () -> Unit) {
        finishListener = listener
    }
}
