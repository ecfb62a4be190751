/*
 * Hosts a wallet screen whose banner pager switches the content area between a recharge section on
 * page 0 and an integral section on every other page. initData loads balance info into the banner
 * and stores is_allow_recharge in haveAllow. showOrHideWallet uses haveAllow to choose, for the
 * recharge section, either the recharge fragment with its confirm bar or a placeholder fragment.
 * Each fragment is created lazily, added to flContainer the first time it is shown, and only shown
 * or hidden after that.
 */
package com.dorlalio.takeaways.module.walletandwelfare.activity

import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.databinding.ActivityWalletEnBinding
import com.dorlalio.takeaways.module.balance_recharge.BalanceRechargeFragment
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.module.walletandwelfare.wallet.WalletFragment
import com.dorlalio.takeaways.utils.getIntValue
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class WalletEnActivity : DorlaLioActivity<WalletContract.Presenter, ActivityWalletEnBinding>(),
    WalletContract.WalletView {

    /**
     * This is copied from is_allow_recharge, and only the value 1 selects the recharge fragment
     * and its confirm bar.
     */
    var haveAllow: Int = 0

    val integralFragment: WalletFragment by lazy {
        WalletFragment.newInstance("integral", true)
    }
    val balanceRechargeFragment: BalanceRechargeFragment by lazy {
        // The fragment is built on first access and receives 1 and the "from" extra of the
        // starting intent.
        BalanceRechargeFragment.newInstance(1, intent.getIntValue("from"))
    }
    val emptyFragment: IntegralFragment by lazy {
        IntegralFragment()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, from: Int? = null, index: Int? = null) {
            val intent = Intent(context, WalletEnActivity::class.java)
            // Extras are written only for non-null arguments, so a caller that omits from leaves
            // the "from" key absent.
            from?.let {
                intent.putExtra("from", it)
            }
            index?.let {
                intent.putExtra("data", it)
            }
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): WalletContract.Presenter = WalletPresenter(this)

    override fun createViewBinding(): ActivityWalletEnBinding =
        ActivityWalletEnBinding.inflate(layoutInflater)

    override fun initData() {
        setTitleValue(toResString(R.string.mine_title_my_back))
        setRightView(R.string.wallet_title_detail) {
            BalanceEnActivity.start(this)
        }
        presenter.getBalanceInfo {
            it?.let {
                viewBinding?.walletBannerView?.initData(it)
                // The sections already on screen are not rebuilt here; showOrHideWallet reads the
                // new value on its next call, such as the next page selection.
                haveAllow = it.is_allow_recharge
            }
        }
        // This call runs with whatever haveAllow holds at this moment, which is 0 unless the
        // balance callback above has already completed.
        showOrHideWallet(true)
        viewBinding?.walletBannerView?.bind?.bannerView?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 shows the recharge section, and every other position shows the integral
                // section.
                showOrHideWallet(position == 0)
            }
        })
        viewBinding?.balanceRechargeConfirm?.setOnClickListener {
            // The shared confirm button is forwarded to the recharge fragment, which is created at
            // this point if it has not been accessed yet.
            balanceRechargeFragment.confirm()
        }
    }

    fun updateUserPoint(dataList: BalanceBean) {
        viewBinding?.walletBannerView?.updateData(dataList)
    }

    private fun showOrHideWallet(show: Boolean) {
        // Three separate transactions are used, each committed with commitAllowingStateLoss, so a
        // call made after state saving does not throw, though the change may be lost on restore.
        val walletFragmentTransaction = supportFragmentManager.beginTransaction()
        get().tvChangeTitle?.setText(
            if (show) toResString(R.string.recharge) else resources.getStringArray(R.array.wallet_tab)[1]
        )

        if (haveAllow == 1) {
            if (show) {
                if (balanceRechargeFragment.isAdded)
                    walletFragmentTransaction.show(balanceRechargeFragment)
                        .commitAllowingStateLoss()
                else
                    walletFragmentTransaction.add(R.id.flContainer, balanceRechargeFragment)
                        .show(balanceRechargeFragment)
                        .commitAllowingStateLoss()
            } else walletFragmentTransaction.hide(balanceRechargeFragment)
                .commitAllowingStateLoss()
            // When recharge is allowed, the placeholder is hidden if it was added earlier.
            val empty = supportFragmentManager.beginTransaction()
            if (emptyFragment.isAdded)
                empty.hide(emptyFragment).commitAllowingStateLoss()

        } else {
            if (show) {
                if (emptyFragment.isAdded)
                    walletFragmentTransaction.show(emptyFragment).commitAllowingStateLoss()
                else
                    walletFragmentTransaction.add(R.id.flContainer, emptyFragment)
                        .show(emptyFragment)
                        .commitAllowingStateLoss()
            } else walletFragmentTransaction.hide(emptyFragment).commitAllowingStateLoss()
        }
        // Example: page 0 with haveAllow 1 shows the confirm bar, while page 0 with haveAllow 0,
        // or any other page, hides it.
        viewBinding?.rechargeConfirmLayout?.visible(show && haveAllow == 1)

        val integralTransaction = supportFragmentManager.beginTransaction()
        // Example: page 2 gives show false, so the title becomes the second wallet_tab entry and
        // the integral fragment is added or shown while the recharge section is hidden.
        if (!show) {
            if (integralFragment.isAdded) integralTransaction.show(integralFragment)
                .commitAllowingStateLoss() else integralTransaction.add(
                R.id.flContainer, integralFragment
            )
                .show(integralFragment).commitAllowingStateLoss()
        } else integralTransaction.hide(integralFragment).commitAllowingStateLoss()
    }

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {}

    override fun setCouponsList(mutableList: List<Coupons>) {}

}
