/*
 * Shows the confirmation page after a feedback or complaint is sent. start passes the type as an
 * Intent extra, and initLogic reads it to choose the title, image and message. Only the default
 * feedback type gets the feedback version; any other value gets the complaint version. The page
 * also offers a contact-service button and closes when blackLayout is tapped.
 */
package com.dorlalio.takeaways.module.feedback

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.databinding.ActivityFeefbackSuccessBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpContract
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpPresenter
import com.dorlalio.takeaways.utils.visible

/**
 * 反馈 / 投诉提交成功页。type 同 FeedBackContract：1 投诉商家，2 投诉骑手，3 普通反馈。
 */
class FeedBackSuccessActivity : DorlaLioActivity<DefaultMvpPresenter, ActivityFeefbackSuccessBinding>(),
    DefaultMvpContract.DefaultBaseView {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            // The extra key must match the "type" key read by the type property.
            context.startActivity(Intent(context, FeedBackSuccessActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }

    /**
     * The extra is read lazily on first use in initLogic. A missing extra falls back to the
     * default feedback type, so the page then shows feedback wording.
     */
    private val type by lazy { intent.getIntExtra("type", FeedBackContract.FEEDBACK_TYPE_DEFAULT) }

    /**
     * Uses the shared default presenter, since this page makes no requests of its own.
     */
    override fun createPresenter() = DefaultMvpPresenter(this)

    override fun createViewBinding() = ActivityFeefbackSuccessBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        // Every value other than the default, including unknown ones, shows the complaint title,
        // image and message.
        val isFeedback = type == FeedBackContract.FEEDBACK_TYPE_DEFAULT
        setTitleValue(if (isFeedback) R.string.feed_back_title else R.string.complaint_title)
        visible(get().ivFeed, isFeedback)
        visible(get().ivComplain, !isFeedback)
        get().tvContent.setText(if (isFeedback) R.string.feed_back_success_tips else R.string.complaint_success_tips)
        get().contactService.setOnClickListener { BusinessHelper.contactService(this) }
        get().blackLayout.setOnClickListener { finish() }
    }
}
