/*
 * Runs the takeaway home screen: a collapsing app bar holding header banners, above a horizontal
 * ViewPager2 of store-list fragments (one per store-filter tab), all inside a refresh layout with
 * pull-to-refresh and load-more. The presenter sends results to requestDataResult, which uses a
 * numeric code to route each one to a header view or to the store-list fragment at
 * currentPosWhenRefreshOrLoadMoreData. That index is recorded before each store request is issued.
 * The canLoadMore array keeps a load-more flag per tab and reapplies it to the refresh layout
 * whenever the page changes. App bar offset changes drive the toolbar search fade, the back-to-top
 * button, the tab shadow and scroll statistics, and EventBus events for area, login and currency
 * start reloads.
 */
package com.dorlalio.takeaways.module.takeaway

import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.cart.CartNumBean
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.event.AreaEvent
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.recommend.TakeawayRecommendBean
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.bean.store.StoreSort
import com.dorlalio.takeaways.databinding.FragmentTakeawayBinding
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.module.common.CommonContract
import com.dorlalio.takeaways.module.common.CommonPresenter
import com.dorlalio.takeaways.module.common.view.CommonNoticeView
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.MainHelper
import com.dorlalio.takeaways.module.main.fragment.MainBaseFragment
import com.dorlalio.takeaways.module.main.process.ProcessPresenter
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.module.store.list.fragment.StoreListCommonFragment
import com.dorlalio.takeaways.utils.getScreenHeight
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.widget.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import kotlin.math.min

class TakeawayFragment : MainBaseFragment<TakeawayContract.Presenter, FragmentTakeawayBinding>(),
    TakeawayContract.TakeawayView, CommonContract.CommonBaseView {

    /**
     * Index of the tab whose store data is being requested. It is set before each store request,
     * reset to 0 by refreshData, and read by getRequestStoreDataParams and updateStoreDataList to
     * pick the fragment the request and its result belong to.
     */
    private var currentPosWhenRefreshOrLoadMoreData = 0
    /**
     * Scroll distance over which the toolbar search fades in: the header search height plus its
     * top offset. For example, 40 + 10 = 50 px, so a collapse of 25 px gives a fraction of 0.5.
     */
    private val searchLayoutDy: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.takeaway_layout_toolbar_search_layout_height) + resources.getDimensionPixelOffset(
            R.dimen.takeaway_layout_toolbar_search_layout_top
        )
    }
    /**
     * Tab definitions. initLogic inserts a recommend item at index 0, so item i matches
     * fragmentList[i] and pager page i.
     */
    private var storeFilter: StoreFilter? = null
    val fragmentList: MutableList<Fragment> by lazy {
        mutableListOf()
    }
    /**
     * Load-more flag per tab, keyed by page index. Every tab starts true, pull-to-refresh sets
     * every key to false, updateEnableLoadMore rewrites the entry for the current page, and
     * onPageSelected reapplies the stored flag.
     */
    private val canLoadMore: SparseArray<Boolean> by lazy {
        SparseArray()
    }
    /**
     * Scroll threshold used for statistics. A value of -1 or any non-positive value means it must
     * be computed on the next offset event; pull-to-refresh sets it back to -1.
     */
    private var dyDistance = -1
    /**
     * When true, the next onResume performs the first data load. init sets it instead of loading
     * while this tab is neither the default tab nor visible.
     */
    private var needRefreshData = true

    override fun createPresenter(): TakeawayContract.Presenter {
        return TakeawayPresenter(this)
    }

    /**
     * Returns the presenter held by MainActivity, or null when another activity hosts the
     * fragment; red packet requests are then skipped.
     */
    private fun getProcessPresenter(): ProcessPresenter? {
        return (activity as? MainActivity)?.processPresenter
    }

    override fun createViewBinding(): FragmentTakeawayBinding {
        return FragmentTakeawayBinding.inflate(this.layoutInflater)
    }

    /**
     * Setup runs in order: refresh layout, back-to-top button, cart position, notice close
     * handling, app bar listeners, then tabs, fragments, pager and tab strip. The tab strip is
     * attached with storeFilter only after the tabs are built.
     */
    override fun initLogic() {
        super.initLogic()

        initRefreshLayout()
        initBackTopBtn()

        initBusinessCartLocation()

        get().takeawayNoticeView.initOnClickListener {
            // Closing the notice frees bottom space, so the cart position and the refresh layout
            // margin are recomputed.
            if (it.id == R.id.ivClose) {
                initBusinessCartLocation()
                initRefreshLayoutPaddingBottom()
            }
        }

        // Captured by the listener below so each offset event can compare itself with the previous
        // one, for direction and time elapsed.
        var lastVerticalOffsetTime = 0L
        var lastVerticalOffset = 0
        get().takeawayHomeAppBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: Int,
                verticalOffset: Int
            ) {
                // State 3 records exposure points for the header, tab strip and current page.
                // State 99 runs the offset handling below.
                if (state == 3) {
                    LogUtils.dTag(
                        "AppBarStateChangeListener",
                        "滚动停止，开始埋点"
                    )
                    buriedPointView()
                } else if (state == 99) {
                    val totalScrollRange = appBarLayout?.totalScrollRange ?: 0
                    // The offset is 0 when expanded and -totalScrollRange when fully collapsed, so
                    // dy runs from 0 up to the range.
                    val dy = abs(verticalOffset)
                    LogUtils.dTag(
                        "TakeawayFragment",
                        "dy = $dy, totalScrollRange = $totalScrollRange"
                    )
                    val rect = Rect()
                    // getLocalVisibleRect returns false once the header search layout is fully
                    // clipped, and the toolbar search is shown in that case. A missing binding
                    // also yields false.
                    val takeawayHeaderSearchLayoutVisible =
                        viewBinding?.takeawayHomeHeader?.viewTakeawayHeaderBinding?.takeawayHeaderSearchLayout?.getLocalVisibleRect(
                            rect
                        ) ?: false
                    // The fraction is capped at 1 below. For example, dy 100 with searchLayoutDy
                    // 50 gives 2.0, which is passed as 1.0.
                    val f = dy * 1.0f / searchLayoutDy
                    viewBinding?.takeawayToolbarView?.showSearchLayout(
                        !takeawayHeaderSearchLayoutVisible,
                        min(1.0f, f)
                    )
                    // The back-to-top button shows within 20 px of full collapse. For example,
                    // with a range of 500 it shows from dy 480.
                    viewBinding?.takeawayBusinessCartLayout?.showOrHideBackTop(dy >= totalScrollRange - 20)
                    val hasScrollDown = dy >= totalScrollRange
                    // Only the recommend tab is built with the condition toolbar, so only its
                    // shadow is toggled; it appears once the bar is fully collapsed.
                    if (viewBinding?.takeawayRvContent?.currentItem == 0) {
                        getFragmentByPos(0)?.getStoreListCommonToolbar()
                            ?.updateShadowVisible(hasScrollDown)
                    }

                    // 页面滚动大于某一个区间不再上报统计
                    val currentTimeMillis = System.currentTimeMillis()
                    if (getCurrentFragment()?.statisticsReport != null) {
                        val h = viewBinding?.takeawayHomeAppBar?.measuredHeight ?: 0
                        if (dyDistance <= 0) {
                            // Threshold = app bar height + filter height - 10 - screen height. For
                            // example, 2400 + 100 - 10 - 2000 = 490. When the header is shorter
                            // than the screen the result is non-positive, inDistance stays false,
                            // and it is computed again on the next event.
                            dyDistance =
                                (h + resources.getDimensionPixelOffset(R.dimen.takeaway_store_filter_height) - 10) - (getScreenHeight() / 1)
                        }
                        val hasHeadBanner = h > 0
                        // Window for reporting: dy from dyDistance up to, but not including, half
                        // the range plus 100. With a range of 1200 and a threshold of 490, that is
                        // 490 to 699.
                        val inDistance =
                            dyDistance > 0 && dy >= dyDistance && dy < (totalScrollRange / 2 + 100)
                        // Offsets are negative, so a value smaller than the last one means the bar
                        // collapsed further.
                        val scrollDown = verticalOffset < lastVerticalOffset
                        val dyTime = currentTimeMillis - lastVerticalOffsetTime
                        LogUtils.dTag(
                            "Report_Log",
                            "dy = $dy, verticalOffset = $verticalOffset, lastVerticalOffset = $lastVerticalOffset, " +
                                    "total = $totalScrollRange, scrollDown = $scrollDown, inValidArea = $inDistance, dyTime = $dyTime"
                        )
                        // Statistics start when collapsing inside the window with at least 10 ms
                        // since the previous event. Otherwise they start only when two successive
                        // offsets both sit at full collapse.
                        if (scrollDown && hasHeadBanner && inDistance && dyTime >= 10) {
                            getCurrentFragment()?.statisticsReport?.startStatistics()
                        } else {
                            val hasScrollEnd =
                                abs(verticalOffset) == abs(lastVerticalOffset) && abs(lastVerticalOffset) == totalScrollRange
                            if (hasScrollEnd) {
                                getCurrentFragment()?.statisticsReport?.startStatistics()
                            }
                        }
                    }
                    // Updated on every state 99 event, including events where the current page has
                    // no statisticsReport.
                    lastVerticalOffsetTime = currentTimeMillis
                    lastVerticalOffset = verticalOffset
                }
            }
        })
        (get().takeawayHomeAppBar.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            if (it is AppBarLayout.Behavior) {
                it.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return true
                    }
                })
            }
        }

        // Tab list: characteristic items from StoreHelper, with a recommend item of empty value
        // placed first.
        storeFilter = StoreHelper.buildStoreCharacteristicForTakeawayHome(resources)
        storeFilter?.items?.add(
            0,
            StoreFilter.StoreFilterItem(R.string.takeaway_home_recommend.toResString(), "")
        )
        // One fragment per tab, each starting with load-more enabled. Tab 0 uses page type 1,
        // shows the condition toolbar and loads eagerly. The other tabs load lazily with page type
        // 0.
        storeFilter?.items?.withIndex()?.forEach {
            canLoadMore.put(it.index, true)
            val isHomeRecommendTab = it.index == 0
            val fragment =
                StoreListCommonFragment.Builder().setCanRefresh(false).setFrom(1).setPageType(
                    if (isHomeRecommendTab) 1 else 0
                )
                    .setShowStoreConditionToolbar(isHomeRecommendTab)
                    .setShowStoreCharacteristic(isZh()).setLazyLoad(!isHomeRecommendTab)
                    .build()
            if (isHomeRecommendTab) {
                // The recommend fragment reports through the app bar attachment. A callback with
                // from == 1 records the current page and calls requestStoreData(true, false), so
                // the result goes to whichever page is showing at that moment.
                fragment.attach(get().takeawayHomeAppBar) { from, itemId ->
                    if (from == 1) {
                        currentPosWhenRefreshOrLoadMoreData =
                            get().takeawayRvContent.currentItem
                        presenter.requestStoreData(true, false)
                    }
                }
            } else {
                // Each non-recommend tab receives its item's value, or an empty string if that is
                // null, under STORE_FILTER_KEYS[2].
                fragment.initParams(
                    hashMapOf(
                        DorlaLioConstant.STORE_FILTER_KEYS[2] to it.value.value.orEmpty()
                    )
                )
            }
            fragmentList.add(fragment)
        }
        get().takeawayRvContent.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        get().takeawayRvContent.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

        }
        get().takeawayRvContent.offscreenPageLimit = fragmentList.size
        get().takeawayRvContent.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // On a tab switch: sync the tab strip, close the recommend tab's condition pop,
            // restore this tab's load-more flag, start statistics for the new page, and send a
            // tab-click point if an item exists at this position.
            override fun onPageSelected(position: Int) {
                get().takeawayStoreFilter.onPageSelected(position)
                hideConditionPop()
                updateEnableLoadMore(canLoadMore.get(position))
                getCurrentFragment()?.startStatistics()

                getStoreCharacteristicItem(position)?.let {
                    TakeawayBuriedPointHelper.takeawayShopCharacteristicTabClick(it)
                }
            }
        })

        get().takeawayStoreFilter.run {
            attach(get().takeawayRvContent, storeFilter!!)
            // A callback of type 0 dismisses the recommend tab's pop with false. The callback
            // always returns true.
            initMethod { type, view ->
                if (type == 0) {
                    getFragmentByPos(0)?.dismiss(false)
                }
                true
            }
        }

        get().takeawayBusinessCartLayout.initPresenter(presenter)

        viewBinding?.takeawayHomeHeader?.run {
            initFragment(this@TakeawayFragment)
        }
    }

    override fun initData() {
        super.initData()

        // Only cached data is filled here; the network load happens in onResume or init.
        presenter.fillCacheData()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before requesting, so the deferred load runs once.
        if (needRefreshData) {
            needRefreshData = false
            requestData()
        }
    }

    override fun onNotFirstResume() {
        super.onNotFirstResume()
        // Later resumes record a view point only while the fragment is not hidden.
        if (!isHidden) {
            TakeawayBuriedPointHelper.takeawayView()
            buriedPointView()
        }
    }

    private fun resetCanLoadMoreValue() {
        val size = canLoadMore.size()
        // Iterates over the stored keys, so only tabs already in the array are disabled;
        // updateStoreDataList and page selection enable them again.
        for (i in 0 until size) {
            canLoadMore.put(canLoadMore.keyAt(i), false)
        }
    }

    override fun onSelect(what: Int, first: Boolean, `object`: Any?) {
        // On reselection, the unread message count is requested only when none is shown yet.
        if (!first) {
            if (viewBinding?.takeawayToolbarView?.hasShowUnreadMsgNum() == false) {
                presenter.requestUnReadMessageNum()
            }
        }
        // Passing true suppresses the view point; null or any non-Boolean value still records it.
        if (`object` as? Boolean != true) {
            buriedPointView()
        }
    }

    override fun onPressBack(): Boolean {
        // Back closes the recommend tab's condition toolbar and consumes the press; otherwise the
        // press is left to the host.
        getFragmentByPos(0)?.let {
            if (it.toolbarIsShow()) {
                hideConditionPop()
                return true
            }
        }
        return false
    }

    fun init() {
        // Loads now if this is the default tab or it is visible; otherwise the load is deferred to
        // onResume.
        if (!(MainHelper.getDefaultTabId() == 1 || !isHidden)) {
            needRefreshData = true
            return
        }
        needRefreshData = false
        requestData()
    }

    private fun requestData() {
        requestAnnouncement()
        refreshData(true)
    }

    private fun requestAnnouncement() {
        // A new CommonPresenter is created per call with this fragment as its view; commonResult
        // handles code 1 as the announcement.
        CommonPresenter(this).requestAnnouncementByType(3, 1)
    }

    private fun initRefreshLayout() {
        val refreshLayout = get().takeawayRefreshLayout
        // Pull-to-refresh resets the statistics threshold, reloads everything without a loading
        // indicator, disables load-more for every tab, and re-requests the red packet and
        // announcement.
        refreshLayout.setOnRefreshListener {
            dyDistance = -1
            refreshData(false)
            resetCanLoadMoreValue()
            requestActivityRedPacket()
            requestAnnouncement()
        }
        refreshLayout.setOnLoadMoreListener {
            // Load-more always targets the page currently shown.
            currentPosWhenRefreshOrLoadMoreData = get().takeawayRvContent.currentItem
            presenter.requestStoreData(false, true)
        }

        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true) // 默认加载更多
        // Load-more is allowed only when the current page's canScrollToBottom returns false and
        // its data is not empty. With no current page it is refused.
        refreshLayout.setScrollBoundaryDecider(object : SimpleBoundaryDecider() {
            override fun canLoadMore(content: View?): Boolean {
                // 上划加载更多
                val canRecyclerScrollToBottom = getCurrentFragment()?.let {
                    !it.canScrollToBottom()
                } ?: false
                return if (canRecyclerScrollToBottom) {
                    !(getCurrentFragment()?.isEmptyData() ?: false)
                } else {
                    canRecyclerScrollToBottom
                }
            }
        })
    }

    private fun initBackTopBtn() {
        get().takeawayBusinessCartLayout.showOrHideBackTop(false)
        get().takeawayBusinessCartLayout.backTopView.setOnClickListener {
            scrollToTop()
        }
    }

    /**
     * Expands the app bar with animation and scrolls the current page's list to its first item.
     */
    private fun scrollToTop() {
        get().takeawayHomeAppBar.setExpanded(true, true)
        getFragmentByPos(get().takeawayRvContent.currentItem)?.scrollToPosition(0)
    }

    fun initBusinessCartLocation() {
        // Cart bottom margin covers four cases. The paid view adds takeaway_paid_height, and the
        // notice picks storeCartView_bottom over the default spacing.
        var bottomMargin = 0
        // 公告View
        val showAnnouncement = get().takeawayNoticeView.isShow
        // 是否显示未完成订单View
        (getMainActivity()?.isShowPaidView ?: false).let {
            bottomMargin = if (it) {
                if (showAnnouncement) {
                    resources.getDimensionPixelOffset(R.dimen.takeaway_storeCartView_bottom) + resources.getDimensionPixelOffset(
                        R.dimen.takeaway_paid_height
                    )
                } else {
                    resources.getDimensionPixelOffset(R.dimen.takeaway_paid_height) + resources.getDimensionPixelOffset(
                        R.dimen.takeaway_storeCartView_bottom_default
                    )
                }
            } else {
                if (showAnnouncement) {
                    resources.getDimensionPixelOffset(R.dimen.takeaway_storeCartView_bottom)
                } else {
                    resources.getDimensionPixelOffset(R.dimen.takeaway_storeCartView_bottom_default)
                }
            }
        }
        get().takeawayBusinessCartLayout.location(bottomMargin)
        // The paid view is raised by the notice height while the notice is shown.
        getMainActivity()?.run {
            updatePaidViewBottom(
                if (showAnnouncement) {
                    resources.getDimensionPixelOffset(R.dimen.takeaway_noticeView_height) + resources.getDimensionPixelOffset(
                        R.dimen.takeaway_paid_bottom
                    )
                } else {
                    resources.getDimensionPixelOffset(R.dimen.takeaway_paid_bottom)
                }
            )
        }
    }

    private fun getMainActivity(): MainActivity? = activity as? MainActivity

    private fun refreshData(showLoading: Boolean) {
        // Skipped when the binding is gone. The request is posted after scrolling to top, and the
        // target index is reset to 0 so store results go to the recommend tab.
        viewBinding?.run {
            scrollToTop()
            get().takeawayRefreshLayout.post {
                currentPosWhenRefreshOrLoadMoreData = 0
                presenter.requestAllData(showLoading)
            }
        }
    }

    fun hideConditionPop() {
        getFragmentByPos(0)?.dismiss()
    }

    private fun getFragmentByPos(position: Int): StoreListCommonFragment? {
        // Out-of-range positions, including -1 from a missing binding, return null.
        return if (position in 0 until fragmentList.size) {
            (fragmentList[position] as? StoreListCommonFragment)
        } else {
            null
        }
    }

    private fun getCurrentFragment(): StoreListCommonFragment? {
        return getFragmentByPos(viewBinding?.takeawayRvContent?.currentItem ?: -1)
    }

    fun showOrHideCartShop(show: Boolean) {
        if (show) {
            get().takeawayBusinessCartLayout.show()
        } else {
            get().takeawayBusinessCartLayout.hide()
        }
    }

    fun updateBackTopBtnMargin(bottom: Int) {
        // Posted so the change runs after the layout pass; it sets the cart layout's bottom margin
        // to bottom.
        viewBinding?.takeawayContentLayout?.post {
            ConstraintSet().apply {
                clone(get().takeawayContentLayout)
                clear(R.id.takeawayBusinessCartLayout)
                connect(
                    R.id.takeawayBusinessCartLayout, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                )
                connect(
                    R.id.takeawayBusinessCartLayout, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
                )
            }
            get().takeawayBusinessCartLayout.layoutParams = (
                    get().takeawayBusinessCartLayout.layoutParams as ConstraintLayout.LayoutParams
                    ).apply {
                bottomMargin = bottom
            }
        }
    }

    override fun getRequestStoreDataParams(isLoadMore: Boolean): HashMap<String, String> {
        // A refresh of tab 0 sends only page 1. Load-more, or a refresh of another tab, uses that
        // fragment's parameters, falling back to page 1 when no fragment exists.
        return if (isLoadMore || currentPosWhenRefreshOrLoadMoreData != 0) {
            getFragmentByPos(currentPosWhenRefreshOrLoadMoreData)?.getRequestStoreListParams(
                isLoadMore
            ) ?: hashMapOf("page" to "1")
        } else {
            hashMapOf("page" to "1")
        }
    }

    override fun finishRefresh() {
        // Both are finished, since either may be in progress.
        viewBinding?.run {
            takeawayRefreshLayout?.finishLoadMore()
        }
        viewBinding?.run {
            takeawayRefreshLayout?.finishRefresh()
        }
    }

    override fun requestDataResult(what: Int, `object`: Any?, obj: Any?) {
        // Codes 1–5 and 11 feed the header, 7 is a store list with obj as the load-more flag, 8
        // gives categories to the recommend tab, 9 the cart count, 10 recommend data and 12 the
        // search ad. Other codes are ignored.
        when (what) {
            1 -> {
                getViewBinding()?.takeawayHomeHeader?.initBanner(`object`.asMutableListOrNull())
            }
            2 -> {
                getViewBinding()?.takeawayHomeHeader?.initMarketingBanner(`object`.asMutableListOrNull())
            }
            3 -> {
                getViewBinding()?.takeawayHomeHeader?.initMarketingBanner2(`object`.asMutableListOrNull())
            }
            4 -> {
                getViewBinding()?.takeawayHomeHeader?.initServiceBanner(`object`.asMutableListOrNull())
            }
            5 -> {
                getViewBinding()?.takeawayHomeHeader?.initCategoryBanner(`object`.asMutableListOrNull())
            }
            7 -> {
                updateStoreDataList(`object` as? MutableList<Store>, obj as? Boolean)
            }
            8 -> {
                initStoreCategory(`object` as? MutableList<StoreCategory>)
            }
            9 -> {
                getViewBinding()?.takeawayBusinessCartLayout?.updateCartNum(`object` as? CartNumBean)
            }
            10 -> {
                getViewBinding()?.takeawayHomeHeader?.initRecommendData(`object` as? TakeawayRecommendBean)
            }
            11 -> {
                getViewBinding()?.takeawayHomeHeader?.initData(`object`.asMutableListOrNull())
            }
            12 -> {
                initSearchData(`object` as? SearchAdBean)
            }
        }
    }

    // Element type is taken from the receiving parameter
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.asMutableListOrNull(): MutableList<T>? = this as? MutableList<T>

    private fun initSearchData(searchAdBean: SearchAdBean?) {
        // The same bean feeds both the header search and the toolbar search.
        getViewBinding()?.takeawayHomeHeader?.initSearchData(searchAdBean)
        getViewBinding()?.takeawayToolbarView?.initSearchData(searchAdBean)
    }

    private fun initStoreCategory(dataList: List<StoreCategory>?) {
        getFragmentByPos(0)?.initStoreCategory(dataList)
    }

    override fun commonResult(what: Int, `object`: Any?, obj: Any?) {
        when (what) {
            1 -> {
                initAnnouncementUI(`object` as? AnnouncementBean)
            }
        }
    }

    private fun initAnnouncementUI(announcementBean: AnnouncementBean?) {
        // With a bean, the notice is restyled and filled; a null bean passes null to initData.
        // Layout is then recomputed because the notice's visibility may have changed.
        var showNoticeView: CommonNoticeView? = null
        announcementBean?.let {
            showNoticeView = get().takeawayNoticeView.apply {
                updateBackgroundColorAndTextColor(
                    R.color.color_feefe0,
                    R.color.themeColor
                )
                initData(it)
            }
        }
        if (showNoticeView == null) {
            get().takeawayNoticeView.initData(null)
        }

        initBusinessCartLocation()
        initRefreshLayoutPaddingBottom()
    }

    private fun initRefreshLayoutPaddingBottom() {
        (if (get().takeawayNoticeView.visibility == View.VISIBLE) {
            get().takeawayNoticeView.layoutParams.height
        } else {
            0
        }).let {
            get().takeawayRefreshLayout.layoutParams.apply {
                (this as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                    it
            }
        }
    }

    private fun updateStoreDataList(dataList: List<Store>?, isLoadMore: Boolean?) {
        val targetFragment = getFragmentByPos(currentPosWhenRefreshOrLoadMoreData)
        // A tab 0 refresh (not load-more) resets every fragment and returns the pager to page 0
        // before the data lands. A null flag skips the reset and is treated as false.
        if (currentPosWhenRefreshOrLoadMoreData == 0 && isLoadMore == false) {
            fragmentList.forEach {
                (it as? StoreListCommonFragment)?.reset()
            }
            getViewBinding()?.takeawayRvContent?.setCurrentItem(0)
        }
        targetFragment?.refreshData(dataList, isLoadMore ?: false)
        // Load-more stays on when a page holds 20 or more stores. For example, 20 keeps it on and
        // 19 turns it off.
        updateEnableLoadMore((dataList?.size ?: 0) >= 20)
    }

    fun updateEnableLoadMore(enableLoadMore: Boolean) {
        getViewBinding()?.takeawayRefreshLayout?.setEnableLoadMore(enableLoadMore)
        // The flag is stored under the page currently shown.
        canLoadMore.put(currentPos, enableLoadMore)
    }

    private fun requestActivityRedPacket() {
        getProcessPresenter()?.requestActivityRedPacket()
    }

    val currentPos: Int
        get() = getViewBinding()?.takeawayRvContent?.currentItem ?: -1

    val currentStoreCharacteristicItem: StoreFilter.StoreFilterItem?
        get() = getStoreCharacteristicItem(currentPos)

    private fun getStoreCharacteristicItem(position: Int): StoreFilter.StoreFilterItem? {
        // Returns the item at that index, or null when the position is out of range or no tabs
        // exist.
        return storeFilter?.items?.withIndex()?.takeIf {
            it.any { value ->
                position == value.index
            }
        }?.let {
            return it.first { itFirst -> position == itFirst.index }.value
        }
    }

    val selectStoreCategory: StoreCategory?
        get() = if (currentPos == 0) {
            getFragmentByPos(0)?.selectStoreCategory
        } else {
            null
        }

    val selectStoreSort: StoreSort?
        get() = getFragmentByPos(0)?.selectStoreSort

    val selectStoreFilterItem: HashMap<String, List<StoreFilter.StoreFilterItem>>?
        get() = getFragmentByPos(0)?.selectStoreFilterItem

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityAreaChanged(event: AreaEvent) {
        // Ignored when the event reports no change. Outside the main process, all data and the red
        // packet are reloaded; the announcement is requested either way.
        if (event.hasChange()) {
            val isMainProcess = event.isMainProcess()
            if (!isMainProcess) {
                refreshData(true)
                requestActivityRedPacket()
            }
            requestAnnouncement()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // A successful login refreshes without a loading indicator.
        if (loginEvent.type == "loginSuccess") {
            refreshData(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOperation(event: OperationEvent) {
        if (event.getOperation() == "updateCurrency") {
            // autoRefresh triggers the pull-to-refresh listener above, and the tab titles are
            // redrawn.
            getViewBinding()?.takeawayRefreshLayout?.autoRefresh()
            getViewBinding()?.takeawayStoreFilter?.notifyTitle()
        }
    }

    /**
     * Records exposure for the header, the tab strip and the current page.
     */
    private fun buriedPointView() {
        getViewBinding()?.takeawayHomeHeader?.buriedPointView()
        getViewBinding()?.takeawayStoreFilter?.buriedPointView()
        getCurrentFragment()?.let {
            it.buriedPoint?.startRecordViewCount()
        }
    }

    /**
     * 1 is also the value init compares with the default tab id.
     */
    override fun getTabItemId() = 1

    override fun needEventBus() = true
}
