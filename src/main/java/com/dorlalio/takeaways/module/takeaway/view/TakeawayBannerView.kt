/*
 * Shows the top banner carousel from a BannerBean list and records banner exposures and clicks.
 * The pager is set up once in init with the lazily built adapter, a loop interval from
 * DorlaLioUtils and an indicator. initData then shows or hides the view and hands the list to the
 * pager. A page change records an exposure only while the fragment given to initFragment is
 * visible, and buriedPoint can also be called directly for the current page.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewTakeawayBannerBinding
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.module.common.banner.base.DefaultBannerAdapter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.visible
import java.lang.ref.WeakReference

/**
 * 外卖频道顶部轮播图；没有数据时隐藏，点击打开链接
 */
class TakeawayBannerView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewBinding = ViewTakeawayBannerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Held weakly so the view does not keep the fragment alive. Until initFragment receives a
     * fragment, page changes record no exposure.
     */
    private var weakReference: WeakReference<Fragment>? = null

    private val bannerAdapter by lazy {
        object : DefaultBannerAdapter(null) {
            override fun getImageUrl(data: BannerBean?): String? {
                // Adds a CDN size suffix to the icon; a null bean or a null icon gives a null URL.
                return data?.itemIcon?.formatCDN("!768x358.jpg")
            }
        }
    }

    init {
        viewBinding.takeawayBannerView.apply {
            setAdapter(bannerAdapter)
            setInterval(DorlaLioUtils.getBannerLoopChangeTime())
            setIndicatorView(viewBinding.takeawayBannerIndicatorView)
            setIndicatorStyle(4)
            setIndicatorSliderColor(
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.themeColor)
            )
            setIndicatorSliderWidth(6f.dp())
            setIndicatorHeight(3f.dp())
            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // 页面可见时才记录曝光
                    if (weakReference?.get()?.isVisible == true) {
                        buriedPoint()
                    }
                }
            })
        }
        // Each click reports the tapped banner's link.
        bannerAdapter.registerListener { _, data, _ ->
            TakeawayBuriedPointHelper.takeawayBannerClick(data?.link)
        }
    }

    fun initFragment(fragment: Fragment?) {
        // A null fragment keeps the earlier reference.
        fragment?.let { weakReference = WeakReference(it) }
    }

    fun initData(bannerList: MutableList<BannerBean>?) {
        if (bannerList.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // The indicator is shown only for two or more banners.
        viewBinding.takeawayBannerIndicatorView.visible(bannerList.size > 1)
        viewBinding.takeawayBannerView.create(bannerList)
    }

    fun buriedPoint() {
        val pager = viewBinding.takeawayBannerView
        // Nothing is reported while the view is hidden or the pager is off screen. The index check
        // keeps currentItem inside the data before reading it.
        if (visibility != VISIBLE || !pager.showInScreen()) return
        val data = pager.data ?: return
        if (pager.currentItem in data.indices) {
            TakeawayBuriedPointHelper.takeawayBannerView((data[pager.currentItem] as? BannerBean)?.link)
        }
    }
}
