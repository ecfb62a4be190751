/*
 * Builds the home page header: at construction it sets up the top banner pager, and each
 * refreshData call hands the lists in a keyed map to the child sections, choosing Chinese or
 * English keys by locale. Market and group data go either to two separate sections or to one
 * combined section, depending on which lists have items. Banner exposure is reported in two ways:
 * from the page-change callback while the host fragment is visible, and from buriedPoint together
 * with each section's own exposure reporting.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.buried_point.HomeBuriedPointHelper
import com.dorlalio.takeaways.module.common.banner.base.DefaultBannerAdapter
import com.dorlalio.takeaways.module.home.base.HomeHeaderBaseView
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.visible

class HomeHeaderDefaultView : HomeHeaderBaseView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Both setup blocks do nothing when viewBinding or the banner's pager is null. create() is
     * called only after every indicator, interval, page-style and orientation setter has run.
     */
    init {
        this.orientation = VERTICAL
        viewBinding?.apply {
            homeHeaderTopBanner?.bannerViewPager?.apply {
                setIndicatorView(homeIndicatorItemView)
                setInterval(DorlaLioUtils.bannerLoopChangeTime)
                setIndicatorStyle(0)
                setIndicatorSliderRadius(dp(4f))
                setIndicatorSliderColor(
                    ContextCompat.getColor(context, R.color.gray_typeface),
                    ContextCompat.getColor(context, R.color.black)
                )
                setPageStyle(0)
                setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                create()
            }
        }

        viewBinding?.apply {
            homeHeaderTopBanner?.bannerViewPager?.apply {
                registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        LogUtils.dTag("Home_Banner", "position = $position")
                        // A page change is reported only when weakReference holds a Fragment that
                        // is currently visible. If the reference is cleared or holds some other
                        // object, the change is only logged.
                        if (weakReference != null) {
                            (weakReference?.get() as? Fragment)?.apply {
                                if (isVisible) {
                                    buriedPointViewForBanner()
                                }
                            }
                        }
                    }
                })

                // Only ACTION_CLICK events are reported. When the clicked item is null, a null
                // link is passed to homeBannerClick.
                viewBinding?.homeHeaderTopBanner?.bannerAdapter
                    ?.registerListener { action, data, position ->
                        if (action == DefaultBannerAdapter.ACTION_CLICK) {
                            HomeBuriedPointHelper.homeBannerClick(data?.link)
                        }
                    }
            }
        }
    }

    override fun initFragment(fragment: Fragment?) {
        super.initFragment(fragment)
        viewBinding?.homeHeaderTopBanner?.initFragment(fragment)
    }

    override fun refreshData(dataContainer: Any?) {
        super.refreshData(dataContainer)

        // Any container that is not a HashMap becomes null. Every lookup below then yields null,
        // so each section is given null and the banner and flow list are shown or hidden as if
        // they had no data.
        val container = dataContainer as? HashMap<*, *>

        // 外卖
        if (isZh(this)) {
            // The Chinese or English key is chosen on each call, so the same map can feed either
            // locale.
            container?.get("zh_home_takeaway")
        } else {
            container?.get("en_home_takeaway")
        }.let { takeawayData ->
            viewBinding?.homeHeaderTakeaway?.updateData(takeawayData as? List<Any?>)
        }
        // 超市
        val marketList = if (isZh(this)) {
            container?.get("zh_home_takeaway_market")
        } else {
            container?.get("en_home_takeaway_market")
        } as? List<Any?>
        // 团餐
        val groupList = if (isZh(this)) {
            container?.get("zh_home_group")
        } else {
            container?.get("en_home_group")
        } as? List<Any?>
        // Example: market is empty and group has 2 items, so both separate sections are cleared
        // and the combined section gets the group list with 4. If market has 3 items and group is
        // null, the combined section gets the market list with 3. If both lists have items, or
        // neither does, the separate sections each get their own list and the combined section is
        // cleared.
        if (marketList.isNullOrEmpty() && !groupList.isNullOrEmpty()) {
            viewBinding?.homeHeaderMarket?.updateData(null)
            viewBinding?.homeHeaderGroup?.updateData(null)
            viewBinding?.homeHeaderMarketOrGroup?.updateData(groupList, 4)
        } else if (!marketList.isNullOrEmpty() && groupList.isNullOrEmpty()) {
            viewBinding?.homeHeaderMarket?.updateData(null)
            viewBinding?.homeHeaderGroup?.updateData(null)
            viewBinding?.homeHeaderMarketOrGroup?.updateData(marketList, 3)
        } else {
            viewBinding?.homeHeaderMarket?.updateData(marketList)
            viewBinding?.homeHeaderGroup?.updateData(groupList)
            viewBinding?.homeHeaderMarketOrGroup?.updateData(null)
        }
        // 更多服务
        if (isZh(this)) {
            container?.get("zh_home_service")
        } else {
            container?.get("en_home_service")
        }.let { servicesData ->
            viewBinding?.homeServiceLayout?.updateData(servicesData as? List<Any?>)
        }

        // 推荐 Banner
        (container?.get("en_home_banner") as? List<BannerBean>).let { bannerList ->
            viewBinding?.homeHeaderTopBanner?.initData(bannerList)
            if (bannerList?.isEmpty() == true) {
                viewBinding?.homeHeaderTopBanner?.visibility = GONE
            } else {
                viewBinding?.homeHeaderTopBanner?.visibility = VISIBLE
            }
            if ((bannerList?.size ?: 0) > 1) {
                viewBinding?.homeIndicatorItemLayout?.visibility = VISIBLE
            } else {
                viewBinding?.homeIndicatorItemLayout?.visibility = GONE
            }
        }

        // 推荐  List
        (container?.get("en_home_flow") as? List<Any?>).let { flowList ->
            if (flowList.isNullOrEmpty()) {
                // 标题
                viewBinding?.homeBannerListTitle?.visibility = GONE
                // 详细列表
                viewBinding?.homeBannerListView?.visibility = GONE
            } else {
                // 标题
                viewBinding?.homeBannerListTitle?.visibility = VISIBLE
                // 详细列表
                viewBinding?.homeBannerListView?.visibility = VISIBLE
                viewBinding?.homeBannerListView?.updateData(flowList)
            }
        }
    }

    /**
     * 英文版，订单更新
     */
    override fun refreshOrderDeliveryStatus(data: List<OrderInfoBean>?) {
        LogUtils.d("英文版订单数据")
        // The delivery view is shown only when the order list has orders, and initData still
        // runs with that same list either way.
        viewBinding?.takeawayDelivery?.visible(!data.isNullOrEmpty())
        viewBinding?.takeawayDelivery?.initData(data)
    }

    /**
     * Runs the exposure reporting of each section, then reports the banner page currently shown.
     */
    override fun buriedPoint() {
        super.buriedPoint()

        viewBinding?.homeHeaderTakeaway?.buriedPointView()
        viewBinding?.homeHeaderMarket?.buriedPointView()
        viewBinding?.homeHeaderMarketOrGroup?.buriedPointView()
        viewBinding?.homeServiceLayout?.buriedPointView()

        viewBinding?.homeCouponView?.buriedPointView()
        viewBinding?.homeBannerListView?.recordViewAndBuriedPoint()
        buriedPointViewForBanner()
    }

    /**
     * Reports only when the banner is on screen and the current index lies in 0 until the data
     * size. For example, with empty pager data the size is 0, so no index passes and nothing is
     * sent.
     */
    private fun buriedPointViewForBanner() {
        viewBinding?.homeHeaderTopBanner?.apply {
            if (showInScreen()) {
                val bannerList = bannerViewPager?.data
                val dataSize = bannerList?.size ?: 0
                bannerViewPager?.currentItem?.let { currentItem ->
                    if (currentItem in 0 until dataSize) {
                        HomeBuriedPointHelper.homeBannerView(bannerList?.get(currentItem)?.link)
                    }
                }
            }
        }
    }
}
