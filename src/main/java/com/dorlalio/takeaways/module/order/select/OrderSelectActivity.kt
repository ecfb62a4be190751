/*
 * Lets the user pick one order from a set of tabbed order lists and hands the choice back to the
 * launching screen as an activity result. One of the two start helpers launches it with a "from"
 * flag, an optional title and, on the IM path, a bundle of string parameters. initLogic reads
 * these extras, and initFragments uses "from" and the client type to build parallel lists of
 * fragments and tab titles. initViewPager2 then binds those lists to the pager and tab strip.
 * Child fragments finish the flow by calling a selectOrderComplete overload, which packs the
 * result extras and closes the screen.
 */
package com.dorlalio.takeaways.module.order.select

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
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpContract
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpPresenter
import com.dorlalio.takeaways.module.order.list.OrderListFragment
import com.dorlalio.takeaways.module.tickets.order.OrderTicketsCommonListFragment
import com.google.android.material.tabs.TabLayoutMediator

class OrderSelectActivity : DorlaLioActivity<DefaultMvpContract.DefaultBasePresenter, ActivityImSelectOrderBinding>(),
    DefaultMvpContract.DefaultBaseView {

    companion object {
        const val FROM_DEFAULT = 1
        const val FROM_IM = 2

        const val ORDER_TYPE_TAKEAWAY = 1
        const val ORDER_TYPE_EXPRESS = 2
        const val ORDER_TYPE_CHARGE = 3
        const val ORDER_TYPE_TICKETS = 4

        /**
         * Passing null for from leaves the extra out, so initLogic falls back to FROM_DEFAULT
         * anyway; a null title likewise falls back to the string resource.
         */
        fun start(activity: Activity, requestCode: Int, from: Int? = FROM_DEFAULT, title: String? = null) {
            val intent = Intent(activity, OrderSelectActivity::class.java).apply {
                if (from != null) {
                    putExtra("from", from)
                }
                if (title != null) {
                    putExtra("title", title)
                }
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * IM entry point: "from" is always FROM_IM, and each map entry is copied into a Bundle
         * stored under "intent_action_params"; a null map yields an empty bundle.
         */
        fun start(activity: Activity, map: Map<String, String>?, requestCode: Int) {
            val intent = Intent(activity, OrderSelectActivity::class.java)
            intent.putExtra("from", FROM_IM)

            val params = Bundle()
            map?.keys?.forEach { key -> params.putString(key, map[key]) }
            intent.putExtra("intent_action_params", params)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var from = FROM_DEFAULT
    /**
     * The initial "CLIENT" value is overwritten in initLogic by whatever the params bundle holds,
     * which is null when the key or the bundle is missing.
     */
    private var clientType : String? = "CLIENT"
    /**
     * Null when launched through the first start helper, because that helper never stores the
     * bundle.
     */
    private val params: Bundle? by lazy {
        intent.getBundleExtra("intent_action_params")
    }

    /**
     * Kept parallel with titleList: entry i is the page whose tab is labelled titleList[i].
     */
    val fragmentList: MutableList<Fragment> by lazy {
        mutableListOf()
    }

    val titleList: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    override fun createPresenter(): DefaultMvpContract.DefaultBasePresenter {
        return DefaultMvpPresenter(this)
    }

    override fun createViewBinding(): ActivityImSelectOrderBinding {
        return ActivityImSelectOrderBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        // A missing title and an empty title both fall back to the default resource.
        intent.getStringExtra("title").let {
            if (it.isNullOrEmpty()) {
                setTitleValue(R.string.im_chat_menu_choose_order)
            } else {
                setTitleValue(it)
            }
        }
        from = intent.getIntExtra("from", FROM_DEFAULT)
        // client_type is read and then removed before initFragments runs, so the branch choice
        // sees it but the bundle forwarded to the list fragments no longer carries it.
        clientType = params?.getString("client_type")
        params?.remove("client_type")
        initFragments()
        initViewPager2()
    }

    override fun initData() {
        viewBinding?.imSelectOrderVp?.setCurrentItem(0)
    }

    /**
     * The mFirst guard makes this act only on the first page selection, and only when that page is
     * an OrderListFragment.
     */
    private fun refreshTakeawayOrder() {
        if (mFirst) {
            mFirst = false
            val position = viewBinding?.imSelectOrderVp?.currentItem
            position?.let { pos ->
                val frag = fragmentList[pos]
                if (frag is OrderListFragment) {
                    frag.onSelect()
                }
            }
        }
    }

    private fun initFragments() {
        titleList.clear()
        if (from == FROM_IM) {
            // STORE gives one delivery tab; RIDER adds the express tab; ANDROID_GROUP adds express
            // only when has_store is "0". Any other value, including null, gives delivery, express
            // and charges.
            when (clientType) {
                "STORE" -> {
                    titleList.add(getString(R.string.delivery_order))
                    fragmentList.add(OrderListFragment.build(OrderListFragment.FROM_IM_SELECT, params))
                }
                "RIDER" -> {
                    titleList.add(getString(R.string.delivery_order))
                    fragmentList.add(OrderListFragment.build(OrderListFragment.FROM_IM_SELECT, params))

                    titleList.add(getString(R.string.express_order3))
                    fragmentList.add(CityExpressOrderListFragment.getInstance("9", params))
                }
                "ANDROID_GROUP" -> {

                    // An absent key counts as "0", so the express tab is shown. A value such as
                    // "1" hides it, and the key is removed before params reaches the fragments.
                    val has_store = if (params?.containsKey("has_store") == true)
                        params?.getString("has_store")
                    else
                        "0"
                    params?.remove("has_store")
                    titleList.add(getString(R.string.delivery_order))
                    fragmentList.add(OrderListFragment.build(OrderListFragment.FROM_IM_SELECT, params))
                    if (has_store == "0") {
                        titleList.add(getString(R.string.express_order3))
                        fragmentList.add(CityExpressOrderListFragment.getInstance("9", params))
                    }
                }
                else -> {
                    titleList.add(getString(R.string.delivery_order))
                    fragmentList.add(OrderListFragment.build(OrderListFragment.FROM_IM_SELECT, params))
                    titleList.add(getString(R.string.express_order3))
                    fragmentList.add(CityExpressOrderListFragment.getInstance("9", params))
                    titleList.add(getString(R.string.charges))
                    fragmentList.add(ChargesListFragment.build(3))
                }
            }
        } else {
            // The non-IM path always builds four tabs, and its fragments get select-mode arguments
            // rather than the IM ones used above.
            titleList.add(getString(R.string.delivery_order))
            fragmentList.add(OrderListFragment.build(OrderListFragment.FROM_SELECT, params))
            titleList.add(getString(R.string.express_order3))
            fragmentList.add(CityExpressOrderListFragment.getInstance("8", params))
            titleList.add(getString(R.string.charges))
            fragmentList.add(ChargesListFragment.build(2))
            titleList.add(getString(R.string.tickets_plane))
            fragmentList.add(OrderTicketsCommonListFragment.Builder().setFrom("select").build())
        }
    }

    private var mFirst = true

    /**
     * A null bean finishes without setResult, so the caller sees a cancelled result. Note that the
     * "from" extra here carries orderType, not the launch source. IM callers get only the order
     * number and platform type, and other callers get the whole bean under "data".
     */
    fun selectOrderComplete(orderType: Int, orderInfoBean: OrderInfoBean?, platformType : String? = null) {
        if (null == orderInfoBean) {
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("from", orderType)
            if (from == FROM_IM) {
                intent.putExtra("im_order_no", orderInfoBean.order_no)
                intent.putExtra("im_order_type", platformType)
            } else {
                intent.putExtra("data", orderInfoBean)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Unlike the overload above, this returns just the number under "no", whatever the launch
     * source was.
     */
    fun selectOrderComplete(orderType: Int, orderNo: String?) {
        if (null == orderNo) {
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("from", orderType)
            intent.putExtra("no", orderNo)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initViewPager2() {
        viewBinding?.imSelectOrderVp?.let {
            it.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            //Adapter
            it.adapter = object : FragmentStateAdapter(this@OrderSelectActivity) {
                override fun getItemCount(): Int = fragmentList.size

                // Returns the pre-built instance from fragmentList instead of creating a new
                // fragment, so each page keeps the arguments set in initFragments.
                override fun createFragment(position: Int): Fragment = fragmentList[position]
            }

            // Keeps every page alive once created. Every branch of initFragments adds at least one
            // fragment, so the value is never 0, which ViewPager2 rejects.
            it.offscreenPageLimit = fragmentList.size

            // Each tab gets a freshly inflated custom view whose text is looked up by position in
            // titleList, which is why both lists must stay in step.
            TabLayoutMediator(viewBinding?.imSelectOrderTabLayout!!, it, true) { tab, position ->

                tab.customView = getTabView()
                tab.customView?.let { v ->
                    val textView = v.findViewById<TextView>(R.id.tvTabName)
                    if (textView != null) {
                        textView.text = titleList[position]
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@OrderSelectActivity,
                                R.color.im_black_85_typeface
                            )
                        )
                    }
                }

            }.attach()

            val callback = object : ViewPager2.OnPageChangeCallback() {
                // On every page change, the one-time refresh runs and then each tab is restyled:
                // the selected one at 22dp bold, the others at 16dp normal.
                override fun onPageSelected(position: Int) {
                    refreshTakeawayOrder()
                    viewBinding?.imSelectOrderTabLayout?.let { tabLayout ->
                        val tabCount = tabLayout.tabCount
                        (0 until tabCount).forEach { idx ->
                            val eachTab = tabLayout.getTabAt(idx)
                            eachTab?.let { tab ->
                                tab.customView?.let { v ->
                                    v.isSelected = (position == idx)
                                    val textView = v.findViewById<TextView>(R.id.tvTabName)
                                    if (textView != null) {
                                        textView.isSelected = position == idx
                                        textView.setTextSize(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            if (position == idx) 22F else 16F
                                        )
                                        // The style follows textView.isSelected, which was set
                                        // from position == idx just above.
                                        textView.typeface = Typeface.defaultFromStyle(if (textView.isSelected) Typeface.BOLD else Typeface.NORMAL)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            it.registerOnPageChangeCallback(callback)
        }
    }

    /**
     * Inflated with no parent, so TabLayout supplies the layout parameters when the view is
     * installed as a tab's custom view.
     */
    private fun getTabView(): View {
        return LayoutInflater.from(this).inflate(R.layout.common_tab_item_48, null)
    }
}
