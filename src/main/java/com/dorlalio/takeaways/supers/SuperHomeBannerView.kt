/*
 * Wraps a BannerViewPager and its IndicatorView, both from an inflated layout, into one
 * auto-playing banner carousel. Every constructor inflates the layout into this ConstraintLayout
 * and then calls initViews. initViews looks up both child views and configures the pager once with
 * the lazily built adapter. Callers then feed banners through initData, which also decides whether
 * the carousel and its indicator are shown.
 */
package com.dorlalio.takeaways.supers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dorlalio.common.adapter.DefaultBannerAdapter
import com.dorlalio.common.model.Banner
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.orhanobut.hawk.Hawk
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

class SuperHomeBannerView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_super_home_banner, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_super_home_banner, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_super_home_banner, this)
        initViews()
    }

    /**
     * Built on first access from initViews. getImageUrl chooses the size requested from
     * ImageLoaderUtils for each Banner's thumb, so every page loads a resized image and not the
     * raw thumb.
     */
    private val bannerAdapter by lazy {
        object : DefaultBannerAdapter(context, null, true) {
            override fun getImageUrl(data: Banner): String {
                val thumb = data.thumb
                // Chinese locale uses a smaller banner image size
                return if (isZh())
                    ImageLoaderUtils.imageUriTransform(thumb, 686, 320)
                else
                    ImageLoaderUtils.imageUriTransform(thumb, 768, 358)
            }
        }
    }
    private lateinit var bannerViewPager: BannerViewPager<Banner>
    /**
     * Set in initViews. Property initializers run before each secondary constructor body, so this
     * null is in place first and does not overwrite the indicator that is found.
     */
    private var indicatorView: IndicatorView? = null

    private fun initViews() {
        bannerViewPager = findViewById(R.id.superHomeBannerItemView)
        indicatorView = findViewById(R.id.superHomeIndicatorItemView)
        // The interval is read from the Hawk key banner_change_time and falls back to 5000 when
        // nothing is stored; the stored Long is narrowed to Int. create() closes the chain after
        // every setting above has been applied.
        bannerViewPager.setAdapter(bannerAdapter)
            .setInterval(Hawk.get("banner_change_time", 5000L).toInt())
            .setAutoPlay(true)
            .setIndicatorView(indicatorView)
            .setIndicatorStyle(0)
            .setIndicatorSliderRadius(4f.dp)
            .setIndicatorSliderColor(
                ContextCompat.getColor(bannerViewPager.context, R.color.gray_typeface),
                ContextCompat.getColor(bannerViewPager.context, R.color.black)
            )
            .setPageStyle(0)
            .setOrientation(0)
            .create()
    }

    /**
     * Null or empty input hides the whole view and leaves the pager's previous data in place.
     * Otherwise the view is shown and the pager gets the list. The indicator is shown only for two
     * or more banners, so a single banner shows no dots.
     */
    fun initData(dataList: MutableList<Banner>?) {
        if (dataList.isNullOrEmpty()) {
            this.isVisible = false
            return
        }
        this.isVisible = true
        bannerViewPager.refreshData(dataList)
        indicatorView?.isVisible = dataList.size > 1
    }
}
