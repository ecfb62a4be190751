/*
 * Hosts a tabbed screen of three WelfareFragment pages for either red packets or coupons, chosen
 * by an integer extra. start puts that extra under "type". initLogic uses it to set the screen
 * title, build pages with statuses 1..3, and show the exchange entry only for red packets.
 * initViewPage then binds the pages to the ViewPager2 and TabLayout and keeps the selected tab's
 * label bold.
 */
package com.dorlalio.takeaways.module.walletandwelfare.welfare

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ActivityWelfareTabBinding
import com.dorlalio.takeaways.module.common.viewpager.ViewPagerAdapter
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.module.walletandwelfare.exchange.ExChangeActivity
import com.dorlalio.takeaways.utils.visible
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 *
描述：　优惠券／红包
 *
 */
class WelfareTabActivity :
    DorlaLioActivity<WalletContract.Presenter, ActivityWelfareTabBinding>(),
    WalletContract.WalletView {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int = 0) {
            val starter = Intent(context, WelfareTabActivity::class.java)
            starter.putExtra("type", type)
            context.startActivity(starter)
        }
    }

    /**
     * Read from the intent on every access; it is 0 when the extra is missing.
     */
    val type: Int
        get() = intent.getIntExtra("type", 0)

    private val fragmentList = mutableListOf<Fragment>()

    override fun initLogic() {
        super.initLogic()
        // type indexes welfare_tab directly, so it must be a valid position in that array; for
        // example, 0 picks the first entry.
        setTitleValue(resources.getStringArray(R.array.welfare_tab)[type])
        setTitleBold(true)

        // 0 maps to the "redBack" pages and anything else to "coupon". Both branches add statuses
        // 1, 2, 3 in that order, so tab 0 shows status 1.
        if (type == 0) {
            for (status in 1..3) {
                fragmentList.add(
                    WelfareFragment.newInstance(
                        "redBack",
                        status
                    )
                )
            }
        } else {
            for (status in 1..3) {
                fragmentList.add(
                    WelfareFragment.newInstance(
                        "coupon",
                        status
                    )
                )
            }
        }
        // Must run after fragmentList is filled, because the adapter and offscreenPageLimit read
        // it at this point.
        initViewPage()

        get().exchangeLayout.visible(type == 0)
        get().exchangeLayout?.setOnClickListener {
            ExChangeActivity.start(this)
        }
    }

    private fun initViewPage() {
        //设置viewPager,保持所有fragment
        get().viewPager2.adapter = ViewPagerAdapter(this, fragmentList)
        get().viewPager2.offscreenPageLimit = fragmentList.size
        // Each tab gets its own custom view, titled from welfare_status by position; that array
        // needs at least three entries. Only position 0 starts bold, to match the first selected
        // page.
        TabLayoutMediator(get().tabLayout, get().viewPager2, true) { tab, position ->
            tab.customView = tabView
            val textView = tab.customView?.findViewById<TextView>(R.id.tvTabName) as TextView
            textView.text = titleArray[position]
            textView.paint.isFakeBoldText = position == 0
        }.apply {
            attach()
        }

        get().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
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

    /**
     * The cast needs a custom view holding tvTabName, which the mediator gives every tab when it
     * attaches, before this listener is added.
     */
    private fun setTabBold(tab: TabLayout.Tab?, bold: Boolean) {
        val textView = tab?.customView?.findViewById<TextView>(R.id.tvTabName) as TextView
        textView.paint.isFakeBoldText = bold
    }

    /**
     * Inflated with a null parent on every read, so each tab receives a separate view instance.
     */
    private val tabView get() = LayoutInflater.from(this).inflate(R.layout.common_tab_item_14, null)
    /**
     * Unlike the fragment, this screen has no history variant: titles always come from
     * welfare_status, matching statuses 1..3.
     */
    private val titleArray
        get() = resources.getStringArray(R.array.welfare_status)

    override fun createPresenter(): WalletContract.Presenter {
        return WalletPresenter(this)
    }

    override fun createViewBinding(): ActivityWelfareTabBinding {
        return ActivityWelfareTabBinding.inflate(layoutInflater)
    }

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {
    }

    override fun setCouponsList(mutableList: List<Coupons>) {
    }
}
