/*
 * Runs the home tab. initLogic builds a header view that depends on isZh, hands it to a new
 * HomeAdapter and to homeSrContent, and wires pull-to-refresh, scroll listeners and exposure
 * reporting. Data flows one way: requestData asks HomePresenter, and the presenter answers through
 * requestDataResult, which dispatches on an integer code to the header, the coupon floating view,
 * the search box or finishRefresh. Scrolling the list fades homeTopLayout from transparent to
 * white, unless updateContentLayoutIsFull has placed the list below the bar, where the bar stays
 * white. needRefreshData lets the first request wait for onResume when the fragment starts hidden,
 * and EventBus area and login events trigger fresh requests.
 */
package com.dorlalio.takeaways.module.home

import android.animation.ArgbEvaluator
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.bean.event.AreaEvent
import com.dorlalio.takeaways.bean.home.HomeDiscountAmount
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.databinding.FragmentHomeBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.HomeBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.common.DorlaLioRecyclerViewBuriedPoint
import com.dorlalio.takeaways.module.buried_point.impl.RecyclerViewBuriedPointCallBack
import com.dorlalio.takeaways.module.home.adapter.HomeAdapter
import com.dorlalio.takeaways.module.home.base.HomeHeaderBaseView
import com.dorlalio.takeaways.module.home.view.HomeHeaderDefaultView
import com.dorlalio.takeaways.module.home.view_zh.HomeHeaderZhView
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.MainHelper
import com.dorlalio.takeaways.module.main.fragment.MainBaseFragment
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.NestedScrollStateView
import com.dorlalio.takeaways.widget.ToolbarSearchInputView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the HomeView of HomePresenter, which reports back through requestDataResult and
 * finishRefresh.
 */
class HomeFragment : MainBaseFragment<HomeContract.Presenter, FragmentHomeBinding>(),
    HomeContract.HomeView {
    /**
     * Set in initLogic and cleared in onDestroyView, so every use goes through a safe call.
     */
    private var homeHeaderView: HomeHeaderBaseView? = null
    /**
     * Built in initLogic each time after homeHeaderView has been created, so every new view gets
     * an adapter holding its own header.
     */
    private lateinit var homeAdapter: HomeAdapter
    private var recyclerViewBuriedPoint: DorlaLioRecyclerViewBuriedPoint? = null
    /**
     * Read by updateToolbarBg: true fades the bar with scroll, false paints it solid white; only
     * updateContentLayoutIsFull changes it.
     */
    private var updateToolbarBgWhenScroll = true
    /**
     * Starts true so the first onResume requests data once; init sets it again when the request
     * has to wait for the fragment to come back into view.
     */
    private var needRefreshData = true

    override fun createPresenter() = HomePresenter(this)

    override fun createViewBinding() = FragmentHomeBinding.inflate(layoutInflater)

    override fun getTabItemId() = 0

    override fun onPressBack() = false

    override fun needEventBus() = true

    /**
     * Stops both indicators, though load-more is disabled in initLogic; requestDataResult calls it
     * on code 9.
     */
    override fun finishRefresh() {
        viewBinding?.homeRefreshLayout?.finishRefresh()
        viewBinding?.homeRefreshLayout?.finishLoadMore()
    }

    override fun initLogic() {
        super.initLogic()
        // Only the Zh header gets initParentFragment, while both variants get initFragment from
        // the apply that follows.
        homeHeaderView = if (isZh) {
            HomeHeaderZhView(requireContext()).apply {
                initParentFragment(this@HomeFragment)
            }
        } else {
            HomeHeaderDefaultView(requireContext())
        }.apply {
            initFragment(this@HomeFragment)
        }
        homeAdapter = HomeAdapter().apply {
            homeHeaderView?.apply {
                addHeaderView(this)
            }
        }
        viewBinding?.homeRefreshLayout?.apply {
            // Refresh is pull-down only, so the list never asks for a next page.
            setEnableLoadMore(false) //禁用底部加载
            setEnableRefresh(true)
            if (isZh) {
                setHeaderInsetStart(12f)
            }
            setOnRefreshListener {
                // Pull-to-refresh passes false so no view loading indicator shows over the refresh
                // header.
                requestData(false)
            }
        }
        if (!isZh) {
            viewBinding?.homeHeaderSearch?.setWhiteBg()
        }
        get().homeRecyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = homeAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            // On exposure, reports the header with fromScroll true, so the coupon view is skipped;
            // for positions above 0 the item is cast to BannerBean and its link is reported.
            recyclerViewBuriedPoint =
                DorlaLioRecyclerViewBuriedPoint(this, object : RecyclerViewBuriedPointCallBack() {
                    override fun buriedPoint(
                        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                        position: Int,
                        view: View
                    ) {
                        this@HomeFragment.buriedPointView(true)
                        if (position > 0) {
                            (homeAdapter.getItem(position) as BannerBean?)?.apply {
                                CommonBuriedPointHelper.commonAdView("home_operation_5_view", link)
                            }
                        }
                    }
                })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Every scroll step recomputes the bar colour from the current scroll offset.
                    updateToolbarBg()
                }
            })
        }
        get().homeSrContent?.apply {
            // Empties the container so it holds only the header that was just built.
            removeAllViews()
            addView(homeHeaderView!!)
            setNestedScrollStateOnChangeListener(object :
                NestedScrollStateView.NestedScrollStateOnChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                }

                override fun onScrollState(state: Int) {
                    // Only state 3 reports exposure; other states are ignored.
                    if (state == 3) {
                        this@HomeFragment.buriedPointView(true)
                    }
                }

            })
        }
        get().homeAppBar?.apply {
            addOnOffsetChangedListener { _, _ ->
            }
        }
    }

    override fun initData() {
        super.initData()
        // Fills the view from cached data first; the network request follows from onResume or
        // init.
        presenter.fillCacheData()
    }

    override fun onResume() {
        super.onResume()
        if (needRefreshData) {
            // The flag is cleared before requesting, so a later resume does not request again.
            needRefreshData = false
            requestData()
        }
    }

    override fun onNotFirstResume() {
        super.onNotFirstResume()
        // A resume while another tab covers this one reports nothing.
        if (!isHidden) {
            HomeBuriedPointHelper.homeView()
            buriedPointView()
        }
    }

    fun init() {
        // Example: defaultTabId 2 with this fragment hidden defers the request to onResume; in any
        // other case the request runs now and the flag is cleared so onResume does not repeat it.
        if (MainHelper.defaultTabId != 0 && isHidden) {
            needRefreshData = true
        } else {
            needRefreshData = false
            requestData()
        }
    }

    private fun scrollToTop() {
        viewBinding?.homeRecyclerView?.scrollToPosition(0)
    }

    private fun requestData(showViewLoading: Boolean = true) {
        if (isZh) {
            // On Zh the list returns to the top before each request, so new content starts in
            // view.
            scrollToTop()
        }
        presenter.requestData(showViewLoading)
    }

    private val mainActivity: MainActivity?
        get() {
            return activity as? MainActivity
        }

    /**
     * Codes 1 and 2 pass banner maps or module lists to the header, and obj2 says whether they
     * came from cache (false if it is not a Boolean). Code 3 feeds the discount amount to the
     * header and the coupon view, 4 feeds the search box, 9 ends refreshing, and other codes are
     * ignored. A failed cast hands null on rather than skipping the call.
     */
    override fun requestDataResult(what: Int, obj: Any?, obj2: Any?) {
        when (what) {
            1 -> (obj as? HashMap<String, List<BannerBean>>).apply {
                val fromCache = (obj2 as? Boolean) ?: false
                fillDataForEn(this, fromCache)
            }
            2 -> (obj as? MutableList<ModuleInfoBean>).apply {
                val fromCache = (obj2 as? Boolean) ?: false
                fillDataForZh(this, fromCache)
            }
            3 -> {
                homeHeaderView?.refreshCouponAmount(obj as? HomeDiscountAmount)
                viewBinding?.couponFloatingView?.setData(obj as? HomeDiscountAmount)
                updateCouponFloatingViewBottom(mainActivity?.isShowPaidView ?: false)
            }
            4 -> {
                setSearchTag(obj as? SearchAdBean)
            }
            9 -> {
                finishRefresh()
            }
        }
    }

    private fun fillDataForEn(data: HashMap<String, List<BannerBean>>?, fromCache: Boolean = false) {
        homeHeaderView?.refreshData(data)
    }

    private fun fillDataForZh(data: List<ModuleInfoBean>?, fromCache: Boolean = false) {
        homeHeaderView?.refreshData(data)
    }

    private fun setSearchTag(searchAdBeans: SearchAdBean?) {
        viewBinding?.homeHeaderSearch?.setSearchRecommendData(searchAdBeans)
    }

    override fun onSelect(what: Int, first: Boolean, obj: Any?) {
        // On a reselect the unread count is fetched only when the toolbar shows no unread number
        // yet.
        if (!first) {
            if (viewBinding?.homeToolbar?.hasShowUnreadMsgNum() == false) {
                presenter.requestUnReadMessageNum()
            }
        }
        // obj is read as a Boolean, and a null or non-Boolean value counts as false, so exposure
        // is reported unless obj is true.
        if (!(obj as? Boolean ?: false)) {
            buriedPointView()
        }
    }

    private fun updateToolbarBg() {
        if (!updateToolbarBgWhenScroll) {
            // With the list placed below the bar, the bar stays solid white whatever the scroll.
            updateToolbarBg(ContextCompat.getColor(requireContext(), R.color.white))
            return
        }
        val layoutManager = viewBinding?.homeRecyclerView?.layoutManager
        if (!(layoutManager is LinearLayoutManager)) {
            return //只有线性布局需要改变背景颜色
        }
        // Without a top layout there is nothing to paint.
        viewBinding?.homeTopLayout ?: return
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        val view = layoutManager.findViewByPosition(firstItemPosition) ?: return
        // Assumes rows of equal height. Example: first visible position 0 with top at -60 gives
        // scrollY 60.
        val scrollY = firstItemPosition * view.height - view.top
        // Progress is scrollY over toolbar plus search heights. Example: 60 / (100 + 50) = 0.4
        // gives a 40% blend toward white.
        var position = scrollY * 1f / ((viewBinding?.homeToolbar?.measuredHeight ?: Int.MAX_VALUE) + (viewBinding?.homeHeaderSearch?.measuredHeight ?: Int.MAX_VALUE))
        if (position > 1f) {
            position = 1f
        }
        // Blends from fully transparent white at 0 to opaque white at 1.
        val color = ArgbEvaluator().evaluate(position, Color.parseColor("#00FFFFFF"), Color.WHITE) as Int
        updateToolbarBg(color)
    }

    private fun updateToolbarBg(colorValue: Int) {
        viewBinding?.homeTopLayout?.setBackgroundColor(colorValue)
    }

    /**
     * true stretches the list to the parent top under a fading bar. false pins the list below
     * homeTopLayout; the bar then turns white on its next update.
     */
    fun updateContentLayoutIsFull(full: Boolean) {
        viewBinding?.homeMainLayout ?: return
        viewBinding?.homeRecyclerView ?: return
        val constraintSet = ConstraintSet()
        // Cloning keeps every existing constraint, so only the list's top connection changes.
        constraintSet.clone(viewBinding!!.homeMainLayout!!)
        // The old top link is cleared first so the list keeps a single top constraint.
        constraintSet.clear(viewBinding!!.homeRecyclerView!!.id, ConstraintSet.TOP)
        if (full) {
            updateToolbarBgWhenScroll = true
            updateToolbarBg(ContextCompat.getColor(requireContext(), R.color.transparent))
            constraintSet.connect(
                viewBinding!!.homeRecyclerView!!.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
        } else {
            updateToolbarBgWhenScroll = false
            constraintSet.connect(
                viewBinding!!.homeRecyclerView!!.id,
                ConstraintSet.TOP,
                viewBinding!!.homeTopLayout!!.id,
                ConstraintSet.BOTTOM
            )
        }
        constraintSet.applyTo(viewBinding!!.homeMainLayout!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityAreaChanged(event: AreaEvent) {
        // Reloads with the loading indicator, and only when the event reports a change.
        if (event.hasChange()) {
            requestData(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // Both login and logout reload silently; other event types do nothing.
        when (loginEvent.type) {
            "loginSuccess" -> {
                requestData(false) //登陆成功刷新首页数据
            }
            "loginOut" -> {
                requestData(false)
            }
            else -> {}
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        homeHeaderView?.onScreenChange()
        viewBinding?.homeRecyclerView?.apply {
            // Clearing the pool stops view holders built for the old configuration from being
            // reused before the full rebind.
            recycledViewPool.clear()
            homeAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        // The header is dropped with the view so a destroyed view hierarchy is not kept alive; the
        // adapter still holds its own reference until initLogic builds a new one.
        homeHeaderView = null
        (viewBinding?.homeHeaderSearch as? ToolbarSearchInputView?)?.onDestroy()
        super.onDestroyView()
    }

    fun updateCouponFloatingViewBottom(isShow: Boolean) {
        // Only the Zh layout adjusts for the paid view, and only while the coupon view is visible.
        if (!isZh) {
            return
        }
        if (viewBinding?.couponFloatingView?.isVisible != true) {
            return
        }
        // Posted so the change runs after the coupon view's pending layout pass; emptyView's
        // visibility follows isShow.
        viewBinding?.couponFloatingView?.post {
            viewBinding?.emptyView?.visible(isShow)
        }
    }

    private fun updateFloatingParam(bottom: Int) {
        viewBinding?.couponFloatingView?.post {
            //将所有约束连接都移除，重新设置
            ConstraintSet().apply {
                clone(get().homeContentLayout)
                clear(R.id.couponFloatingView)
                connect(R.id.couponFloatingView, ConstraintSet.BOTTOM, R.id.emptyView, ConstraintSet.TOP)
                connect(R.id.couponFloatingView, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                get().couponFloatingView?.layoutParams = (get().couponFloatingView?.layoutParams as ConstraintLayout.LayoutParams).also {
                    // Layout-param margins are in pixels, so bottom is expected in pixels.
                    it.bottomMargin = bottom
                }
            }
        }
    }

    private fun buriedPointView(fromScroll: Boolean = false) {
        // The header is always reported; the coupon view is reported only when the call does not
        // come from scrolling.
        homeHeaderView?.buriedPoint()
        if (!fromScroll) {
            viewBinding?.couponFloatingView?.buriedPointView()
        }
    }
}
