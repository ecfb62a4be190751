/*
 * Builds the takeaway home header as a vertical LinearLayout that inflates a fixed binding and
 * fills its content container with module views chosen from server data. The constructors call
 * setUpViews, which keeps references to the fixed child views so the init methods can pass banner
 * lists to them. initData clears the content container and the recommend list, then rebuilds the
 * container in input order. initDeliveryStatus places a delivery status view just after the last
 * life service view. Order delivery events arrive through EventBus only while the view is
 * attached, and buriedPointView forwards to every view still referenced.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.bean.order.OrderDeliverEvent
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.recommend.TakeawayRecommendBean
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.databinding.ViewTakeawayHeaderBinding
import com.dorlalio.takeaways.module.main.MainHelper
import com.dorlalio.takeaways.module.takeaway.view_zh.TakeawayActivityView
import com.dorlalio.takeaways.module.takeaway.view_zh.TakeawayAdView
import com.dorlalio.takeaways.module.takeaway.view_zh.TakeawayDiamondAreaView
import com.dorlalio.takeaways.module.takeaway.view_zh.TakeawayLifeServiceView
import com.dorlalio.takeaways.module.takeaway.view_zh.TakeawaySearchTagView
import com.dorlalio.takeaways.module.takeaway.view_zh.TakeawayTopBannerView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TakeawayHeaderView : LinearLayout {

    /**
     * Kotlin runs this initializer after the super constructor and before each constructor body,
     * so setUpViews can already read the inflated children, which are attached under this view.
     */
    val viewTakeawayHeaderBinding = ViewTakeawayHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the recommend view from the binding plus those built by addFoodRecommendView;
     * initRecommendData only uses the first entry, and removeAllItemView empties the list.
     */
    private val takeawayRecommendViewList = mutableListOf<TakeawayRecommendView>()
    private var takeawayBannerView: TakeawayBannerView? = null

    private var takeawayMarketingView: TakeawayMarketingView? = null

    private var takeawayMarketingView2: TakeawayMarketingView2? = null

    private var takeawayServiceView: TakeawayServiceView? = null
    private var takeawayCategoryView: TakeawayCategoryView? = null
    private var takeawayDeliveryStatusView: TakeawayDeliveryStatusView? = null

    constructor(context: Context) : super(context) {
        setUpViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUpViews()
    }

    private fun setUpViews() {
        orientation = VERTICAL
        // The safe cast leaves the field null when the bound view is another type, and initBanner
        // then does nothing; initFragment below checks both banner types itself.
        takeawayBannerView = viewTakeawayHeaderBinding.takeawayBannerLayout as? TakeawayBannerView
        takeawayMarketingView = viewTakeawayHeaderBinding.takeawayMarketing
        takeawayMarketingView2 = viewTakeawayHeaderBinding.takeawayMarketing2
        takeawayServiceView = viewTakeawayHeaderBinding.takeawayService as? TakeawayServiceView
        takeawayCategoryView = viewTakeawayHeaderBinding.takeawayCategoryLayout
        // The binding exposes this view as nullable, so it joins the list only when the inflated
        // layout has it.
        viewTakeawayHeaderBinding.takeawayRecommend?.let { takeawayRecommendViewList.add(it) }
        // In Chinese locale mode the field stays null here, and initDeliveryStatus later creates
        // the status view and inserts it into the content container.
        if (!isZh()) {
            takeawayDeliveryStatusView = viewTakeawayHeaderBinding.takeawayDelivery
        }
    }

    fun initBanner(bannerList: MutableList<BannerBean>?) {
        takeawayBannerView?.initData(bannerList)
    }

    fun initMarketingBanner(bannerList: MutableList<BannerBean>?) {
        takeawayMarketingView?.initData(bannerList)

    }

    fun initFragment(fragment: Fragment) {
        (viewTakeawayHeaderBinding.takeawayBannerLayout as? TakeawayBannerView)?.initFragment(fragment)
        (viewTakeawayHeaderBinding.takeawayBannerLayout as? TakeawayTopBannerView)?.initFragment(fragment)
    }

    fun initMarketingBanner2(bannerList: MutableList<BannerBean>?) {
        takeawayMarketingView2?.initData(bannerList)
    }

    fun initServiceBanner(bannerList: MutableList<BannerBean>?) {
        takeawayServiceView?.initData(bannerList)
    }

    fun initCategoryBanner(bannerList: MutableList<BannerBean>?) {
        takeawayCategoryView?.initData(bannerList)
    }

    fun initRecommendData(info: TakeawayRecommendBean?) {
        // After initData has run, the first entry is the first dynamically added recommend view,
        // because the binding's own view was cleared from the list.
        takeawayRecommendViewList.firstOrNull()?.setData(info)
    }

    private var takeawaySearchTagView: TakeawaySearchTagView? = null
    private var takeawayTopBannerView: TakeawayTopBannerView? = null
    private var takeawayLifeServiceView: TakeawayLifeServiceView? = null
    private var takeawayActivityView: TakeawayActivityView? = null
    private var takeawayDiamondAreaView: TakeawayDiamondAreaView? = null

    /**
     * A null list just empties the container. For each bean, only the first matching type check
     * applies, and beans matching none are skipped. The clear also detaches any delivery status
     * view held in the container, and initDeliveryStatus notices this through its contains check.
     */
    fun initData(dataContainer: MutableList<ModuleInfoBean?>?) {
        removeAllItemView()
        dataContainer?.forEach {
            it?.run {
                when {
                    isTakeawaySearchTag() -> {
                        addSearchTagBanner(it)
                    }
                    isTakeawayTopBanner() -> {
                        addTopBanner(it)
                    }
                    isTakeawayCategory() -> {
                        addCategoryView(it)
                    }
                    isTakeawayLifeService() -> {
                        addLifeServiceView(it)
                    }
                    isTakeawayActivity() -> {
                        addActivityView(it)
                    }
                    isTakeawayAd() -> {
                        addAdView(it)
                    }

                    isTakeawayRecommend() -> {
                        addFoodRecommendView(it)
                    }
                }
            }
        }
    }

    fun initSearchData(searchAdBean: SearchAdBean?) {
        viewTakeawayHeaderBinding.takeawayHeaderSearchLayout.setSearchRecommendData(
            searchAdBean
        )
    }

    private fun addSearchTagBanner(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return
        // Each add method replaces its field, so when two modules share a type, only the later
        // view receives buriedPoint calls.
        takeawaySearchTagView = TakeawaySearchTagView(context)
        val layoutParams = createLayoutParams()
        // Zero side margins let this module span the full width, while the top margin keeps the
        // default of 16dp.
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        addItemView(takeawaySearchTagView, layoutParams)
        takeawaySearchTagView?.initData(moduleInfoBean)
    }

    private fun addTopBanner(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return
        takeawayTopBannerView = TakeawayTopBannerView(context)
        val layoutParams = createLayoutParams()
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        addItemView(takeawayTopBannerView, layoutParams)
        takeawayTopBannerView?.initData(moduleInfoBean)
    }

    private fun addCategoryView(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return

        takeawayDiamondAreaView = TakeawayDiamondAreaView(context)
        takeawayDiamondAreaView?.setChangeImageSizeForOneRow(true)
        // The value 4 is passed as raw pixels, without dp, so it replaces the default 16dp top gap
        // with a much smaller one.
        val layoutParams = createLayoutParams(4)
        addItemView(takeawayDiamondAreaView, layoutParams)
        takeawayDiamondAreaView?.initData(moduleInfoBean)
    }

    private fun addLifeServiceView(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return
        takeawayLifeServiceView = TakeawayLifeServiceView(context)

        val layoutParams = createLayoutParams()
        addItemView(takeawayLifeServiceView, layoutParams)
        takeawayLifeServiceView?.initData(moduleInfoBean)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows attachment and is undone in onDetachedFromWindow, so events are
        // delivered only while the view is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderDelivery(event: OrderDeliverEvent) {
        LogUtils.d("外卖首页收到通知")
        // Events are ignored whenever MainHelper reports the home model.
        if (MainHelper.isHomeModel()) return

        // Chinese locale mode goes through the positioning logic below, while other locales update
        // the status view that came from the binding.
        if (isZh()) {
            initDeliveryStatus(event.list)
        } else {
            takeawayDeliveryStatusView?.initData(event.list)
        }
    }

    fun initDeliveryStatus(dataList: List<OrderInfoBean>?) {
        // Null or empty input hides the existing status view rather than removing it.
        if (dataList.isNullOrEmpty()) {
            takeawayDeliveryStatusView?.visible(false)
            return
        }
        // The status view goes right after the last life service view, or after position 3 by default
        var index = 3
        // Because the loop overwrites index on every match, the last life service view wins. For
        // example, children [searchTag, topBanner, lifeService, ad] give index 2, so the next step
        // yields 3 and the view lands before the ad.
        viewTakeawayHeaderBinding.takeawayHeaderContentLayout?.children?.forEachIndexed { i, view ->
            if (view is TakeawayLifeServiceView) {
                LogUtils.d(i)
                index = i
            }
        }

        index += 1

        // Clamping keeps the insert position valid. With no life service view and 2 children, the
        // index goes 3 → 4 → 2, which appends the view at the end.
        index = index.coerceAtMost(viewTakeawayHeaderBinding.takeawayHeaderContentLayout?.childCount ?: 0)
        LogUtils.d("生活服务最终位置${index},总共数量${childCount}")
        if (takeawayDeliveryStatusView == null) {
            addDeliveryStatusView(index, dataList)
        } else {
            val contentChildren = viewTakeawayHeaderBinding.takeawayHeaderContentLayout?.children
            val statusView = takeawayDeliveryStatusView
            // The view is reused only while it is still a child of the content container. After
            // initData has cleared it, a fresh view is created and inserted.
            if (statusView != null && contentChildren != null && contentChildren.contains(statusView)) {
                statusView.initData(dataList)
            } else {
                addDeliveryStatusView(index, dataList)
            }
        }
    }

    private fun addDeliveryStatusView(index: Int?, dataList: List<OrderInfoBean>?) {
        takeawayDeliveryStatusView = TakeawayDeliveryStatusView(context)
        // These params have no margins, but addItemView may still subtract 10dp from the top
        // margin after a top banner.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addItemView(takeawayDeliveryStatusView, layoutParams, index)
        takeawayDeliveryStatusView?.initData(dataList)
    }


    private fun addActivityView(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return
        takeawayActivityView = TakeawayActivityView(context)
        val takeawayActivityLayoutParams = createLayoutParams()
        takeawayActivityLayoutParams.leftMargin = 0
        takeawayActivityLayoutParams.rightMargin = 0
        addItemView(takeawayActivityView, takeawayActivityLayoutParams)
        takeawayActivityView?.initData(moduleInfoBean)
    }

    private fun addAdView(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return
        // The ad view is stored in the marketing field, so later initMarketingBanner and
        // buriedPointView calls reach this ad view instead of the one from the binding.
        takeawayMarketingView = TakeawayAdView(context)

        val takeawayMarketingLayoutParams = createLayoutParams()

        addItemView(takeawayMarketingView, takeawayMarketingLayoutParams)

        (takeawayMarketingView as? TakeawayAdView)?.initData(moduleInfoBean)
    }


    private fun addFoodRecommendView(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return
        // One recommend view is created per item, and a null items list adds nothing.
        moduleInfoBean.items?.forEach {
            val takeawayRecommendView = TakeawayRecommendView(context)
            // Null params make addItemView call the plain addView, which uses the container's
            // default params and skips the top-margin adjustment.
            addItemView(takeawayRecommendView, null)
            takeawayRecommendView.setData(it)
            takeawayRecommendViewList.add(takeawayRecommendView)

        }
    }

    private fun removeAllItemView() {
        takeawayRecommendViewList.clear()
        viewTakeawayHeaderBinding.takeawayHeaderContentLayout?.removeAllViews()
    }

    private fun addItemView(
        view: View?, layoutParams: ViewGroup.LayoutParams?, index: Int? = null
    ) {
        // A null view is ignored. With params present, the container's current last child is
        // checked before the new view is added.
        view ?: return
        if (layoutParams == null) {
            viewTakeawayHeaderBinding.takeawayHeaderContentLayout?.addView(view)
        } else {

            if (0 < (viewTakeawayHeaderBinding.takeawayHeaderContentLayout?.childCount
                    ?: 0)
            ) {
                val last =
                    viewTakeawayHeaderBinding.takeawayHeaderContentLayout?.getChildAt((viewTakeawayHeaderBinding.takeawayHeaderContentLayout?.childCount
                        ?: 1) - 1)
                // Pull the view up when the preceding top banner shows no indicator
                if (last is TakeawayTopBannerView) {
                    // When the preceding top banner shows no indicator, the new view moves up by
                    // 10dp. A default 16dp top margin becomes 6dp, and the category view's 4px
                    // margin becomes negative, so the views overlap. Only MarginLayoutParams are
                    // adjusted.
                    if (!last.indicatorHasVisible()) {
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                            it.topMargin -= dp(10f)

                        }
                    }
                }

            }

            // With no index the view is appended. Otherwise it is inserted at that position, which
            // initDeliveryStatus has already clamped to the child count.
            if (null == index) {
                viewTakeawayHeaderBinding.takeawayHeaderContentLayout?.addView(view, layoutParams)
            } else {
                viewTakeawayHeaderBinding.takeawayHeaderContentLayout?.addView(view, index, layoutParams)
            }
        }
    }

    private fun createLayoutParams(topMargin: Int = dp(16f)): ViewGroup.MarginLayoutParams {
        val marginLayoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The left margin comes from a dimension resource, and the right margin copies it, so the
        // content is inset symmetrically.
        marginLayoutParams.leftMargin =
            context.resources.getDimensionPixelOffset(R.dimen.takeaway_content_padding_start)
        marginLayoutParams.rightMargin = marginLayoutParams.leftMargin
        marginLayoutParams.topMargin = topMargin
        return marginLayoutParams
    }

    /**
     * Null fields are skipped through safe calls. Views that were replaced in a field, or that the
     * recommend list lost when it was cleared, receive no call.
     */
    fun buriedPointView() {
        (takeawaySearchTagView)?.buriedPoint()
        (takeawayTopBannerView)?.buriedPoint()

        takeawayBannerView?.buriedPoint()

        takeawayCategoryView?.buriedPoint()
        takeawayDiamondAreaView?.buriedPoint()
        takeawayLifeServiceView?.buriedPoint()
        takeawayActivityView?.buriedPoint()
        takeawayMarketingView?.buriedPoint()

        takeawayRecommendViewList.forEach {
            it.buriedPoint()
        }

        // These calls go to the binding's marketing views directly, so they still run after
        // addAdView has repointed takeawayMarketingView.
        viewTakeawayHeaderBinding.takeawayMarketing?.buriedPoint()
        viewTakeawayHeaderBinding.takeawayMarketing2?.buriedPointView()
    }
}
