/*
 * A frame that stays hidden until update() is called. It holds a TabLayout that attach() links to
 * a ViewPager2, so the tab at position k shows the title of storeFilter.items[k]. Every
 * ACTION_DOWN that reaches this view first calls the callback given to initMethod with what 0 and
 * a null object, then goes through normal dispatch.
 */
package com.dorlalio.takeaways.home2.store.view

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TakeawayStoreFilterView : FrameLayout {

    constructor(context: android.content.Context) : super(context) {
        // The view starts GONE in every constructor, and update() is the only place here that
        // shows it.
        visibility = View.GONE
        inflate(context, R.layout.view_takeaway_store_filter, this)
    }

    constructor(context: android.content.Context, attrs: android.util.AttributeSet?) : super(context, attrs) {
        visibility = View.GONE
        inflate(context, R.layout.view_takeaway_store_filter, this)
    }

    constructor(context: android.content.Context, attrs: android.util.AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        visibility = View.GONE
        inflate(context, R.layout.view_takeaway_store_filter, this)
    }

    fun attach(contentViewPager: ViewPager2, storeFilter: StoreFilter) {
        // The true argument is autoRefresh, so the mediator rebuilds the tabs when the pager's
        // adapter data changes. attach() needs the pager's adapter to be set already.
        TabLayoutMediator(findViewById<TabLayout>(R.id.takeawayStoreFilterTab), contentViewPager, true, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.customView = inflate(context, R.layout.layout_main_tab, null)
                tab.customView?.run {
                    // A null items list, a null item or a null title all give an empty label.
                    findViewById<TextView?>(R.id.mainTabValue)?.text = storeFilter.items?.get(position)?.title ?: ""
                }
            }
        }).attach()
        repeat(findViewById<TabLayout>(R.id.takeawayStoreFilterTab).tabCount) { pos ->
            findViewById<TabLayout>(R.id.takeawayStoreFilterTab).getTabAt(pos)?.run {

            }
        }
    }

    fun onPageSelected(position: Int) {
    }

    /**
     * This is null until initMethod is called, and until then touches are not reported.
     */
    private var method: ((what: Int, obj1: Any?) -> Boolean)? = null

    fun initMethod(method: (what: Int, obj1: Any?) -> Boolean) {
        this.method = method
    }

    fun update() {
        visibility = View.VISIBLE
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The callback's Boolean result is ignored, and the event always continues to
                // super, so child views still get the touch.
                method?.invoke(0, null)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
