/*
 * Shows balance records by placing one balance-type WalletFragment in content_container and
 * handing it the date range that the filter screen returns through onActivityResult.
 */
package com.dorlalio.takeaways.module.walletandwelfare.activity

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ActivityBalanceEnBinding
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.module.walletandwelfare.wallet.WalletFragment
import java.util.Date

/**
 * 余额明细（英文版钱包的右上角入口）：在 contentContainer 中放一个余额类型的 WalletFragment，
 * 筛选日期由 onActivityResult 交给它，与 WalletAndWelfareActivity 相同。
 */
class BalanceEnActivity : DorlaLioActivity<WalletContract.Presenter, ActivityBalanceEnBinding>(),
    WalletContract.WalletView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BalanceEnActivity::class.java))
        }
    }

    /**
     * Made together with the activity, so the instance added in initData is the same one that
     * later receives the dates.
     */
    val wallet = WalletFragment.newInstance(WalletFragment.type_balance)

    override fun createPresenter(): WalletContract.Presenter = WalletPresenter(this)

    override fun createViewBinding(): ActivityBalanceEnBinding = ActivityBalanceEnBinding.inflate(layoutInflater)

    override fun initData() {
        setTitleValue(R.string.wallet_title_detail)
        // commitNow attaches the fragment at once, and allowing state loss avoids an exception
        // when the state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_container, wallet).commitNowAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the filter's request code with a "DATE" extra is handled; the result code is not
        // checked.
        if (requestCode == WalletFragment.requestCode_filtrate && data != null && data.hasExtra("DATE")) {
            // Index 0 is the start and index 1 the end; both are passed on as epoch milliseconds.
            val dates = data.getSerializableExtra("DATE") as Array<Date>
            wallet.setFiltrateData(dates[0].time, dates[1].time)
        }
    }

    /**
     * The presenter's coupon and red packet callbacks have nothing to show on this screen.
     */
    override fun setCouponsList(mutableList: List<Coupons>) {}

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {}
}
