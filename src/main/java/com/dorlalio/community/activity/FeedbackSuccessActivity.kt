/*
 * Screen shown after feedback is sent; the toolbar back and the back text both just finish it. The
 * customer-service entry starts the chat intent from MqServiceBuilder, or shows the 未登录 string as
 * a toast when no intent is returned.
 */
package com.dorlalio.community.activity

import com.dorlalio.common.utils.MqServiceBuilder
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.SwipeBaseActivity
import kotlinx.android.synthetic.main.activity_feedback_success.*

//意见反馈成功
class FeedbackSuccessActivity : SwipeBaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_feedback_success)
        setTooBarStyle(toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        tvFeedBackSuccessBack.setOnClickListener {
            finish()
        }
        tvKeFu.setOnClickListener {
            startKefuChat()
        }
    }

    private fun startKefuChat() {
        val qqIntent = MqServiceBuilder.getMqIntent(
            context, "", null
        )
        if (qqIntent != null)
            context.startActivity(qqIntent)
        else
            ToastUtil.show(R.string.未登录)
    }

    override fun initData() {

    }
}
