/*
 * Shows a store list screen: two marketing banners sit above one paged store list fragment, with a
 * condition toolbar that filters the list and a refresh layout that reloads or appends pages. The
 * presenter sends every result back through requestDataResult, keyed by a code: 1 and 2 fill the
 * two banners, 3 sends a page of stores to the fragment, and 4 fills the category toolbar. The
 * selected parent category id starts from the launching intent's "cateid" query parameter and is
 * later replaced by the toolbar's choice. Load more always asks for currentPage + 1, and
 * currentPage only moves when updateStoreDataList receives a page, so both depend on results
 * arriving in order.
 */
package com.dorlalio.takeaways.module.store.list

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.search.SearchParams
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.databinding.ActivityStoreListBinding
import com.dorlalio.takeaways.module.common.banner.base.DefaultBannerAdapter
import com.dorlalio.takeaways.module.search.SearchActivity
import com.dorlalio.takeaways.module.store.list.fragment.StoreListCommonFragment
import com.dorlalio.takeaways.module.store.list.view.StoreConditionToolbar
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.isZh
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.base.IIndicator
import kotlin.math.abs
import kotlin.math.min

class StoreListActivity : DorlaLioActivity<StoreListContract.Presenter, ActivityStoreListBinding>(),
    StoreListContract.StoreListView {
    /**
     * Stays null until category data arrives or a different parent category is chosen; while it is
     * null, getSelectFatherCategoryId falls back to the intent's "cateid".
     */
    private var currentSelectFatherCategoryId: Int? = null
    /**
     * Data for the type 0 banner, set by result code 1; it is replaced by a single placeholder
     * bean when the result is missing or empty.
     */
    private var marketDataList: MutableList<BannerBean>? = null
    /**
     * Data for the type 1 banner, set by result code 2, with the same placeholder rule as
     * marketDataList.
     */
    private var marketDataList2: MutableList<BannerBean>? = null

    /**
     * Last page shown: a refresh resets it to 1, and a later page only advances it when that page
     * holds at least one store.
     */
    private var currentPage = 1
    private val isZh by lazy { isZh(this@StoreListActivity) }

    val fragmentList: MutableList<Fragment> by lazy { mutableListOf() }
    /**
     * True when the last page had at least 20 stores; isEnableRefresh combines it with the panel
     * state so that closing the panel does not turn load more back on after a short final page.
     */
    private var refreshLayoutEnableLoadMore: Boolean = true

    override fun createPresenter(): StoreListContract.Presenter = StoreListPresenter(this)
    override fun createViewBinding(): ActivityStoreListBinding =
        ActivityStoreListBinding.inflate(layoutInflater)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StoreListActivity::class.java))
        }
    }

    /***************************************Banner****************************************************/
    private val marketingAdapter: DefaultBannerAdapter by lazy {
        object : DefaultBannerAdapter(null) {
            /**
             * The two adapters differ only in the suffix passed to formatCDN; a null bean or null
             * image gives a null URL.
             */
            override fun getImageUrl(data: BannerBean?): String? =
                data?.image?.formatCDN("!768x358.jpg")
        }
    }

    private val marketingAdapter2: DefaultBannerAdapter by lazy {
        object : DefaultBannerAdapter(null) {
            override fun getImageUrl(data: BannerBean?): String? =
                data?.image?.formatCDN("!768x180.jpg")
        }
    }

    /**
     * Type 0 picks storeListMarketing and any other value picks storeListMarketing2; the as? cast
     * gives null instead of throwing when the view is not a BannerViewPager.
     */
    private fun getStoreMarketing(type: Int): BannerViewPager<BannerBean>? {
        return if (type == 0) get().storeListMarketing as? BannerViewPager<BannerBean>
        else get().storeListMarketing2 as? BannerViewPager<BannerBean>
    }

    /**
     * Rebuilds both banners from the lists already held, without sending a new request.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setStoreMarketData(0)
        setStoreMarketData(1)
    }

    /**
     * Example: launched with cateid=12 and nothing chosen yet, this returns 12; a non-numeric
     * value returns null through toIntOrNull.
     */
    override fun getSelectFatherCategoryId(): Int? {
        return if (currentSelectFatherCategoryId == null) DorlaLioAppLinkUtils.getQueryParameterByIntent(
            intent, "cateid"
        )?.toIntOrNull() else currentSelectFatherCategoryId
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.store_list_title)

        // Only one fragment is added, so getFragment's index 0 and the pager's item count of 1
        // both rest on this line.
        fragmentList.add(
            StoreListCommonFragment.Builder().setCanRefresh(false).setFrom(3)
                .setShowStoreConditionToolbar(false).setLazyLoad(false).build()
        )

        get().storeListConditionToolbar.attach(get().storeListAppBar) { actType, _ ->
            when (actType) {
                // Action 1 reloads the list for the chosen conditions, and action 99 only
                // re-checks the refresh and load-more switches.
                1 -> selectConditionAfterRefreshData()
                99 -> isEnableRefresh()
            }
        }

        val bannerViewPager = getStoreMarketing(0)
        bannerViewPager?.apply {
            setAdapter(marketingAdapter)
            setIndicatorSliderWidth(dp(12F))
            setIndicatorHeight(dp(4F))
            setIndicatorMargin(0, 0, 0, dp(6F))
            setInterval(DorlaLioUtils.getBannerLoopChangeTime())
            // The zh branch keeps the built-in indicator with the sizes set above; every other
            // locale attaches the separate indicator view from the binding, colored with
            // color_CECECE and themeColor.
            if (isZh) {
                setIndicatorSliderWidth(dp(12F))
                setIndicatorHeight(dp(4F))
                setIndicatorMargin(0, 0, 0, dp(6F))
                setInterval(DorlaLioUtils.getBannerLoopChangeTime())
            } else {
                setIndicatorView(viewBinding?.storeListMarketingIndicatorView as IIndicator?)
                setIndicatorStyle(0)
                setIndicatorSliderRadius(dp(4F))
                setIndicatorSliderColor(
                    ContextCompat.getColor(
                        context, R.color.color_CECECE
                    ), ContextCompat.getColor(context, R.color.themeColor)
                )
            }
        }

        val bannerViewPager2 = getStoreMarketing(1)
        bannerViewPager2?.apply {
            setAdapter(marketingAdapter2)
            setIndicatorSliderWidth(dp(12F))
            setIndicatorHeight(dp(4F))
            setIndicatorMargin(0, 0, 0, dp(6F))
            setInterval(DorlaLioUtils.getBannerLoopChangeTime())
        }

        get().storeVpContent.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // createFragment returns the instances already held in fragmentList instead of
            // building new ones.
            adapter = object : FragmentStateAdapter(this@StoreListActivity) {
                override fun getItemCount(): Int = fragmentList.size

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
            // Keeps every page alive; with the single fragment this is 1.
            offscreenPageLimit = fragmentList.size
        }

        val refreshLayout = get().storeListRefreshLayout

        // Pull-to-refresh calls requestData(false, false), while initData uses (true, true).
        refreshLayout.setOnRefreshListener { presenter.requestData(false, false) }
        // Example: with currentPage 2, load more requests page 3.
        refreshLayout.setOnLoadMoreListener { presenter.requestStoreList(false, currentPage + 1) }

        refreshLayout.setScrollBoundaryDecider(object : SimpleBoundaryDecider() {
            override fun canLoadMore(content: View?): Boolean {
                val fragment = getFragment()
                // No fragment counts as already scrolled to the bottom
                val canLoadMore = !(fragment?.canScrollToBottom() ?: true)
                // Load more is blocked while the fragment can still scroll down; otherwise it is
                // blocked only when the fragment has empty data. With no fragment, the result is
                // false.
                return if (canLoadMore) !(fragment?.isEmptyData() == true) else canLoadMore
            }
        })

        get().storeListAppBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (!isZh) {
                val maxOffset = dp(50F).toFloat()
                val verticalOffsetAbs = abs(verticalOffset).toFloat()
                val currentOffset = min(maxOffset, verticalOffsetAbs * 1.0F)
                // Example: an app bar scrolled 25dp gives a fraction of 0.5, a color halfway
                // between themeColor and white; any offset past 50dp is clamped to 1, which is
                // pure white.
                val fraction = currentOffset / maxOffset
                val evaluate = ArgbEvaluator().evaluate(
                    fraction,
                    ContextCompat.getColor(this@StoreListActivity, R.color.themeColor),
                    Color.WHITE
                ) as Int
                viewBinding?.storeListHeaderBg?.setBackgroundColor(evaluate)
                // The back icon turns black once 80% of the range is reached, which is 40dp.
                if (currentOffset >= maxOffset * 0.8F) {
                    viewBinding?.commonBack?.setImageResource(R.mipmap.toolbar_back_black)
                } else {
                    viewBinding?.commonBack?.setImageResource(R.mipmap.toolbar_back_white)
                }
            }
        })

        get().storeListToolbarSearch?.setOnClickListener {
            // The number 3 passed here is the same value given to setFrom on the list fragment.
            val searchParam = SearchParams.buildSearchParam(3)
            SearchActivity.start(this@StoreListActivity, searchParam)
        }
    }

    override fun initData() {
        presenter.requestData(true, true)
    }

    /**
     * Back first closes an open condition panel and only finishes the screen once the panel is
     * closed.
     */
    override fun back() {
        if (storeListConditionLayoutIsShow()) {
            get().storeListConditionToolbar?.hide()
        } else {
            finish()
        }
    }

    /**
     * Both the load-more and the refresh animation are ended, because this one callback serves
     * both kinds of request.
     */
    override fun finishRefresh() {
        viewBinding?.storeListRefreshLayout?.finishLoadMore()
        viewBinding?.storeListRefreshLayout?.finishRefresh()
    }

    private fun selectConditionAfterRefreshData() {
        isEnableRefresh()

        val selectFatherCategoryId =
            get().storeListConditionToolbar.selectStoreCategory?.fatherId

        // When the chosen category's parent matches the current one, only page 1 of the store list
        // is requested; otherwise the new parent id is stored and the full requestData path runs.
        if (selectFatherCategoryId == getSelectFatherCategoryId()) {
            presenter.requestStoreList(true, 1)
        } else {
            currentSelectFatherCategoryId = selectFatherCategoryId
            presenter.requestData(false, false)
        }
    }

    private fun isEnableRefresh() {
        // Reads isShow 700 ms later. Refresh stays off while the panel is open, and load more also
        // needs the last page to have been full.
        viewBinding?.storeListRefreshLayout?.postDelayed({
            val refreshEnable = !storeListConditionLayoutIsShow()
            viewBinding?.storeListRefreshLayout?.setEnableRefresh(refreshEnable)
            viewBinding?.storeListRefreshLayout?.setEnableLoadMore(
                refreshEnable && refreshLayoutEnableLoadMore
            )
        }, 700)
    }

    private fun storeListConditionLayoutIsShow(): Boolean =
        viewBinding?.storeListConditionToolbar?.isShow() == true

    fun getConditionToolbar(): StoreConditionToolbar? {
        return viewBinding?.storeListConditionToolbar
    }

    /**
     * Example: toolbar params {sort=1} with pageIndex 2 give {sort=1, page=2}; "page" is put last,
     * so it overrides any "page" key coming from the toolbar.
     */
    override fun getRequestStoreListParams(pageIndex: Int): HashMap<String, String> {
        return HashMap<String, String>().apply {
            viewBinding?.storeListConditionToolbar?.getSelectParams()?.let {
                if (it.isNotEmpty()) putAll(it)
            }
            put("page", "$pageIndex")
        }
    }

    override fun requestDataResult(what: Int, arg1: Any?, arg2: Any?) {
        when (what) {
            1 -> {
                // A non-list arg1 becomes null; the cast does not check the element types.
                marketDataList = if (arg1 is MutableList<*>) arg1 as? MutableList<BannerBean> else null
                // A missing or empty result becomes one placeholder bean, so the banner stays
                // visible; a bean whose image is null or blank gets the default drawable.
                if (marketDataList == null || marketDataList?.isEmpty() == true) {
                    marketDataList = mutableListOf<BannerBean>().apply { add(buildDefaultStoreMarketing(0)) }
                } else {
                    marketDataList?.forEach {
                        if (it.image?.isBlank() != false) it.defaultImg = R.mipmap.store_list_banner_default
                    }
                }
                setStoreMarketData(0)
            }
            2 -> {
                marketDataList2 = if (arg1 is MutableList<*>) arg1 as? MutableList<BannerBean> else null
                if (marketDataList2 == null || marketDataList2?.isEmpty() == true) {
                    marketDataList2 = mutableListOf<BannerBean>().apply { add(buildDefaultStoreMarketing(1)) }
                } else {
                    marketDataList2?.forEach {
                        if (it.image?.isBlank() != false) it.defaultImg = R.mipmap.store_list_banner_default2
                    }
                }
                setStoreMarketData(1)
            }
            // arg2 is the page index; a value that is not an Int becomes null, which
            // updateStoreDataList treats as a refresh.
            3 -> updateStoreDataList(if (arg1 is MutableList<*>) arg1 as? MutableList<Store> else null,
                if (arg2 is Int) arg2 else null)
            4 -> {
                get().storeListConditionToolbar?.initData(
                    if (arg1 is MutableList<*>) arg1 as? MutableList<StoreCategory> else null,
                    getSelectFatherCategoryId()
                )
                // Copies whatever parent id the toolbar selected during initData, which may be
                // null.
                currentSelectFatherCategoryId =
                    get().storeListConditionToolbar.selectStoreCategory?.fatherId
            }
        }
    }

    private fun setStoreMarketData(type: Int) {
        getStoreMarketing(type)?.apply {
            val data = if (type == 0) marketDataList else marketDataList2
            create(data)
            // The banner is gone only while its list is null, for example after a configuration
            // change that comes before result code 1 or 2.
            visibility = if (null == data || data.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun updateStoreDataList(dataList: MutableList<Store>?, pageIndex: Int?) {
        // Page 1 or null replaces the list and expands the app bar, while later pages are
        // appended. Example: page 3 with 20 stores sets currentPage to 3 and keeps load more on;
        // page 3 with 0 stores leaves currentPage unchanged and turns load more off.
        val refresh = pageIndex == 1 || pageIndex == null
        getFragment()?.refreshData(dataList, !refresh)
        if (refresh) {
            currentPage = 1
            get().storeListAppBar.setExpanded(true, true)
        } else if ((dataList?.size ?: 0) > 0) {
            currentPage = pageIndex!!
        }
        // Fewer than 20 stores in the delivered page disables load more until the next full page
        // arrives.
        refreshLayoutEnableLoadMore = (dataList?.size ?: 0) >= 20
        get().storeListRefreshLayout.setEnableLoadMore(refreshLayoutEnableLoadMore)
    }


    /**
     * Throws IndexOutOfBoundsException if called before initLogic adds the fragment, and returns
     * null if the item is not a StoreListCommonFragment.
     */
    fun getFragment(): StoreListCommonFragment? =
        fragmentList[0] as? StoreListCommonFragment

    /**
     * Builds a placeholder bean that sets only defaultImg; any type other than 0 or 1 gets -1.
     */
    private fun buildDefaultStoreMarketing(type: Int): BannerBean {
        return BannerBean().also {
            it.defaultImg = when (type) {
                0 -> R.mipmap.store_list_banner_default
                1 -> R.mipmap.store_list_banner_default2
                else -> -1
            }
        }
    }
}
