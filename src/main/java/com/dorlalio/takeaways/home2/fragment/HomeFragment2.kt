/*
 * Runs the takeaway home screen: a collapsing app bar with header views above a ViewPager2 of
 * store-list pages, one per store filter item, or a single page when isZh and oldVersionByZh are
 * both true. The first resume fills the header from cached home data, then starts a full refresh.
 * Page 0 is fed by the home index endpoint, and other pages by the shop-list endpoint.
 * loadShopList picks the endpoint and records the target page in currentBeforeLoadData, so each
 * response is routed back to the page that asked. The shared header view reference is set in init
 * before any scroll callback or fillData reads it.
 */
package com.dorlalio.takeaways.home2.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.classic.common.MultipleStatusView
import com.dorlalio.common.EConstant
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.common.model.DorlaLioResult
import com.dorlalio.common.model.Response_BusinessList_SortList
import com.dorlalio.common.model.Response_shop_list
import com.dorlalio.common.network.OnRequestSuccessCallbackImpl
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.SaveCommodityUtils
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.home.HomeHelper
import com.dorlalio.takeaways.home.fragment.BaseHomeFragment
import com.dorlalio.takeaways.home2.item.CommonNoticeView
import com.dorlalio.takeaways.home2.item.HomeHeaderView2
import com.dorlalio.takeaways.home2.item.HomeToolbarView2
import com.dorlalio.takeaways.home2.item.TakeawayStoreCartView
import com.dorlalio.takeaways.home2.store.StoreHelper
import com.dorlalio.takeaways.home2.store.fragment.StoreListCommonFragment
import com.dorlalio.takeaways.home2.store.view.TakeawayStoreFilterView
import com.dorlalio.takeaways.model.AddressMode
import com.dorlalio.takeaways.utils.CacheUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 *  首页
 */

class HomeFragment2 : BaseHomeFragment() {

    /**
     * Set on the first onResume, so the cached fill and the initial load run once per fragment
     * instance.
     */
    private var isReload = false

    /**
     * Pixel distance over which the toolbar search bar fades in: the search layout's height plus
     * its top offset. For example, with a 60px sum and an app bar offset of -30, the fraction
     * passed to the toolbar is 0.5.
     */
    private val searchLayoutDy by lazy {
        resources.getDimensionPixelOffset(R.dimen.takeaway_layout_toolbar_search_layout_height) +
                resources.getDimensionPixelOffset(R.dimen.takeaway_layout_toolbar_search_layout_top)
    }
    /**
     * Pages in the same order as the filter items. Index 0 is attached to the app bar and receives
     * home-endpoint data.
     */
    val fragmentList: MutableList<Fragment> by lazy { mutableListOf<Fragment>() }
    /**
     * Re-reads the pager's current item on each access. Gives null when that index is out of range
     * or the page is not a StoreListCommonFragment.
     */
    private val currentFragment: StoreListCommonFragment?
        get() {
            val currentItem = requireView().findViewById<ViewPager2>(R.id.takeawayRvContent).currentItem
            return getFragmentByPos(currentItem)
        }

    /**
     * Inflated with a null parent, so the root's layout params are not resolved against a
     * container here.
     */
    override fun initView(): View =
        LayoutInflater.from(context)
            .inflate(R.layout.fragment_home2, null)

    /**
     * When both this and isZh are true, init builds one unfiltered page instead of one page per
     * filter item.
     */
    private var oldVersionByZh = false
    private lateinit var takeawayHeaderView: HomeHeaderView2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initLogic() {
        super.initLogic()
        init()
    }

    /**
     * Index of the page that the latest shop-list request targets. It is reset to 0 for
     * pull-to-refresh and copied into targetPos by requestShopList.
     */
    private var currentBeforeLoadData = 0
    /**
     * The header view must be looked up first, because the offset listener below reads the
     * lateinit takeawayHeaderView.
     */
    private fun init() {
        initHeaderView()
        initRefreshLayout()
        initBackTopBtn()
        initBusinessCartLocation()
        // Closing the notice changes its visibility, so the cart view offset is recomputed.
        requireView().findViewById<CommonNoticeView>(R.id.takeawayNoticeView).initOnClickListener {
            when (it.id) {
                R.id.closeNoticeView -> {
                    initBusinessCartLocation()
                }
            }
        }
        // i is the app bar's vertical offset, zero or negative, so abs is how far the bar has
        // collapsed. With totalScrollRange 400 and abs 385, back-to-top shows (385 >= 380), but
        // the shadow appears only at 400.
        requireView().findViewById<AppBarLayout>(R.id.takeawayHomeAppBar)?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                val totalScrollRange = layout.totalScrollRange
                val abs = Math.abs(i)
                val rect = Rect()
                // getLocalVisibleRect returns false once the header's search layout is fully
                // scrolled out of view, and the toolbar search is then shown.
                val localVisibleRect = takeawayHeaderView.takeawayHeaderSearchLayout.getLocalVisibleRect(rect)
                val f = abs * 1.0f / searchLayoutDy
                requireView().findViewById<HomeToolbarView2>(R.id.takeawayToolbarView)?.showSearchLayout(!localVisibleRect, f.coerceAtMost(1.0f))
                //当滑过商户列表顶部 显示返回顶部按钮
                requireView().findViewById<TakeawayStoreCartView>(R.id.takeawayBusinessCartLayout)?.showOrHideBackTop(abs >= totalScrollRange - 20)
                //判断显示还是隐藏toolbar阴影
                val isFix = abs >= totalScrollRange
                val currentItem = requireView().findViewById<ViewPager2>(R.id.takeawayRvContent)?.currentItem
                // Only page 0's toolbar shadow is updated; other pages are left as they are.
                if (currentItem == 0) {
                    getFragmentByPos(0)?.storeListCommonToolbar?.updateShadowVisible(isFix)
                }
            }
        })
        // Lets the user drag the app bar itself by returning true from canDrag in every case.
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.takeawayHomeAppBar)
        val layoutParams = appBarLayout.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior
            if (behavior is AppBarLayout.Behavior) {
                behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return true
                    }
                })
            }
        }
        // A leading item with an empty value is inserted, labelled for recommended shops in
        // Chinese and "all" otherwise. Page 0 therefore carries no category filter.
        val buildStoreCharacteristic = if (isZh) {
            StoreHelper.buildStoreCharacteristicForHomeByZh(resources).also { filter ->
                val items = filter.items
                items?.add(0, StoreFilter.StoreFilterItem(R.string.推荐商家.toResString(), ""))
            }
        } else {
            StoreHelper.buildStoreCharacteristic(resources).also { filter ->
                val items = filter.items
                items?.add(0, StoreFilter.StoreFilterItem(R.string.all.toResString(), ""))
            }
        }
        // Legacy single-page layout: a plain page built with newInstance(false), without app bar
        // attachment or callbacks.
        if (isZh && oldVersionByZh) {
            val itFragment = StoreListCommonFragment.newInstance(false)
            fragmentList.add(itFragment)
        } else {
            buildStoreCharacteristic.items?.forEachIndexed { index, item ->
                val isFirst = index == 0
                // The first page is created as isFirst = true with the last flag false. Every
                // later page gets the opposite pair.
                val it = StoreListCommonFragment.newInstance(false, isFirst, !isFirst)
                if (isFirst) {
                    it.attach(requireView().findViewById(R.id.takeawayHomeAppBar))
                } else {
                    // Non-first pages store their filter value under STORE_FILTER_KEYS[2]. A null
                    // value becomes an empty string.
                    it.initParams(hashMapOf(EConstant.STORE_FILTER_KEYS[2] to (item.value ?: "")))
                }

                // Callback types 0 and 1 both reload the current page without load-more, and the
                // second argument is ignored. Other types do nothing.
                it.initMethod { type, any ->
                    when (type) {
                        0 -> {
                            loadShopList(false)
                        }
                        1 -> {
                            loadShopList(false)
                        }
                    }
                }
                fragmentList.add(it)
            }
        }
        requireView().findViewById<ViewPager2>(R.id.takeawayRvContent).setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        requireView().findViewById<ViewPager2>(R.id.takeawayRvContent).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size
            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        // Keeps every page alive offscreen. ViewPager2 rejects a limit of 0, so this needs at
        // least one page.
        requireView().findViewById<ViewPager2>(R.id.takeawayRvContent).offscreenPageLimit = fragmentList.size
        requireView().findViewById<ViewPager2>(R.id.takeawayRvContent).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the filter bar's selection in step with swipes and closes page 0's condition
            // popup.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<TakeawayStoreFilterView>(R.id.takeawayStoreFilter).onPageSelected(position)
                hideConditionPop()
            }
        })
        with(requireView().findViewById<TakeawayStoreFilterView>(R.id.takeawayStoreFilter)) {
            attach(requireView().findViewById<ViewPager2>(R.id.takeawayRvContent), buildStoreCharacteristic)
            // For type 0, page 0's popup is dismissed with false. The callback returns true for
            // every type.
            initMethod { type, any ->
                if (type == 0) {
                    getFragmentByPos(0)?.dismiss(false)
                }
                true
            }
            update()
        }
        // The retry on the error state reruns the home request with the red packet refresh.
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).setOnRetryClickListener {
            refresh()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        if (!isReload) {
            isReload = true
            // Posted to the status view so it runs after the pending layout pass. The cache is
            // filled as page 1 with isCache true, so no new-user gift dialog appears, then a
            // pull-to-refresh load starts.
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).post {
                fillData(CacheUtils.homeData, 1, true)
                loadShopList(false, true)
            }
        }
    }

    private fun initHeaderView() {
        takeawayHeaderView = requireView().findViewById<HomeHeaderView2>(R.id.takeawayHomeHeader)
    }

    private fun initRefreshLayout() {
        // A pull down takes the full refresh path (categories plus home page 1). Load-more fetches
        // the next page for the current tab.
        requireView().findViewById<SmartRefreshLayout>(R.id.takeawayRefreshLayout)?.let {
            it.setOnRefreshListener {
                loadShopList(false, true)
            }
            it.setOnLoadMoreListener {
                loadShopList(true)
            }
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            it.setScrollBoundaryDecider(object : SimpleBoundaryDecider() {
                override fun canLoadMore(content: View?): Boolean {
                    // Load-more is allowed only when the current page's canScrollToBottom()
                    // returns false and its data is not empty. A null page yields !(true), which
                    // is false, so load-more is blocked.
                    val canLoadMore = !(currentFragment?.canScrollToBottom() ?: true)
                    return if (canLoadMore) {
                        currentFragment == null || !currentFragment!!.isEmptyData
                    } else canLoadMore
                }
            })
        }
    }

    private fun initBackTopBtn() {
        // Hidden at start; the offset listener shows it near full collapse.
        requireView().findViewById<TakeawayStoreCartView>(R.id.takeawayBusinessCartLayout).showOrHideBackTop(false)
        requireView().findViewById<TakeawayStoreCartView>(R.id.takeawayBusinessCartLayout).backTopView.setOnClickListener {
            scrollToTop()
        }
    }

    private fun scrollToTop() {
        // Expands the app bar with animation, then scrolls the visible page's list to its first
        // item.
        requireView().findViewById<AppBarLayout>(R.id.takeawayHomeAppBar).setExpanded(true, true)
        val currentFragment = getFragmentByPos(requireView().findViewById<ViewPager2>(R.id.takeawayRvContent).currentItem)
        currentFragment?.scrollToPosition(0)
    }

    private fun getFragmentByPos(position: Int): StoreListCommonFragment? {
        // Returns null when the position is out of range or the page has another type, so every
        // caller uses safe calls.
        return if (position in 0 until fragmentList.size) {
            fragmentList[position] as? StoreListCommonFragment
        } else null
    }

    private fun initBusinessCartLocation() {
        val isShow = requireView().findViewById<CommonNoticeView>(R.id.takeawayNoticeView).isShow
        // The cart view sits 50dp from its edge while the notice is visible and 10dp otherwise.
        val minDp = if (isShow) 50f.dp else 10f.dp
        requireView().findViewById<TakeawayStoreCartView>(R.id.takeawayBusinessCartLayout).location(minDp)
    }

    override fun startSelectCity() {
        requireView().findViewById<HomeToolbarView2>(R.id.takeawayToolbarView)?.selectArea()
    }

    override fun setAddressMode(addressMode: AddressMode) {
        requireView().findViewById<HomeToolbarView2>(R.id.takeawayToolbarView)?.setAddressMode(addressMode)
    }

    /**
     * 更新数据源
     */
    private fun fillData(
        response: Data_WaiMai_Home?,
        pageNum: Int,
        isCache: Boolean = false,
    ) {
        // A null response, such as an empty cache, leaves the screen unchanged.
        response ?: return
        // Page 1 rebuilds the toolbar, header, notice and page 0's list. Any other page number
        // only appends shop_items to page 0.
        if (pageNum == 1) {
            requireView().findViewById<HomeToolbarView2>(R.id.takeawayToolbarView)?.updateData(response)
            requireView().findViewById<HomeHeaderView2>(R.id.takeawayHomeHeader)?.let {
                it.homeBannerView?.initData(response.banner)
            }
            requireView().findViewById<HomeHeaderView2>(R.id.takeawayHomeHeader)?.let {
                it.homeClassView?.initData(response.cate_adv)
            }
            requireView().findViewById<HomeHeaderView2>(R.id.takeawayHomeHeader)?.let {
                it.homeMenuView?.initData(response.extra)
            }
            requireView().findViewById<HomeHeaderView2>(R.id.takeawayHomeHeader)?.let {
                it.homeAdView?.initData(response.adv)
            }
            // The special area is filled from the same adv data as the ad view.
            takeawayHeaderView.homeSpecialAreaView.initData(response.adv)
            initAnnouncementUI(response)

            // Clears every filtered page so it reloads against the new home data. Page 0 is reset,
            // then gets its list replaced, not appended.
            fragmentList.forEachIndexed { index, fragment ->
                if (index != 0) {
                    (fragment as? StoreListCommonFragment)?.reset()
                }
            }
            getFragmentByPos(0)?.let {
                it.resetConditionBarValue()
                it.refreshData(response.shop_items, false)
            }
            // The new-user gift dialog is shown only for network data, never for the cached fill.
            if (!isCache) {
                HomeHelper.showNewUserRedPacket(activity, response.new_user_gifts)
            }
            // Returns to page 0, since only that page holds the freshly filled list.
            requireView().findViewById<ViewPager2>(R.id.takeawayRvContent).currentItem = 0
            requireView().findViewById<CommonNoticeView>(R.id.takeawayNoticeView).initData(response)
            initBusinessCartLocation()
        } else {
            getFragmentByPos(0)?.refreshData(response.shop_items, true)
        }
    }

    override fun smoothScrollToTopAndRefresh() {
        // Also reloads the category list before the home data.
        scrollToTop()
        requestClassData()
        refresh()
    }

    /**
     * 隐藏更多按钮展开的弹窗
     */
    fun hideConditionPop() {
        // Only page 0 owns the condition popup, so other pages are not touched.
        getFragmentByPos(0)?.dismiss()
    }

    fun showOrHideCartShop(show: Boolean) {
        if (show) {
            requireView().findViewById<TakeawayStoreCartView>(R.id.takeawayBusinessCartLayout).show()
        } else {
            requireView().findViewById<TakeawayStoreCartView>(R.id.takeawayBusinessCartLayout).hide()
        }
    }

    fun finishRefresh() {
        // The same callbacks serve both pull-to-refresh and load-more, so both indicators are
        // stopped.
        requireView().findViewById<SmartRefreshLayout>(R.id.takeawayRefreshLayout)?.let {
            it.finishLoadMore()
            it.finishRefresh()
        }
    }

    fun refresh(refreshRedPacket: Boolean = true) {
        // Uses the location currently held by Api.
        refresh(refreshRedPacket, Api.getLAT(), Api.getLNG())
    }

    fun refresh(refreshRedPacket: Boolean, latitude: Double, longitude: Double) {
        // Reloads the flag from Hawk storage on each refresh; it is null when nothing is stored.
        Api.IS_DEFAULT_DATA = Hawk.get<String>("is_default_data", null)
        requestHomeData(1, refreshRedPacket, latitude, longitude)
    }

    /**
     * 首页数据
     */
    override fun requestHomeData(pageNum: Int, refreshRedPacket: Boolean, latitude: Double, longitude: Double) {
        // Optional keys are omitted rather than sent empty. A latitude of exactly 0.0 sends no lat
        // key, and is_default_data goes only when non-empty. page, is_first_load and
        // is_position_selected are always sent.
        val paramsJson = JSONObject()
        try {
            if (!TextUtils.isEmpty(Api.IS_DEFAULT_DATA)) {
                paramsJson.put("is_default_data", Api.IS_DEFAULT_DATA)
            }
            if (latitude != 0.0) {
                paramsJson.put("lat", latitude.toString())
            }
            if (longitude != 0.0) {
                paramsJson.put("lng", longitude.toString())
            }
            paramsJson.put("page", pageNum)
            paramsJson.put("is_first_load", isFirstLoad)
            paramsJson.put("is_position_selected", Api.IS_POSITION_SELECTED)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpUtils.postUrl(
            activity,
            "client/v5/waimai/index",
            paramsJson.toString(),
            pageNum == 1,
            object : OnRequestSuccessCallbackImpl<Data_WaiMai_Home>() {
                // requireView throws after the view is destroyed. The surrounding catch drops such
                // exceptions, along with any thrown while filling data.
                override fun success(result: DorlaLioResult<Data_WaiMai_Home>) {
                    try {
                        finishRefresh()
                        fillData(result.data, pageNum)
                        afterRequestData(result.data, pageNum)
                        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                    } catch (e: Exception) {
                    }
                }

                // On failure, a network toast shows and the status view switches to its error
                // state with retry.
                override fun fail(result: DorlaLioResult<Data_WaiMai_Home>) {
                    try {
                        finishRefresh()
                        ToastUtil.show(getString(R.string.网络异常))
                        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showError()
                    } catch (e: Exception) {
                    }
                }
            })
        // The red packet request is sent right after the home request is queued, without waiting
        // for its result.
        if (refreshRedPacket) {
            getTJhongbao(Api.getCityId())
        }
    }

    /**
     * 菜品数量变化 刷新店铺列表
     */
    override fun refreshShopChanged(isRefreshList: Boolean) {
        // Pages are redrawn only when asked, but the cart badge count is refreshed on every call.
        if (isRefreshList) {
            fragmentList.forEach {
                (it as? StoreListCommonFragment)?.notifyDataSetChanged()
            }
        }
        val shopCartCommCount = SaveCommodityUtils.getShopCartCommCount(null)
        requireView().findViewById<TakeawayStoreCartView>(R.id.takeawayBusinessCartLayout)?.updateCartNum(shopCartCommCount)
    }

    /**
     * Routing: a pull-down fetches categories and home page 1. Page 0 with no conditions (or only
     * cate_id "0") uses the home endpoint when loading more. Any other case posts to the shop-list
     * endpoint.
     */
    private fun loadShopList(isLoadMore: Boolean, downPullRefresh: Boolean = false) {
        if (downPullRefresh) {
            //请求分类和更新
            currentBeforeLoadData = 0
            requestClassData()
            refresh()
            return
        }
        // Read before any request, so the response goes to this page even if the user swipes
        // meanwhile.
        currentBeforeLoadData = requireView().findViewById<ViewPager2>(R.id.takeawayRvContent).currentItem
        val params: MutableMap<String, String> = HashMap()
        val fragment = getFragmentByPos(currentBeforeLoadData)
        val requestStoreBaseParams = fragment?.requestStoreBaseParams
        // Without a page fragment, the request falls back to page 1.
        var page = fragment?.getRequestStorePageParams(isLoadMore) ?: 1
        val requestStoreConditionParams = fragment?.requestStoreConditionParams
        // Condition params are merged only for page 0. Other pages send just their base params and
        // page.
        if (currentBeforeLoadData == 0) {
            //无筛选条件或仅为全部分类时 使用首页接口
            if (requestStoreConditionParams.isNullOrEmpty() || (
                        requestStoreConditionParams.size == 1 && requestStoreConditionParams.containsKey("cate_id") && requestStoreConditionParams["cate_id"] == "0")
            ) {
                if (isLoadMore) {
                    requestHomeData(page, false, Api.getLAT(), Api.getLNG())
                } else {
                    // A plain reload of unfiltered page 0 becomes the full pull-to-refresh path.
                    // It re-enters with downPullRefresh true and returns there.
                    loadShopList(isLoadMore, true)
                }
                return
            } else {
                params.putAll(requestStoreConditionParams)
            }
        }
        requestStoreBaseParams?.let {
            params.putAll(it)
        }
        // Written last, so it overrides any page key from the merged maps.
        params["page"] = page.toString()
        requestShopList(isLoadMore, params)
    }

    private fun requestShopList(isLoadMore: Boolean, params: MutableMap<String, String>?) {
        // Captured now, because currentBeforeLoadData may change before the response arrives.
        val targetPos = currentBeforeLoadData
        val paramsJson = JSONObject()
        try {
            val bodyStr: String?
            params?.let { map ->
                map.keys.forEach {
                    paramsJson.put(it, map[it])
                }
            }
            // Sent on every call; org.json's put drops the key when the value is null.
            paramsJson.put("is_default_data", Api.IS_DEFAULT_DATA)
            paramsJson.put("group_id", Api.getGroupId());
            bodyStr = paramsJson.toString()
            HttpUtils.postUrl(
                context,
                "client/v5/waimai/shop/shoplist",
                bodyStr,
                true,
                object : OnRequestSuccessCallback() {
                    override fun onBeforeAnimate() {}
                    // On an error, only the indicators stop; no message is shown.
                    override fun onErrorAnimate() {
                        try {
                            finishRefresh()
                        } catch (t: Exception) {
                        }
                    }

                    override fun onSuccess(url: String?, response: String?) {
                        try {
                            finishRefresh()
                            val dataBean = Gson().fromJson(response, Response_shop_list::class.java)
                            // A missing error field becomes "", which is treated as a failure like
                            // any code other than "0".
                            val error = dataBean?.error ?: ""
                            if (error == "0") {
                                getFragmentByPos(targetPos)?.refreshData(dataBean.data.items, isLoadMore)
                            } else {
                                ToastUtil.show(R.string.数据异常)
                            }
                        } catch (e: Exception) {
                            ToastUtil.show(R.string.数据解析异常)
                        }
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 菜品分类
     */
    private fun requestClassData(isRefresh: Boolean = true) {
        // Posted with no body; categories go only to page 0, together with the language flag and
        // isRefresh.
        HttpUtils.postUrl(
            context,
            "client/v5/waimai/cate/index",
            null,
            false,
            object : OnRequestSuccessCallback() {
                override fun onBeforeAnimate() {}
                override fun onErrorAnimate() {}

                override fun onSuccess(url: String?, response: String?) {
                    try {
                        val dataBean =
                            Gson().fromJson(response, Response_BusinessList_SortList::class.java)
                        if (dataBean.error == "0") {
                            getFragmentByPos(0)
                                ?.initStoreCategory(dataBean.data?.items, isZh, isRefresh)
                        } else {
                            // A non-"0" error shows the server's own message text.
                            ToastUtil.show(dataBean.message)
                        }
                    } catch (e: Exception) {
                        ToastUtil.show(R.string.数据解析异常)
                    }
                }
            })
    }

    /**
     * 处理中台数据
     */
    private fun initAnnouncementUI(response: Data_WaiMai_Home) {
        //滚动的公告
        requireView().findViewById<CommonNoticeView>(R.id.takeawayNoticeView).initData(response)
        //初始化购物车
        initBusinessCartLocation()
    }

    /**
     * 返回事件处理
     */
    fun onPressBack(): Boolean {
        // Needs at least one page, because fragmentList[0] throws on an empty list. Back is
        // consumed only while page 0's popup is showing, which it closes.
        val fragment = fragmentList[0] as? StoreListCommonFragment
        return if (fragment?.isShow == true) {
            fragment.dismiss()
            true
        } else false
    }

    /**
     * Ignores both arguments and does nothing.
     */
    fun onSelect(what: Int, obj: Any?) {}

}
