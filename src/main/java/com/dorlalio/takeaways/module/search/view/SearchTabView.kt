/*
 * Combines a TabLayout and a ViewPager2 into a tabbed search screen. initViewPager must be called
 * with the host activity; it builds the pager adapter from setFragmentList and links the tabs
 * through TabLayoutMediator. Each tab gets an inflated custom view whose text comes from the
 * search_tab string array, indexed by page position.
 */
package com.dorlalio.takeaways.module.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewSearchTabBinding
import com.dorlalio.takeaways.module.common.viewpager.ViewPagerAdapter

class SearchTabView : LinearLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_search_tab, this)
        bind = ViewSearchTabBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_search_tab, this)
        bind = ViewSearchTabBinding.bind(rootView)
    }

    lateinit var bind: ViewSearchTabBinding

    /**
     * 设置ViewPager
     */
    fun initViewPager(manager: FragmentActivity) {
        // setFragmentList is called twice and builds a new list each time, so the adapter and the
        // page limit read separate lists.
        bind?.viewPager2?.adapter = ViewPagerAdapter(manager, setFragmentList())
        // The limit is set only for a positive count, because ViewPager2 throws on 0. With three
        // fragments, all three pages stay alive.
        setFragmentList().size.takeIf { it > 0 }?.let { bind?.viewPager2?.offscreenPageLimit = it }
        //绑定
        TabLayoutMediator(bind.tabLayout, bind.viewPager2, true) { tab: TabLayout.Tab, i: Int ->
            tab.customView = setTabView()
            // The custom layout must contain tvTabName, or the !! below throws. The title array
            // needs at least as many entries as there are pages.
            val view = tab.customView?.findViewById<TextView>(R.id.tvTabName)
            view!!.text = setTitleArray()[i]
        }.attach()
    }

    /**
     * 设置tab标签
     */
    private fun setTabView(): View {
        // Inflated without a parent, so the tab supplies the layout params when the view is
        // attached.
        return LayoutInflater.from(context).inflate(R.layout.common_tab_item, null)
    }

    /**
     * 设置tab标题
     */
    private fun setTitleArray(): Array<String> {
        return resources.getStringArray(R.array.search_tab)
    }

    /**
     * 设置fragment
     */
    private fun setFragmentList(): List<Fragment> {
        return arrayListOf()
    }
}
