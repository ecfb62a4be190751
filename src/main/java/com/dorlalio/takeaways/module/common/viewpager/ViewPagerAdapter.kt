/*
 * Pages are served straight from the list handed to either constructor, one page per fragment. The
 * host is either an activity or a parent fragment.
 */
package com.dorlalio.takeaways.module.common.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 pages made of the given fragments, in order.
 */
class ViewPagerAdapter : FragmentStateAdapter {

    private val fragmentList: List<Fragment>

    constructor(activity: FragmentActivity, fragmentList: List<Fragment>) : super(activity) {
        this.fragmentList = fragmentList
    }

    constructor(fragment: Fragment, fragmentList: List<Fragment>) : super(fragment) {
        this.fragmentList = fragmentList
    }

    override fun getItemCount(): Int = fragmentList.size

    /**
     * The same instance from the list is returned each time for a position.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
