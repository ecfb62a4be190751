/*
 * Lets the user pick an order to attach to an IM chat and returns it to the caller as the activity
 * result. start() copies a string map into a bundle under "intent_action_params". initLogic reads
 * and strips "client_type" from that bundle, builds the tab fragments for that role, and then
 * wires up ViewPager2 and TabLayout. A chosen order comes back through selectOrderComplete, which
 * sets the result and finishes.
 */
package com.dorlalio.takeaways.module.im.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ActivityImSelectOrderBinding
import com.dorlalio.takeaways.module.charges.fragment.ChargesListFragment
import com.dorlalio.takeaways.module.cityexpress.order.CityExpressOrderListFragment
import com.dorlalio.takeaways.module.im.IMContract
import com.dorlalio.takeaways.module.im.IMPresenter
import com.dorlalio.takeaways.module.order.list.OrderListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 选择订单
 */
class IMSelectOrderActivity : DorlaLioActivity<IMContract.Presenter, ActivityImSelectOrderBinding>(),
    IMContract.IMView {
    /**
     * Parallel to titleList, so index i in each describes the same tab. Both must be filled before
     * initViewPager2 reads their sizes.
     */
    val fragmentList by lazy {
        mutableListOf<Fragment>()
    }
    val titleList by lazy {
        mutableListOf<String>()
    }

    /**
     * Holds the bundle built by start() and is null when the activity is launched without it. The
     * same bundle is handed to the child fragments.
     */
    private val params: Bundle? by lazy {
        intent.getBundleExtra("intent_action_params")
    }

    // 消息接收角色:CLIENT 用户; STORE 商家; RIDER 骑手;
    private var clientType: String? = "CLIENT"
    override fun createPresenter() = IMPresenter(this)
    override fun createViewBinding() = ActivityImSelectOrderBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.im_chat_menu_choose_order)
        // getString gives null when params or the key is missing, and null then falls into the
        // three-tab branch of initFragments. The key is removed before the fragments receive
        // params, so they see only the remaining entries.
        clientType = params?.getString("client_type")
        params?.remove("client_type")
        // Must run before initViewPager2, because the adapter, offscreenPageLimit and the tab
        // titles all read these lists.
        initFragments()
        initViewPager2()
    }

    override fun initData() {
        viewBinding?.imSelectOrderVp?.currentItem = 0
    }

    override fun onResume() {
        super.onResume()
    }

    private var mFirst = true
    /**
     * Works only on the first page selection. If the current page's fragment is an
     * OrderListFragment, this calls its onSelect, and later selections return at once.
     */
    private fun refreshTakeawayOrder() {
        if (!mFirst) {
            return
        }
        mFirst = false
        viewBinding?.imSelectOrderVp?.let { viewPager ->
            val currentItem = viewPager.currentItem
            val fragment = fragmentList[currentItem]
            if (fragment is OrderListFragment) {
                fragment.onSelect()
            }
        }
    }

    /**
     * 初始化子视图
     */
    private fun initFragments() {
        // The delivery tab is always first. STORE gets 1 tab, RIDER gets 2 (adding express), and
        // any other value gets 3 (adding express and charges).
        titleList.clear()
        var title1 = getString(R.string.delivery_order)
        titleList.add(title1)
        fragmentList.add(OrderListFragment.build(OrderListFragment.FROM_IM_SELECT, params))
        if (clientType != "STORE") {
            if (clientType == "RIDER") {
                var title2 = getString(R.string.express_order3)
                titleList.add(title2)
                fragmentList.add(CityExpressOrderListFragment.getInstance("9", params))
            } else {
                var title2 = getString(R.string.express_order3)
                titleList.add(title2)
                fragmentList.add(CityExpressOrderListFragment.getInstance("9", params))
                var title3 = getString(R.string.charges)
                titleList.add(title3)
                fragmentList.add(ChargesListFragment.build(2))
            }
        }
    }

    /**
     * With a non-null order_no, this returns RESULT_OK with the number and platform type, and the
     * return skips the trailing finish. Otherwise the activity finishes without setting a result,
     * so the caller receives Android's default RESULT_CANCELED.
     */
    fun selectOrderComplete(orderInfoBean: OrderInfoBean?, platformType: String) {
        orderInfoBean?.order_no?.let { orderNo ->
            Intent().apply {
                putExtra("im_order_no", orderNo)
                putExtra("im_order_type", platformType)
            }.let {
                setResult(RESULT_OK, it)
                finish()
                return
            }
        }
        finish()
    }

    /**
     * 初始化ViewPager2
     */
    private fun initViewPager2() {
        viewBinding?.imSelectOrderVp?.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = object :
                FragmentStateAdapter(this@IMSelectOrderActivity) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
            // Keeps every page alive, so switching tabs does not recreate fragments. For example,
            // the limit is 3 for a client.
            offscreenPageLimit = fragmentList.size
            var tabLayoutMediator: TabLayoutMediator? = null
            // Gives each tab a fresh custom view carrying the title at its position. The colour is
            // set here, and size and weight are applied later in the page callback.
            tabLayoutMediator = TabLayoutMediator(viewBinding!!.imSelectOrderTabLayout, this, true) { tab: TabLayout.Tab, position: Int ->
                tab.customView = getTabView()
                tab.customView?.run {
                    findViewById<TextView>(R.id.tvTabName)?.run {
                        text = titleList[position]
                        setTextColor(
                            ContextCompat.getColor(
                                this@IMSelectOrderActivity,
                                R.color.im_black_85_typeface
                            )
                        )
                    }
                }
            }
            tabLayoutMediator.attach()
            // On every selection, the tab at the chosen position is marked selected and styled
            // 22dp bold. All other tabs become 16dp normal. For example, selecting position 1 of 3
            // enlarges only the middle tab.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    refreshTakeawayOrder()
                    viewBinding?.apply {
                        imSelectOrderTabLayout?.let {
                            for (index in 0 until it.tabCount) {
                                it.getTabAt(index)?.run {
                                    customView?.run {
                                        isSelected = position == index
                                        val tv = findViewById<TextView>(R.id.tvTabName)
                                        if (tv != null) {
                                            tv.isSelected = position == index
                                            tv?.setTextSize(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                if (position == index) 22f else 16f
                                            )
                                            tv?.typeface = Typeface.defaultFromStyle(
                                                if (tv.isSelected) Typeface.BOLD else Typeface.NORMAL
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Inflated without a parent, and TabLayout attaches it as the tab's custom view.
     */
    private fun getTabView(): View {
        val layoutInflater = LayoutInflater.from(this)
        return layoutInflater.inflate(R.layout.common_tab_item_48, null)
    }

    companion object {
        /**
         * Copies each map entry as a string extra, and a null map gives an empty bundle. The
         * result comes back to the calling activity tagged with requestCode.
         */
        fun start(activity: Activity, map: Map<String, String>?, requestCode: Int) {
            val intent = Intent(activity, IMSelectOrderActivity::class.java)
            Bundle().apply {
                map?.let { dataMap ->
                    dataMap.keys.forEach {
                        putString(it, dataMap.get(it))
                    }
                }
            }.let {
                intent.putExtra("intent_action_params", it)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
