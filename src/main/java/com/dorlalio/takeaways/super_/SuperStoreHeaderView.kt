/*
 * Builds a vertical header that inflates a layout holding an auto-playing image banner and
 * configures that banner once, at construction. Each of the three constructors runs the same steps
 * in the same order: inflate, look up the pager, attach the shared adapter, apply the interval,
 * indicator and orientation settings, then call create() last. Data arrives later through
 * setBannerData, which shows the view and hands the list to the pager. The adapter turns each
 * Banner's thumb into the image address that is displayed.
 */
package com.dorlalio.takeaways.super_

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.common.adapter.DefaultBannerAdapter
import com.dorlalio.common.model.Banner
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.orhanobut.hawk.Hawk
import com.zhpan.bannerview.BannerViewPager

class SuperStoreHeaderView : LinearLayout {
    /**
     * Has no initializer, so Kotlin requires every constructor to assign it before use; each one
     * does so right after inflating the layout.
     */
    private var bannerViewPager: BannerViewPager<Banner>

    /**
     * Created on first access, which is the setAdapter call in whichever constructor runs. The
     * anonymous subclass only changes how an image address is derived: it passes the banner's
     * thumb, with the fixed sizes 686 and 320, to ImageLoaderUtils.
     */
    private val bannerAdapter by lazy {
        object : DefaultBannerAdapter(context, null, true) {
            override fun getImageUrl(data: Banner) = ImageLoaderUtils.imageUriTransform(data.thumb, 686, 320)
        }
    }

    /**
     * Used for programmatic creation. Its body matches the two XML constructors, so any change to
     * the banner setup has to be made in all three.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_super_store_header, this)

        orientation = VERTICAL
        bannerViewPager = findViewById(R.id.superBannerView)
        bannerViewPager.setAdapter(bannerAdapter)
        // The rotation interval is read from Hawk storage under banner_change_time and falls back
        // to 5000 when nothing was saved. The stored Long is narrowed to Int because the setter
        // takes an Int.
        bannerViewPager.setInterval(
            Hawk.get(
                "banner_change_time",
                5000L
            ).toInt()
        )
        bannerViewPager.setAutoPlay(true)
        bannerViewPager.setIndicatorStyle(4)
        // The first color is the white resource and the second is the themColor resource; both are
        // resolved against the pager's own context.
        bannerViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(
                bannerViewPager.context,
                R.color.white
            ), ContextCompat.getColor(bannerViewPager.context, R.color.themColor)
        )
        bannerViewPager.setIndicatorSliderWidth(dp(16f), dp(16f))
        bannerViewPager.setIndicatorHeight(dp(4f))
        bannerViewPager.setIndicatorGravity(0)
        bannerViewPager.setIndicatorMargin(
            dp(36f),
            0,
            0,
            dp(9.5f)
        )
        bannerViewPager.setPageStyle(0)
        bannerViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        // Must stay after every setter above, because create() builds the pager from the settings
        // applied so far.
        bannerViewPager.create()
    }

    /**
     * Used when the view is declared in XML; it runs the same setup as the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_super_store_header, this)

        orientation = VERTICAL
        bannerViewPager = findViewById(R.id.superBannerView)
        bannerViewPager.setAdapter(bannerAdapter)
        bannerViewPager.setInterval(
            Hawk.get(
                "banner_change_time",
                5000L
            ).toInt()
        )
        bannerViewPager.setAutoPlay(true)
        bannerViewPager.setIndicatorStyle(4)
        bannerViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(
                bannerViewPager.context,
                R.color.white
            ), ContextCompat.getColor(bannerViewPager.context, R.color.themColor)
        )
        bannerViewPager.setIndicatorSliderWidth(dp(16f), dp(16f))
        bannerViewPager.setIndicatorHeight(dp(4f))
        bannerViewPager.setIndicatorGravity(0)
        bannerViewPager.setIndicatorMargin(
            dp(36f),
            0,
            0,
            dp(9.5f)
        )
        bannerViewPager.setPageStyle(0)
        bannerViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        bannerViewPager.create()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.view_super_store_header, this)

        orientation = VERTICAL
        bannerViewPager = findViewById(R.id.superBannerView)
        bannerViewPager.setAdapter(bannerAdapter)
        bannerViewPager.setInterval(
            Hawk.get(
                "banner_change_time",
                5000L
            ).toInt()
        )
        bannerViewPager.setAutoPlay(true)
        bannerViewPager.setIndicatorStyle(4)
        bannerViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(
                bannerViewPager.context,
                R.color.white
            ), ContextCompat.getColor(bannerViewPager.context, R.color.themColor)
        )
        bannerViewPager.setIndicatorSliderWidth(dp(16f), dp(16f))
        bannerViewPager.setIndicatorHeight(dp(4f))
        bannerViewPager.setIndicatorGravity(0)
        bannerViewPager.setIndicatorMargin(
            dp(36f),
            0,
            0,
            dp(9.5f)
        )
        bannerViewPager.setPageStyle(0)
        bannerViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        bannerViewPager.create()
    }

    /**
     * Makes the header visible before swapping in the new list, so a header hidden elsewhere
     * reappears whenever data is supplied. refreshData replaces the pages shown.
     */
    fun setBannerData(list: List<Banner>) {
        visibility = View.VISIBLE
        bannerViewPager.refreshData(list)
    }
}
