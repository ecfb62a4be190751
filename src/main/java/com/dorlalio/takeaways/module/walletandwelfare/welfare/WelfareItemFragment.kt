/*
 * Shows one welfare category as a tab strip over a ViewPager2 of WelfareFragment pages, one page
 * per status. newInstance stores the category and a history flag in the arguments. initLogic reads
 * them back to choose the status range, fills fragmentList, then initViewPage wires up the
 * adapter, the tab mediator and a listener that bolds the selected tab. The exchange entry is
 * shown only for the "redBack" category.
 */
package com.dorlalio.takeaways.module.walletandwelfare.welfare

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.FragmentItemWelfareBinding
import com.dorlalio.takeaways.module.common.viewpager.ViewPagerAdapter
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.module.walletandwelfare.exchange.ExChangeActivity
import com.dorlalio.takeaways.utils.visible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class WelfareItemFragment :
    DorlaLioFragment<WalletContract.Presenter, FragmentItemWelfareBinding>(),
    WalletContract.WalletView {

    companion object {
        /**
         * isHistory is stored under the key "data", which hasHistory reads back; type is passed
         * straight to every WelfareFragment page.
         */
        fun newInstance(type: String, isHistory: Boolean = false) =
            WelfareItemFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putBoolean("data", isHistory)
                }
            }
    }

    /**
     * Falls back to "coupon" when there are no arguments or no "type" key, so a fragment built
     * without newInstance shows coupon pages.
     */
    private val type: String
        get() = arguments?.getString("type") ?: "coupon"

    /**
     * False when there are no arguments or the "data" flag was never set.
     */
    private fun hasHistory(): Boolean {
        arguments?.let {
            return it.getBoolean("data", false)
        }
        return false
    }

    /**
     * Filled in initLogic; its order sets the page order, and its size sets offscreenPageLimit and
     * the tab count.
     */
    private val fragmentList = mutableListOf<Fragment>()

    override fun initLogic() {
        super.initLogic()
        // History pages use statuses 4..6 and current ones 1..3; e.g. newInstance("redBack", true)
        // yields pages with status 4, 5, 6, so tab position p shows status first + p.
        val data = if (hasHistory()) 4..6 else 1..3
        for (status in data) {
            fragmentList.add(
                WelfareFragment.newInstance(
                    type,
                    status
                )
            )
        }
        // Must run after the loop, because the adapter and offscreen limit are taken from
        // fragmentList as it stands here.
        initViewPage()

        get().exchangeLayout.visible(type == "redBack")
        get().exchangeLayout?.setOnClickListener {
            ExChangeActivity.start(requireContext())
        }
    }

    private fun initViewPage() {
        //设置viewPager,保持所有fragment
        get().viewPager2.adapter = ViewPagerAdapter(this, fragmentList)
        get().viewPager2.offscreenPageLimit = fragmentList.size
        // Each tab gets its own freshly inflated view from tabView. The title is taken from
        // titleArray by position, so the array needs at least as many entries as there are pages.
        // Only position 0 starts bold, matching the page shown first.
        TabLayoutMediator(get().tabLayout, get().viewPager2, true) { tab, position ->
            tab.customView = tabView
            val textView = tab.customView?.findViewById<TextView>(R.id.tvTabName) as TextView
            textView.text = titleArray[position]
            textView.paint.isFakeBoldText = position == 0
        }.apply {
            attach()
        }

        get().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selecting and unselecting a tab toggles fake bold on its tvTabName, so the bold
            // label follows the selection after the mediator's initial state.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabBold(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabBold(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun setTabBold(tab: TabLayout.Tab?, bold: Boolean) {
        val textView = tab?.customView?.findViewById<TextView>(R.id.tvTabName) as TextView
        textView.paint.isFakeBoldText = bold
    }

    private val tabView get() = LayoutInflater.from(requireContext()).inflate(R.layout.common_tab_item_14, null)
    /**
     * Chosen by the same history flag as the status range, so the titles line up with pages 4..6
     * or 1..3.
     */
    private val titleArray
        get() = if (hasHistory()) {
            resources.getStringArray(R.array.welfare_history)
        } else {
            resources.getStringArray(R.array.welfare_status)
        }

    override fun createPresenter(): WalletContract.Presenter {
        return WalletPresenter(this)
    }

    override fun createViewBinding(): FragmentItemWelfareBinding {
        return FragmentItemWelfareBinding.inflate(layoutInflater)
    }

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {
    }

    override fun setCouponsList(mutableList: List<Coupons>) {
    }
}
