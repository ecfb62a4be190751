/*
 * Activity hosting two welfare pages in a ViewPager2 under a tab strip. initData wires the toolbar
 * back button and hands the fixed pages list to the pager adapter. It then builds each tab from
 * common_tab_item, with its title from welfare_tab, and jumps to the page named by the "data"
 * extra. The two WalletView callbacks are empty here; the page fragments show the lists.
 */
package com.dorlalio.takeaways.module.walletandwelfare.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ActivityWalletDetailEnBinding
import com.dorlalio.takeaways.module.common.viewpager.ViewPagerAdapter
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.module.walletandwelfare.welfare.WelfareFragment
import com.dorlalio.takeaways.module.walletandwelfare.welfare.WelfareItemFragment
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 红包与优惠券：两个标签页（welfare_tab），index 选择打开时的一页（0 红包，1 优惠券）。
 */
class WalletTabEnActivity : DorlaLioActivity<WalletContract.Presenter, ActivityWalletDetailEnBinding>(),
    WalletContract.WalletView {

    companion object {
        @JvmStatic
        fun start(context: Context, index: Int = 0) {
            // The page index travels in the "data" extra, which initData reads back.
            context.startActivity(Intent(context, WalletTabEnActivity::class.java).putExtra("data", index))
        }
    }

    private val pages: List<Fragment> = listOf(
        WelfareItemFragment.newInstance(WelfareFragment.TYPE_RED_PACKET),
        WelfareItemFragment.newInstance(WelfareFragment.TYPE_COUPON)
    )

    override fun createPresenter(): WalletContract.Presenter = WalletPresenter(this)

    override fun createViewBinding(): ActivityWalletDetailEnBinding = ActivityWalletDetailEnBinding.inflate(layoutInflater)

    /**
     * offscreenPageLimit equals the page count (2), so neither page is torn down when the user
     * switches tabs.
     */
    override fun initData() {
        get().include.baseToolbar.setNavigationOnClickListener { back() }
        get().viewPager2.adapter = ViewPagerAdapter(this, pages)
        get().viewPager2.offscreenPageLimit = pages.size
        val titles = resources.getStringArray(R.array.welfare_tab)
        // The true argument re-runs the tab setup whenever the adapter's data changes. Titles are
        // indexed by position, so welfare_tab must list its entries in the same order as pages.
        TabLayoutMediator(get().include.tabLayout, get().viewPager2, true) { tab, position ->
            tab.customView = LayoutInflater.from(this).inflate(R.layout.common_tab_item, null)
            tab.customView?.findViewById<TextView>(R.id.tvTabName)?.text = titles[position]
        }.attach()
        val index = intent.getIntExtra("data", 0)
        // An index outside 0..1 is ignored, so for example 5 leaves the pager on its first page;
        // false switches pages without the scroll animation.
        if (index in pages.indices) get().viewPager2.setCurrentItem(index, false)
    }

    override fun setCouponsList(mutableList: List<Coupons>) {}

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {}
}
