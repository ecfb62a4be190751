/*
 * Builds a tab strip of ticket order lists, one OrderTicketsCommonListFragment per entry of tabs,
 * paged by a ViewPager2. The tabs list is the only source for both the tab titles and each list's
 * status filter, so its order sets the tab order. The first entry has a null status, which leaves
 * the status out of that list's arguments.
 */
package com.dorlalio.takeaways.module.tickets.order

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.databinding.FragmentTicketsOrderBinding
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpContract
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpPresenter
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The order tab of the tickets home: one order list per status (all, to pay, travel, completed,
 * cancelled).
 */
class TicketsOrderFragment : DorlaLioFragment<DefaultMvpContract.DefaultBasePresenter, FragmentTicketsOrderBinding>(),
    DefaultMvpContract.DefaultBaseView {

    /**
     * Each pair holds a title string resource and the status passed to that list.
     */
    private val tabs = listOf(
        R.string.all to null,
        R.string.order_status_wait_pay to DorlaLioConstant.TICKETS_ORDER_PENDING,
        R.string.tickets_status_departure to DorlaLioConstant.TICKETS_ORDER_PAID,
        R.string.order_status_completed to DorlaLioConstant.TICKETS_ORDER_COMPLETED,
        R.string.order_status_cancelled to DorlaLioConstant.TICKETS_ORDER_CANCELLED
    )

    override fun createPresenter(): DefaultMvpContract.DefaultBasePresenter = DefaultMvpPresenter(this)

    override fun createViewBinding() = FragmentTicketsOrderBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        // All five list fragments are built here in advance, and createFragment returns them by
        // position instead of making new ones.
        val fragments: List<Fragment> = tabs.map {
            OrderTicketsCommonListFragment.Builder().setStatus(it.second).build()
        }
        get().orderListVpContent.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        TabLayoutMediator(get().orderListTabsLayout, get().orderListVpContent) { tab, position ->
            tab.setText(tabs[position].first)
        }.attach()
    }
}
