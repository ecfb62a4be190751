/*
 * Provides the same banner header as SuperStoreHeaderView, built on ViewSuperStoreHeader2Binding,
 * with images requested at the "!768x180.jpg" size. The init block configures the pager once.
 * setBannerData fills it or hides the header, and the kept list lets onConfigurationChanged
 * recreate the carousel.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewSuperStoreHeader2Binding
import com.dorlalio.takeaways.module.common.banner.base.DefaultBannerAdapter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.constants.IndicatorGravity
import com.zhpan.bannerview.constants.PageStyle
import com.zhpan.indicator.enums.IndicatorStyle

class SuperStoreHeaderView2: ConstraintLayout {

    private var bannerViewPager : BannerViewPager<BannerBean>
    var bind : ViewSuperStoreHeader2Binding

    /**
     * Holds whatever setBannerData last received, null included, so that it can be replayed after
     * a configuration change.
     */
    private var dataList: MutableList<BannerBean>? = null
    /**
     * Created on first access in init. It maps each item's image through formatCDN with
     * "!768x180.jpg". If the item or its image is null, the URL is null.
     */
    private val bannerAdapter: DefaultBannerAdapter by lazy {
        object: DefaultBannerAdapter(null) {
            override fun getImageUrl(data: BannerBean?): String? {
                return data?.image?.formatCDN("!768x180.jpg")
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // The layout is inflated straight into this view as its parent. The binding has to exist
        // before superBannerView is read on the next line.
        bind = ViewSuperStoreHeader2Binding.inflate(LayoutInflater.from(context),this)
        // Casting to BannerViewPager<BannerBean> lets create() below take the BannerBean list.
        bannerViewPager = bind.superBannerView as BannerViewPager<BannerBean>
        //创建轮播图
        bannerViewPager.setAdapter(bannerAdapter)
        bannerViewPager.setInterval(DorlaLioUtils.getBannerLoopChangeTime())
        bannerViewPager.setAutoPlay(true)
        bannerViewPager.setIndicatorStyle(IndicatorStyle.ROUND_RECT)
        // Half-white marks unselected indicators and white marks the current page.
        bannerViewPager.setIndicatorSliderColor(ContextCompat.getColor(bannerViewPager.context, R.color.white_50_typeface), ContextCompat.getColor(bannerViewPager.context, R.color.white))
        // Equal normal and checked widths keep the selected slider the same size as the others.
        bannerViewPager.setIndicatorSliderWidth(16.dp, 16.dp)
        bannerViewPager.setIndicatorHeight(3.dp)
        bannerViewPager.setIndicatorGravity(IndicatorGravity.CENTER)
        bannerViewPager.setIndicatorMargin(0,0,0,5.dp)
        // Here 6 is a pixel value, unlike the dp-converted sizes around it.
        bannerViewPager.setIndicatorSliderGap(6)
        bannerViewPager.setPageStyle(PageStyle.NORMAL)
        bannerViewPager.setOrientation(ORIENTATION_HORIZONTAL)
    }

    /**
     * The list is saved even when it is null or empty. An empty list sets GONE and skips create(),
     * so the pager is not given new pages. A list of two items makes the header VISIBLE with two
     * pages.
     */
    fun setBannerData(list: MutableList<BannerBean>?) {
        this.dataList = list
        if(list == null || list.size == 0){
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bannerViewPager.create(list)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Replays the saved list to recreate the pager after the configuration changes. If no list
        // was ever set, the header is hidden.
        setBannerData(dataList)
    }
}
