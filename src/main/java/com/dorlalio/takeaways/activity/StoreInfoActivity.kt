/*
 * Shows a store's details and reviews as two swipeable tabs. start packs the shop id and the
 * ShopDetail into the Intent. initData copies both into one Bundle and hands that same Bundle to a
 * ShopDetailsFragment and a ShopEvaluationV3Fragment. It then binds them, in that order, to the
 * ViewPager through CouponsViewPagerAdapter, whose titles array pairs with the fragments by index.
 * The activity registers itself as the tab listener, but its three tab callbacks do nothing.
 */
package com.dorlalio.takeaways.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorlalio.common.model.ShopDetail
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.adapter.CouponsViewPagerAdapter
import com.dorlalio.takeaways.fragment.ShopDetailsFragment
import com.dorlalio.takeaways.fragment.ShopEvaluationV3Fragment
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_store_info.*

class StoreInfoActivity : SwipeBaseActivity(), TabLayout.OnTabSelectedListener {

    // The order of this list decides the tab order and must match the titles array in initData.
    private val fragments: ArrayList<Fragment> = ArrayList()
    private var shopEvaluationFragment: ShopEvaluationV3Fragment? = null

    companion object {
        /**
         * Key used both for the Intent extra and for the Bundle passed to the fragments.
         */
        const val shopData = "shopDetails"

        @JvmStatic
        fun start(context: Context, stopId: String, shopDetails: ShopDetail) {
            val intent = Intent(context, StoreInfoActivity::class.java)
            intent.putExtra("shopId", stopId)
            intent.putExtra(shopData, shopDetails)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_store_info)
        setTooBarStyle(toolbar)
        tvClose.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        toolbar_tab.addOnTabSelectedListener(this)
        val bundle = Bundle()
        // The shop id reaches the fragments under the key "TYPE", not "shopId". If the extra is
        // missing, null is stored.
        bundle.putString("TYPE", intent.getStringExtra("shopId"))
        val shopInfo = intent.getSerializableExtra(shopData)
        // Both fragments get this one Bundle instance, so they receive the same id and shop
        // details.
        bundle.putSerializable(shopData, shopInfo)
        shopEvaluationFragment = ShopEvaluationV3Fragment()
        shopEvaluationFragment!!.arguments = bundle
        val titles = arrayOf(getString(R.string.商家2), getString(R.string.评价2))
        val shopDetailsFragment = ShopDetailsFragment()
        shopDetailsFragment.arguments = bundle
        fragments.add(shopDetailsFragment)
        fragments.add(shopEvaluationFragment!!)
        viewPager.adapter = CouponsViewPagerAdapter(supportFragmentManager, fragments, titles)
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the two titles
        // above become the tab labels.
        toolbar_tab.setupWithViewPager(viewPager)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }
}
