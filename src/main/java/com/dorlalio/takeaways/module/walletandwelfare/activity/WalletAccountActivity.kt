/*
 * Shows the balance in one requested currency in a header and lists the balances in every other
 * currency below it. start passes the currency code in the "data" extra. initData reads that code
 * back, attaches a lazily built adapter to the list, and asks the presenter for all balances. It
 * then splits the result by whether each currency_code matches the requested code. The red-packet
 * and coupon callbacks of the shared wallet view do nothing here.
 */
package com.dorlalio.takeaways.module.walletandwelfare.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ActivityWalletAccountBinding
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.module.walletandwelfare.adapter.WalletAccountAdapter
import com.dorlalio.takeaways.utils.visible

/**
 * 多外币账户
 */
class WalletAccountActivity : DorlaLioActivity<WalletContract.Presenter, ActivityWalletAccountBinding>(),
    WalletContract.WalletView {

    companion object {
        @JvmStatic
        fun start(context: Context, currency: String) {
            // The code travels as the "data" string extra, which initData reads back under the
            // same key.
            val intent = Intent(context, WalletAccountActivity::class.java)
            intent.putExtra("data", currency)
            context.startActivity(intent)
        }
    }

    val walletAdapter: WalletAccountAdapter by lazy {
        WalletAccountAdapter(null)
    }

    override fun createPresenter(): WalletContract.Presenter = WalletPresenter(this)

    override fun createViewBinding(): ActivityWalletAccountBinding =
        ActivityWalletAccountBinding.inflate(layoutInflater)

    override fun initData() {
        setTitleValue(getString(R.string.title_wallet_account))
        // This is null when the activity was started without the extra, and the filters below then
        // compare each currency_code against null.
        val currency = intent.getStringExtra("data")
        viewBinding?.walletHeader?.setBalance(true)
        viewBinding?.walletHeader?.setTitleRechargeHide()
        get().recyclerView.apply {
            layoutManager = LinearLayoutManager(this@WalletAccountActivity)
            adapter = walletAdapter
        }
        presenter.getBalanceAllList {
            // A null or empty result leaves the header, the tip and the list as they were.
            if (!it.isNullOrEmpty()) {
                // The first balance whose currency_code equals the requested currency goes in the
                // header; without such an entry the header is left as it is.
                val list = it.filter { bean -> bean.currency_code == currency }
                list.firstOrNull()?.let { bean -> viewBinding?.walletHeader?.setBalanceAll(bean) }
                get().tvTips.visible(it.filter { bean -> bean.currency_code != currency }
                    .isNotEmpty())
                // Example: for balances coded A, B and C with requested currency B, B goes to the
                // header, A and C fill the list, and tvTips is shown.
                walletAdapter.setList(it.filter { bean -> bean.currency_code != currency })
            }
        }
    }

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {}

    override fun setCouponsList(mutableList: List<Coupons>) {
    }

}
