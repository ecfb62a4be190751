/*
 * A home-screen banner carousel: a ConstraintLayout that inflates its binding, sets up the
 * BannerViewPager with a DefaultBannerAdapter and reports ad clicks and page views through
 * CommonBuriedPointHelper. Each constructor applies the same setup, so all three paths behave
 * alike. Callers pass the owning Fragment to initFragment, set event names with setEventName and
 * optionally the image suffix with updateCDN, then pass data to initData. View events are sent
 * only once a visible Fragment is set, and initData is replayed on configuration changes to
 * rebuild the pages.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewHomeBannerBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.common.banner.base.DefaultBannerAdapter
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.showInScreen
import com.zhpan.bannerview.BannerViewPager
import java.lang.ref.WeakReference

class HomeBannerView : ConstraintLayout {

    /**
     * Property initializers run after super() and before each secondary constructor body, so the
     * binding is inflated and attached to this layout before the pager is configured.
     */
    private val viewHomeBannerBinding: ViewHomeBannerBinding =
        ViewHomeBannerBinding.inflate(LayoutInflater.from(context), this)

    val bannerViewPager: BannerViewPager<BannerBean> = viewHomeBannerBinding.homeBannerView as BannerViewPager<BannerBean>

    /**
     * Weak so this view does not keep the Fragment alive; it stays null until initFragment is
     * called, which blocks view events.
     */
    private var weakReference: WeakReference<Fragment>? = null

    private var viewEventName: String? = null
    private var clickEventName: String? = null

    /**
     * Last list passed to initData, kept so onConfigurationChanged can rebuild the pages.
     */
    private var dataList: List<BannerBean>? = null

    /**
     * Suffix handed to formatCDN for every item icon; updateCDN replaces it.
     */
    private var defaultCDN = "!768x358.jpg"

    /**
     * 轮播图适配器
     */
    val bannerAdapter: DefaultBannerAdapter by lazy {
        object : DefaultBannerAdapter(null) {
            override fun getImageUrl(data: BannerBean?): String? {
                return data?.itemIcon?.formatCDN(defaultCDN)
            }
        }
    }

    constructor(context: Context) : super(context) {
        bannerViewPager.setAdapter(bannerAdapter)
        // Pages auto-advance every 2000 ms.
        bannerViewPager.setInterval(2000)
        bannerViewPager.setAutoPlay(true)
        bannerViewPager.setIndicatorStyle(4)
        bannerViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(
                bannerViewPager.context, R.color.white_73_typeface
            ),
            ContextCompat.getColor(bannerViewPager.context, R.color.themeColor)
        )
        // The indicator slider is 16dp wide in both states and 4dp tall, sitting 6dp above the
        // bottom.
        bannerViewPager.setIndicatorSliderWidth(dp(16f), dp(16f))
        bannerViewPager.setIndicatorHeight(dp(4f))
        bannerViewPager.setIndicatorGravity(0)
        bannerViewPager.setIndicatorMargin(dp(0f), 0, 0, dp(6f))
        bannerViewPager.setPageStyle(0)
        bannerViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        // Only ACTION_CLICK is handled; the click is reported with the tapped item's itemLink,
        // which may be null, and nothing is sent while clickEventName is null or empty.
        bannerAdapter.registerListener(object : DefaultBannerAdapter.DefaultBannerAdapterListener {
            override fun invoke(action: Int, data: BannerBean?, position: Int) {
                when (action) {
                    DefaultBannerAdapter.ACTION_CLICK -> {

                        if (!clickEventName.isNullOrEmpty()) CommonBuriedPointHelper.commonAdClick(
                            clickEventName!!,
                            data?.itemLink
                        )
                    }
                }
            }
        })

        // Fires on every page selection, including autoplay; the view event is sent only while the
        // Fragment is still referenced and isVisible.
        bannerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val lifecycleOwner = weakReference?.get()
                if (null != lifecycleOwner && lifecycleOwner.isVisible) {
                    buriedPointViewForBanner()
                }
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bannerViewPager.setAdapter(bannerAdapter)
        bannerViewPager.setInterval(2000)
        bannerViewPager.setAutoPlay(true)
        bannerViewPager.setIndicatorStyle(4)
        bannerViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(
                bannerViewPager.context, R.color.white_73_typeface
            ),
            ContextCompat.getColor(bannerViewPager.context, R.color.themeColor)
        )
        bannerViewPager.setIndicatorSliderWidth(dp(16f), dp(16f))
        bannerViewPager.setIndicatorHeight(dp(4f))
        bannerViewPager.setIndicatorGravity(0)
        bannerViewPager.setIndicatorMargin(dp(0f), 0, 0, dp(6f))
        bannerViewPager.setPageStyle(0)
        bannerViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

        bannerAdapter.registerListener(object : DefaultBannerAdapter.DefaultBannerAdapterListener {
            override fun invoke(action: Int, data: BannerBean?, position: Int) {
                when (action) {
                    DefaultBannerAdapter.ACTION_CLICK -> {
                        if (!clickEventName.isNullOrEmpty()) CommonBuriedPointHelper.commonAdClick(
                            clickEventName!!,
                            data?.itemLink
                        )
                    }
                }
            }
        })

        bannerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val lifecycleOwner = weakReference?.get()
                if (null != lifecycleOwner && lifecycleOwner.isVisible) {
                    buriedPointViewForBanner()
                }
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        bannerViewPager.setAdapter(bannerAdapter)
        bannerViewPager.setInterval(2000)
        bannerViewPager.setAutoPlay(true)
        bannerViewPager.setIndicatorStyle(4)
        bannerViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(
                bannerViewPager.context, R.color.white_73_typeface
            ),
            ContextCompat.getColor(bannerViewPager.context, R.color.themeColor)
        )
        bannerViewPager.setIndicatorSliderWidth(dp(16f), dp(16f))
        bannerViewPager.setIndicatorHeight(dp(4f))
        bannerViewPager.setIndicatorGravity(0)
        bannerViewPager.setIndicatorMargin(dp(0f), 0, 0, dp(6f))
        bannerViewPager.setPageStyle(0)
        bannerViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

        bannerAdapter.registerListener(object : DefaultBannerAdapter.DefaultBannerAdapterListener {
            override fun invoke(action: Int, data: BannerBean?, position: Int) {
                when (action) {
                    DefaultBannerAdapter.ACTION_CLICK -> {
                        if (!clickEventName.isNullOrEmpty()) CommonBuriedPointHelper.commonAdClick(
                            clickEventName!!,
                            data?.itemLink
                        )
                    }
                }
            }
        })

        bannerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val lifecycleOwner = weakReference?.get()
                if (null != lifecycleOwner && lifecycleOwner.isVisible) {
                    buriedPointViewForBanner()
                }
            }
        })
    }

    /**
     * 由外部Fragment调用，管理生命周期
     */
    fun initFragment(fragment: Fragment?) {
        // A null fragment is ignored, leaving any earlier reference in place.
        if(null != fragment) weakReference = WeakReference(fragment)
    }

    /**
     * Reports a view of the current page when a view event name is set and the pager is on screen.
     */
    private fun buriedPointViewForBanner() {
        if (viewEventName.isNullOrEmpty()) return
        if (bannerViewPager.showInScreen()) {
            val data = bannerViewPager.data
            // Null data counts as zero items, so the bounds check below returns before indexing.
            val dataCount = data?.size ?: 0
            val currentItem = bannerViewPager.currentItem
            // With 3 items, positions 0 to 2 are reported, while -1 or 3 returns silently.
            if (currentItem < 0 || currentItem >= dataCount) return
            CommonBuriedPointHelper.commonAdView(viewEventName!!, data[currentItem]?.itemLink)
        }
    }

    /**
     * Takes effect on the next getImageUrl call, so it is called before initData for the first
     * pages to use it.
     */
    fun updateCDN(cdnValue: String) {
        defaultCDN = cdnValue
    }

    /**
     * Either name may be null or empty to turn off that kind of event.
     */
    fun setEventName(viewEventName: String?, clickEventName: String?) {
        this.viewEventName = viewEventName
        this.clickEventName = clickEventName
    }

    fun initData(dataList: List<BannerBean>?) {
        this.dataList = dataList
        // Null or empty hides the view without calling create, so pages from an earlier list stay
        // in the pager while hidden.
        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bannerViewPager.create(dataList)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The position is read before initData rebuilds the pages and restored afterward; if the
        // list is now empty the view is hidden and setCurrentItem still runs.
        val currentItem = bannerViewPager.currentItem
        initData(dataList)
        bannerViewPager.setCurrentItem(currentItem)
    }
}
