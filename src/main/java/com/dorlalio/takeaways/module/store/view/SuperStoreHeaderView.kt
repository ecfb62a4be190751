/*
 * A ConstraintLayout header that inflates its own layout and shows an auto-playing, horizontal
 * carousel of BannerBean images. The init block sets up the pager once, with its adapter, timing
 * and indicator styling; setBannerData then supplies the pages, or hides the whole header when
 * there are none. The last list passed in is kept so that onConfigurationChanged can rebuild the
 * carousel from it.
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
import com.dorlalio.takeaways.databinding.ViewSuperStoreHeaderBinding
import com.dorlalio.takeaways.module.common.banner.base.DefaultBannerAdapter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.constants.IndicatorGravity
import com.zhpan.bannerview.constants.PageStyle
import com.zhpan.indicator.enums.IndicatorStyle

class SuperStoreHeaderView: ConstraintLayout {

    private var bannerViewPager : BannerViewPager<BannerBean>
    var bind : ViewSuperStoreHeaderBinding

    /**
     * The last list given to setBannerData, which may be null; onConfigurationChanged reads it
     * back.
     */
    private var dataList: MutableList<BannerBean>? = null

    /**
     * Built lazily the first time init passes it to the pager. Each page's URL is the item's image
     * with "!768x358.jpg" passed to formatCDN. A null item or a null image gives a null URL.
     */
    private val bannerAdapter: DefaultBannerAdapter by lazy {
        object: DefaultBannerAdapter(null) {
            override fun getImageUrl(data: BannerBean?): String? {
                return data?.image?.formatCDN("!768x358.jpg")
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Passing this as the parent attaches the inflated views to this header. This must happen
        // before the pager is looked up below.
        bind = ViewSuperStoreHeaderBinding.inflate(LayoutInflater.from(context),this)
        // The cast types the pager as BannerBean, so that create() accepts the list that
        // setBannerData receives.
        bannerViewPager = bind.superBannerView as BannerViewPager<BannerBean>
        //创建轮播图
        bannerViewPager.setAdapter(bannerAdapter)
        bannerViewPager.setInterval(DorlaLioUtils.getBannerLoopChangeTime())
        bannerViewPager.setAutoPlay(true)
        bannerViewPager.setIndicatorStyle(IndicatorStyle.ROUND_RECT)
        // The first colour is for unselected indicator slots and the second for the selected one.
        bannerViewPager.setIndicatorSliderColor(ContextCompat.getColor(bannerViewPager.context, R.color.white_50_typeface), ContextCompat.getColor(bannerViewPager.context, R.color.white))
        // The normal and selected widths are both 16dp, so the active slider keeps the same width.
        bannerViewPager.setIndicatorSliderWidth(16.dp, 16.dp)
        bannerViewPager.setIndicatorHeight(3.dp)
        bannerViewPager.setIndicatorGravity(IndicatorGravity.CENTER)
        bannerViewPager.setIndicatorMargin(0,0,0,5.dp)
        // The gap is in raw pixels, not converted with dp like the values above.
        bannerViewPager.setIndicatorSliderGap(6)
        bannerViewPager.setPageStyle(PageStyle.NORMAL)
        bannerViewPager.setOrientation(ORIENTATION_HORIZONTAL)
    }

    /**
     * Stores the list before checking it, so a later configuration change follows the newest
     * value. A null or empty list hides the header and returns before create(), for example []
     * gives GONE. Three items give VISIBLE and three pages.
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
        // Rebuilds the pages from the stored list after a configuration change. If no data was
        // ever set, the stored value is null and the header hides.
        setBannerData(dataList)
    }
}
