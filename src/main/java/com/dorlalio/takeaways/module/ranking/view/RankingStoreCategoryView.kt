/*
 * Builds a horizontal strip that pairs a tab row, linked to a ViewPager2 of store categories, with
 * an "all" button that drops down a popup listing every category. setData stores the pager and
 * list, rebuilds the tabs through a TabLayoutMediator, and registers a page callback that bolds
 * the selected tab's text. The "all" button either toggles the popup directly or, when
 * showPopAfterScroll is true, collapses the AppBarLayout given to init and opens the popup once
 * the offset listener sees it fully collapsed, with showPopType holding that pending request. A
 * pick in the popup is mapped back to its list index and reported through
 * RankingStoreCategoryCallBack.
 */
package com.dorlalio.takeaways.module.ranking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.ranking.RankingCategoryBean
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.databinding.ViewRankingStoreCategoryBinding
import com.dorlalio.takeaways.module.ranking.popup.RankingStoreCategoryFilterPopup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.abs

class RankingStoreCategoryView : LinearLayout {

    /**
     * Inflated into this view by every constructor before initView runs, so the "all" button and
     * tab row exist when listeners are attached.
     */
    private val viewBinding: ViewRankingStoreCategoryBinding

    /**
     * Copy of the list from setData; tab, pager and popup positions all index into it.
     */
    private val itemArray = mutableListOf<StoreCategory>()
    /**
     * Built lazily by initPop on the first open and reused afterwards.
     */
    private var rankingStoreCategoryFilterPopup: RankingStoreCategoryFilterPopup? = null

    private var viewPager2: ViewPager2? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var rankingStoreCategoryCallBack: RankingStoreCategoryCallBack? = null

    private var appBarLayout: AppBarLayout? = null
    private var showPopAfterScroll = false

    private var method: ((Int?, Any?) -> Unit?)? = null

    constructor(contextIn: Context?) : super(contextIn) {
        this.viewBinding = ViewRankingStoreCategoryBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    constructor(contextIn: Context?, attrs: AttributeSet?) : super(contextIn, attrs) {
        this.viewBinding = ViewRankingStoreCategoryBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    constructor(contextIn: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        contextIn,
        attrs,
        defStyleAttr
    ) {
        this.viewBinding = ViewRankingStoreCategoryBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    companion object {
        /**
         * Value of showPopType meaning the "all" button asked for the popup; -1 means no request
         * is pending.
         */
        private val TYPE_ALL = 0
    }

    private fun initView() {
        this.orientation = LinearLayout.HORIZONTAL

        // Acts as a toggle: a showing popup is closed, otherwise it is opened now or after the app
        // bar collapses.
        viewBinding?.rankingStoreCategoryAll?.setOnClickListener { v ->
            when (isShow()) {
                true -> closeAllStoreCategory()
                false -> {
                    when (showPopAfterScroll) {
                        true -> {
                            // Only records the request; the offset listener from init opens the
                            // popup when the collapse animation reaches the end.
                            showPopType = TYPE_ALL
                            appBarLayout?.setExpanded(false, true)
                        }
                        else -> {
                            startShowPop()
                        }
                    }
                }
            }
        }

        // Any tab change closes the popup so it never stays open over a different category.
        viewBinding?.rankingStoreCategoryTab?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                closeAllStoreCategory()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // On each touch-down the parent is told not to intercept while the popup shows, so
                // its scrolling cannot take the gesture; when closed, interception is allowed
                // again.
                this.parent?.requestDisallowInterceptTouchEvent(isShow())
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun isShow(): Boolean {
        return rankingStoreCategoryFilterPopup?.isShowing ?: false
    }

    private fun startShowPop() {
        viewBinding?.rankingStoreCategoryAll?.let { anchor ->
            initPop()
            // The popup gets the full list plus the category on the current page so it can mark
            // it.
            rankingStoreCategoryFilterPopup?.initAllStoreCategory(itemArray, getSelectStoreCategory())
            rankingStoreCategoryFilterPopup?.showAsDropDown(anchor)
            // The "all" button stays selected while the popup is open; the dismiss listener in
            // initPop clears it.
            updateAllCategorySelected(true)
        }
    }

    private fun initPop() {
        // Only the first call builds the popup and its listeners; later calls keep the existing
        // instance.
        when (rankingStoreCategoryFilterPopup == null) {
            true -> {
                rankingStoreCategoryFilterPopup = RankingStoreCategoryFilterPopup(context).apply {
                    setRankingStoreCategoryFilterPopupCallBack(object : RankingStoreCategoryFilterPopup.RankingStoreCategoryFilterPopupCallBack {
                        override fun callBack(storeCategory: StoreCategory?) {
                            val newSelectPos = getPositionByStoreCategory(storeCategory)
                            // A null category or one not in itemArray is dropped, so the callback
                            // only ever gets a valid index.
                            if (newSelectPos < 0) {
                                return
                            }
                            rankingStoreCategoryCallBack?.callBack(newSelectPos, storeCategory, null)
                        }
                    })
                }

                rankingStoreCategoryFilterPopup?.setOnDismissListener {
                    updateAllCategorySelected(false)
                }
            }
            else -> {}
        }
    }

    private fun updateAllCategorySelected(isSelected: Boolean) {
        viewBinding?.rankingStoreCategoryAll?.isSelected = isSelected
    }

    fun getSelectStoreCategory(): StoreCategory? {
        // With no pager set the position is -1, which getItemByPosition turns into null.
        val pos = viewPager2?.currentItem ?: -1
        return getItemByPosition(pos)
    }

    fun closeAllStoreCategory() {
        rankingStoreCategoryFilterPopup?.close()
    }

    private fun getPositionByStoreCategory(storeCategory: StoreCategory?): Int {
        if (storeCategory == null) {
            return -1
        }
        // Matches by id; with duplicate ids the last match wins, e.g. ids [3, 5, 3] searched for 3
        // give 2.
        var newSelectPos = -1
        itemArray.forEachIndexed { index, item ->
            if (storeCategory.id == item?.id) {
                newSelectPos = index
            }
        }
        return newSelectPos
    }

    fun setRankingStoreCategoryCallBack(rankingStoreCategoryCallBack: RankingStoreCategoryCallBack?) {
        this.rankingStoreCategoryCallBack = rankingStoreCategoryCallBack
    }

    fun init(appBarLayout: AppBarLayout, method: (Int?, Any?) -> Unit) {
        this.appBarLayout = appBarLayout
        this.method = method

        // Runs on every offset change but does nothing unless a popup request is pending.
        appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (showPopType == -1) return@addOnOffsetChangedListener

            // Fully collapsed means the absolute offset equals the scroll range, e.g. range 300
            // and offset -300; clearing showPopType first makes the popup open once despite later
            // offset events.
            when (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                true -> {
                    showPopType = -1

                    startShowPop()
                }
                else -> {
                }
            }
        }
    }

    fun setData(contentViewPager: ViewPager2?, list: MutableList<StoreCategory>?) {
        // A null pager leaves the previous pager, list and tabs unchanged.
        if (contentViewPager == null) {
            return
        }

        viewPager2 = contentViewPager

        viewPager2?.let {
            // Unregistering first keeps repeated setData calls on the same pager from stacking
            // duplicate callbacks.
            it.unregisterOnPageChangeCallback(customOnPageChangeCallback)
            viewPager2?.registerOnPageChangeCallback(customOnPageChangeCallback)
        }

        itemArray.clear()
        if (!list.isNullOrEmpty()) {
            itemArray.addAll(list)
        }

        // Old tabs are removed and the old mediator detached before a new one is built, so only
        // one mediator syncs the tab row.
        viewBinding?.rankingStoreCategoryTab?.removeAllTabs()
        tabLayoutMediator?.detach()
        attach()
    }

    private fun getItemByPosition(pos: Int): StoreCategory? {
        // Any out-of-range position, including -1, yields null instead of throwing.
        return if (pos in 0 until itemArray.size) itemArray[pos] else null
    }

    /** 初始化 tabMediator 用於聯動 */
    fun attach() {
        // Requires viewPager2 to have been stored by setData beforehand.
        viewBinding.rankingStoreCategoryTab.let { mTab ->
            viewPager2!!.let { vg ->
                tabLayoutMediator = TabLayoutMediator(
                    mTab,
                    vg,
                    true,
                    TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                        tab?.setCustomView(inflate(context, R.layout.layout_common_tab, null))
                        // Each tab gets its own layout_common_tab view whose text is the
                        // category's selectText; a position outside the list leaves the text null.
                        val viewValue = tab?.customView?.findViewById<TextView>(R.id.commonTabValue)
                        viewValue?.let {
                            it.text = getItemByPosition(position)?.selectText
                        }
                    }
                ).apply {
                    // The true argument makes the mediator rebuild tabs when the pager's adapter
                    // data changes.
                    attach()
                }
            }
        }
    }

    private var showPopType = -1
    /**
     * Kept as one instance so setData can unregister exactly what it registered.
     */
    private val customOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPageSelectedMethod(position)
        }
    }

    /**
     * Every tab is revisited: only the one at position becomes selected and bold, e.g. position 2
     * of 4 tabs bolds tab 2 and clears tabs 0, 1 and 3.
     */
    private fun onPageSelectedMethod(position: Int) {
        val tabCount = viewBinding.rankingStoreCategoryTab.tabCount
        for (i in 0 until tabCount) {

            val tab = viewBinding.rankingStoreCategoryTab.getTabAt(i)
            /** 判斷此位置是否等於當前被選擇的 */
            var viewValue: TextView? = null
            tab?.customView?.let { customView ->
                viewValue = customView.findViewById(R.id.commonTabValue)
            }
            viewValue?.let {
                val isSelect = i == position
                it.isSelected = isSelect
                it.paint.isFakeBoldText = it.isSelected
            }
        }
    }

    /**
     * selectPos is the index in itemArray; this view always passes null for selectItem.
     */
    interface RankingStoreCategoryCallBack {
        fun callBack(selectPos: Int, storeCategory: StoreCategory?, selectItem: RankingCategoryBean?)
    }
}
