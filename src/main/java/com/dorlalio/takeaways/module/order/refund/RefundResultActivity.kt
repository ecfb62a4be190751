/*
 * Confirmation screen shown after a refund or after-sales request is sent. start passes the store
 * phone under "mobile", which is read lazily. initLogic fills the fixed texts and wires three
 * buttons: call the store, call customer service, or go back to the main screen.
 */
package com.dorlalio.takeaways.module.order.refund

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.databinding.ActivityOrderRefundResultBinding
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpContract
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpPresenter
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.MainHelper
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.visible

/**
 * 退款 / 售后申请已提交：提示等待处理，可联系商家、联系客服或回首页。
 */
class RefundResultActivity : DorlaLioActivity<DefaultMvpPresenter, ActivityOrderRefundResultBinding>(),
    DefaultMvpContract.DefaultBaseView {

    companion object {
        fun start(context: Context, storeMobile: String?) {
            context.startActivity(Intent(context, RefundResultActivity::class.java).apply {
                putExtra("mobile", storeMobile)
            })
        }
    }

    private val storeMobile by lazy { intent.getStringExtra("mobile") }

    override fun createPresenter() = DefaultMvpPresenter(this)

    override fun createViewBinding() = ActivityOrderRefundResultBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.apply_refund)
        get().tvTitle.setText(R.string.refund_result_title)
        get().tvTips.setText(R.string.refund_result_tips)
        visible(get().hScrollView, false)
        // The contact-store button's visibility follows whether a store phone was passed; null and
        // empty both count as none.
        visible(get().tvContactStore, !storeMobile.isNullOrEmpty())
        get().tvContactStore.setOnClickListener { DorlaLioUtils.callPhone(this, storeMobile) }
        get().tvContactService.setOnClickListener { BusinessHelper.contactServicePhone(this) }
        get().tvBackHome.setOnClickListener {
            MainActivity.start(this, MainHelper.getDefaultTabId())
            // Finishing after starting MainActivity drops this result screen, so Back from the
            // main screen does not return here.
            finish()
        }
    }
}
