/*
 * Shows the used, expired and invalid history of either red packets or coupons by placing one
 * WelfareItemFragment in history mode in content_container. The start extra "data" picks which of
 * the two.
 */
package com.dorlalio.takeaways.module.walletandwelfare.activity

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ActivityRedHistoryBinding
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.module.walletandwelfare.welfare.WelfareFragment
import com.dorlalio.takeaways.module.walletandwelfare.welfare.WelfareItemFragment

/**
 * 红包或优惠券的历史记录：已用、过期、失效三页（WelfareItemFragment 的历史模式）。
 */
class RedHistoryActivity : DorlaLioActivity<WalletContract.Presenter, ActivityRedHistoryBinding>(),
    WalletContract.WalletView {

    companion object {
        @JvmStatic
        fun start(context: Context, isCoup: Boolean) {
            // true opens the coupon history and false the red packet history.
            context.startActivity(Intent(context, RedHistoryActivity::class.java).putExtra("data", isCoup))
        }
    }

    override fun createPresenter(): WalletContract.Presenter = WalletPresenter(this)

    override fun createViewBinding(): ActivityRedHistoryBinding = ActivityRedHistoryBinding.inflate(layoutInflater)

    override fun initData() {
        // A missing extra reads as false, so the page falls back to red packets.
        val isCoup = intent.getBooleanExtra("data", false)
        // The title is entry 1 of welfare_tab for coupons and entry 0 for red packets, the same
        // choice the type below makes.
        setTitleValue(resources.getStringArray(R.array.welfare_tab)[if (isCoup) 1 else 0])
        val type = if (isCoup) WelfareFragment.TYPE_COUPON else WelfareFragment.TYPE_RED_PACKET
        // The second argument true puts the fragment in its history mode.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_container, WelfareItemFragment.newInstance(type, true))
            .commitNowAllowingStateLoss()
    }

    /**
     * These wallet callbacks have no use on this page.
     */
    override fun setCouponsList(mutableList: List<Coupons>) {}

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {}
}
