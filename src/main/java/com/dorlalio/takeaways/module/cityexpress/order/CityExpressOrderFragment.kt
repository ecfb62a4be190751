/*
 * Hosts the city express order list in a ViewPager2 with tabs and creates the order presenter that
 * getOrderPresenter hands out. The pager adapter counts pages in fragmentList and returns them
 * from it, and TabLayoutMediator names each tab from titleList at the same position.
 */
package com.dorlalio.takeaways.module.cityexpress.order

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.databinding.FragmentCityExpressOrderBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 同城速送-我的订单（CityExpressActivity 的订单选项卡）：全部订单一页。
 * 行上的操作按钮从宿主 Activity 的当前 Fragment 取订单 presenter，所以本页实现 CityExpressOrderContract.View。
 */
class CityExpressOrderFragment : DorlaLioFragment<CityExpressOrderContract.Presenter, FragmentCityExpressOrderBinding>(),
    CityExpressOrderContract.View {

    /**
     * titleList and fragmentList must keep the same length and order, since a page and its tab are
     * matched only by index.
     */
    private val titleList by lazy { listOf(getString(R.string.all)) }
    private val fragmentList: List<Fragment> by lazy { listOf(CityExpressOrderListFragment.getInstance(null, null)) }

    override fun createPresenter(): CityExpressOrderContract.Presenter = CityExpressOrderPresenter(this)

    override fun getOrderPresenter(): CityExpressOrderContract.Presenter = presenter

    override fun createViewBinding() = FragmentCityExpressOrderBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        get().viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size

            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        // The mediator is attached after the adapter is set, because TabLayoutMediator.attach
        // fails on a ViewPager2 that has no adapter.
        TabLayoutMediator(get().tabLayout, get().viewPager) { tab, position ->
            tab.text = titleList[position]
        }.attach()
    }
}
