/*
 * Shows a carousel of BannerBean items from a module in a BannerViewPager, with a slider indicator
 * and tracking events. init configures the pager and indicator and wires two callbacks: selecting
 * a page logs its position and reports a view event through buriedPoint, and tapping a banner
 * reports a click with its link. initData stores the module, hides the view when there are no
 * items, shows the indicator only for more than one item and builds the pages.
 * onConfigurationChanged replays initData with the stored module and restores the page that was
 * showing.
 */
package com.dorlalio.takeaways.module.takeaway.view_zh

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.databinding.ViewTakeawayTopBannerBinding
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.module.common.banner.base.DefaultBannerAdapter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.visible
import com.zhpan.bannerview.BannerViewPager

import java.lang.ref.WeakReference

class TakeawayTopBannerView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The adapter is lazy because init uses it before any data arrives; each image URL is the
     * item's icon passed through formatCDN with a size suffix, and a null item or icon gives a
     * null URL.
     */
    private val bannerAdapter by lazy {
        object : DefaultBannerAdapter(R.layout.adapter_default_banner2, null, true) {
            override fun getImageUrl(data: BannerBean?): String? {
                return data?.itemIcon?.formatCDN("!768x358.jpg")
            }
        }
    }
    val viewTakeawayBannerBinding =
        ViewTakeawayTopBannerBinding.inflate(LayoutInflater.from(context), this)
    private var moduleInfoBean: ModuleInfoBean? = null
    private var weakReference: WeakReference<Fragment>? = null
    /**
     * The bound view is cast to a BannerBean-typed pager so that create and data work with
     * BannerBean items.
     */
    val bannerViewPager: BannerViewPager<BannerBean> =
        viewTakeawayBannerBinding.takeawayBannerView as BannerViewPager<BannerBean>

    init {
        bannerViewPager.apply {
            setAdapter(bannerAdapter)
            setInterval(DorlaLioUtils.getBannerLoopChangeTime())
            setIndicatorView(viewTakeawayBannerBinding.takeawayBannerIndicatorView)
            setIndicatorSliderGap(0)
            setIndicatorStyle(4)
            setIndicatorSliderColor(
                ContextCompat.getColor(context, R.color.transparent),
                ContextCompat.getColor(context, R.color.themeColor)
            )
            setIndicatorSliderWidth(6f.dp())
            setIndicatorHeight(3f.dp())
            setPageMargin(8f.dp())
            setRevealWidth(8f.dp())
            setPageStyle(8, 1f)
            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            // The indicator starts visible here; initData hides it again when there is only one
            // banner.
            viewTakeawayBannerBinding.takeawayBannerIndicatorView.visible(true)
            viewTakeawayBannerBinding.takeawayBannerIndicatorView.setSlideMode(2)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    LogUtils.dTag("Takeaway_Banner", "position = $position")
                    buriedPoint()
                }
            })
        }
        // Only the tapped item's link is reported; the action code and position are ignored.
        bannerAdapter.registerListener(object : DefaultBannerAdapter.DefaultBannerAdapterListener {
            override fun invoke(action: Int, data: BannerBean?, position: Int) {
                TakeawayBuriedPointHelper.takeawayBannerClick(data?.link)
            }
        })
    }

    /**
     * The fragment is held weakly so this view does not keep it alive; passing null leaves any
     * earlier reference in place.
     */
    fun initFragment(fragment: Fragment?) {
        fragment?.let {
            weakReference = WeakReference(it)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        moduleInfoBean?.let { bean ->
            val currentItem = bannerViewPager.currentItem
            initData(bean)
            bannerViewPager.setCurrentItem(currentItem)
        }
    }

    fun initData(moduleInfoBean: ModuleInfoBean) {
        // The module is stored even when its list is empty, so a later configuration change
        // re-evaluates visibility from the same data.
        this.moduleInfoBean = moduleInfoBean
        val bannerList = moduleInfoBean.items
        if (bannerList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        // One banner hides the indicator, while two or more show it.
        viewTakeawayBannerBinding.takeawayBannerIndicatorView.visible(bannerList.size > 1)
        bannerViewPager.create(moduleInfoBean.items)
    }

    fun indicatorHasVisible(): Boolean {
        return viewTakeawayBannerBinding.takeawayBannerIndicatorView.visibility == View.VISIBLE
    }

    fun buriedPoint() {
        // An event is sent only while the pager is on screen and the index is inside the data;
        // null or empty data gives size 0, so nothing is reported, and with 2 items an index of 2
        // is skipped. This view event uses itemLink, whereas the click event uses link.
        if (bannerViewPager.showInScreen()) {
            val currentItem = bannerViewPager.currentItem
            val data = bannerViewPager.data
            val size = data?.size ?: 0
            if (currentItem in 0 until size) {
                TakeawayBuriedPointHelper.takeawayBannerView(
                    data?.get(currentItem)?.itemLink
                )
            }
        }
    }
}
