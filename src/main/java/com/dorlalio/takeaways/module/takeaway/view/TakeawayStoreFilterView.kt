/*
 * Shows a tab strip of store filters over a ViewPager2 and reports which tabs are on screen to
 * TakeawayBuriedPointHelper. The host calls attach() once to bind the tabs to the pager and keep
 * the filter. It then forwards page changes to onPageSelected() and calls notifyTitle() after
 * titles change. The stored filter is shared by title refresh and reporting. Reporting runs on
 * attach and when the tab strip's scroll listener reports state 3.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.databinding.ViewTakeawayStoreFilterBinding
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.widget.TabLayoutStateView
import com.google.android.material.tabs.TabLayoutMediator

class TakeawayStoreFilterView : FrameLayout {

    /**
     * Inflated into this view as a property initializer, so it already exists when the init block
     * registers the scroll listener.
     */
    private val viewTakeawayStoreFilterBinding = ViewTakeawayStoreFilterBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Optional host callback; it is only ever called with (0, null), and its Boolean result is
     * ignored.
     */
    private var method: ((Int, Any?) -> Boolean)? = null

    /**
     * Stays null until attach(), so notifyTitle() blanks every title before then and
     * buriedPointView() reports null items.
     */
    private var storeFilter: StoreFilter? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    init {
        viewTakeawayStoreFilterBinding.takeawayStoreFilterTab.setTabLayoutStateOnChangeListener(object : TabLayoutStateView.TabLayoutStateOnChangeListener {
            override fun onScrollState(state: Int) {
                if (state == 3) {
                    buriedPointView()
                }
            }
        })
    }

    fun attach(contentViewPager: ViewPager2, storeFilter: StoreFilter) {
        // The third argument keeps tabs rebuilt when the pager adapter changes. The lambda uses
        // the storeFilter parameter, not the field, so each tab's title comes from the filter
        // passed here.
        TabLayoutMediator(viewTakeawayStoreFilterBinding.takeawayStoreFilterTab, contentViewPager, true) { tab, position ->
            tab.customView = inflate(context, R.layout.layout_main_tab, null)
            val tabValue: TextView? = tab.customView?.findViewById(R.id.mainTabValue)
            tabValue?.apply {
                // Chinese tabs get a fixed colour, one line and auto-size text chosen from the
                // preset dip sizes. Other locales keep the layout's styling.
                if (isZh()) {
                    val resIds = context.resources.getIntArray(R.array.auto_size_text_sizes_code)
                    setTextColor(ContextCompat.getColorStateList(context, R.color.theme_333333_typeface_text_color))
                    setLines(1)
                    TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                        this,
                        resIds,
                        TypedValue.COMPLEX_UNIT_DIP
                    )
                }
                // items must have an entry for every page position, because List.get throws for an
                // index out of range. A null items list or title gives "".
                text = storeFilter.items?.get(position)?.getTitleValue() ?: ""
            }
        }.attach()
        for (index in 0 until viewTakeawayStoreFilterBinding.takeawayStoreFilterTab.tabCount) {
            viewTakeawayStoreFilterBinding.takeawayStoreFilterTab.getTabAt(index)
        }
        // Must be set before buriedPointView(), which reads the field to find the item for each
        // visible tab.
        this.storeFilter = storeFilter
        buriedPointView()
    }

    /**
     * Bolds only the tab at position and resets the others to normal. A tab whose text view fails
     * isZh() is left unchanged.
     */
    fun onPageSelected(position: Int) {
        for (index in 0 until viewTakeawayStoreFilterBinding.takeawayStoreFilterTab.tabCount) {
            val tabValue = viewTakeawayStoreFilterBinding.takeawayStoreFilterTab.getTabAt(index)?.customView?.findViewById<TextView>(R.id.mainTabValue)
            if (tabValue != null && tabValue.isZh()) {
                if (position == index) {
                    tabValue.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                } else {
                    tabValue.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
                }
            }
        }
    }

    fun initMethod(method: (Int, Any?) -> Boolean) {
        this.method = method
    }

    /**
     * Tells the host about every touch-down before normal dispatch. Nothing is consumed here, so
     * children still get the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            method?.invoke(0, null)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun notifyTitle() {
        for (index in 0 until viewTakeawayStoreFilterBinding.takeawayStoreFilterTab.tabCount) {
            val tabValue: TextView? = viewTakeawayStoreFilterBinding.takeawayStoreFilterTab.getTabAt(index)?.customView?.findViewById(R.id.mainTabValue)
            tabValue?.text = storeFilter?.items?.get(index)?.getTitleValue() ?: ""
        }
    }

    fun buriedPointView() {
        viewTakeawayStoreFilterBinding.takeawayStoreFilterTab.apply {
            // For example, with five tabs and only tabs 0 to 2 on screen, only items 0, 1 and 2
            // are reported.
            for (index in 0 until tabCount) {
                if (getTabAt(index)?.view?.showInScreen() == true) {
                    TakeawayBuriedPointHelper.takeawayShopCharacteristicTabView(storeFilter?.items?.get(index))
                }
            }
        }
    }
}
