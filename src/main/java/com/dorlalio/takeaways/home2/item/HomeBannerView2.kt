/*
 * An auto-playing horizontal image banner whose look depends on isZh(). Each constructor inflates
 * the layout, finds the pager and the external IndicatorView, and attaches the lazily built
 * adapter. It also reads the interval from Hawk and applies one of two setups: the pager's
 * built-in indicator with a plain page style, or the external indicator with page margins and a
 * reveal width. initData must run after construction because bannerViewPager is lateinit and only
 * assigned there. initData passes the list to create, sets the banner's visibility and, in the
 * non-Chinese setup, the external indicator's visibility.
 */
package com.dorlalio.takeaways.home2.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.common.adapter.DefaultBannerAdapter
import com.dorlalio.common.model.Banner
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.orhanobut.hawk.Hawk
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

class HomeBannerView2 : ConstraintLayout{

    /**
     * Assigned in every constructor right after inflation. Any use before that throws.
     */
    private lateinit var bannerViewPager: BannerViewPager<Banner>
    /**
     * Built on first access, which is the setAdapter call in the constructor, using the view's own
     * context.
     */
    private val bannerAdapter: DefaultBannerAdapter by lazy {
        object : DefaultBannerAdapter(context, null, true){
            /**
             * Image size follows isZh(): 686 by 320 in the Chinese branch, otherwise 768 by 358,
             * matching the two page styles below.
             */
            override fun getImageUrl(data: Banner): String {

                return if(isZh()){
                    ImageLoaderUtils.imageUriTransform(data.thumb, 686, 320)
                }else{
                    ImageLoaderUtils.imageUriTransform(data.thumb, 768, 358)
                }
            }
        }
    }

    /**
     * Nullable. It is attached to the pager only in the non-Chinese branch.
     */
    private var indicatorView: IndicatorView? = null

    constructor(context: Context): super(context) {
        View.inflate(context, R.layout.layout_home_banner2, this)
        bannerViewPager = findViewById(R.id.takeawayBannerView)
        indicatorView = findViewById(R.id.takeawayBannerIndicatorView)

        bannerViewPager.apply {
            setAdapter(bannerAdapter)
            // The interval is stored in Hawk as a Long and narrowed to Int. When the key is
            // missing, the default is 5000.
            setInterval( Hawk.get("banner_change_time", 5000L).toInt())
            setAutoPlay(true)

            // Chinese locale: built-in indicator; otherwise the external indicator view with multi-page style
            if (isZh()) {
                setIndicatorStyle(4)
                setIndicatorSliderColor(ContextCompat.getColor(context, R.color.white_73_typeface), ContextCompat.getColor(context, R.color.themColor))
                setIndicatorSliderWidth(16f.dp(),16f.dp())
                setIndicatorHeight(4f.dp())
                setIndicatorGravity(2)
                setIndicatorMargin(36f.dp(),0,0,9.5f.dp())
                setPageStyle(0)
            }else{
                // With the external indicator, its visibility is handled in initData, which hides
                // it for a single banner.
                setIndicatorView(indicatorView)
                setIndicatorStyle(0)
                setIndicatorSliderRadius(4f.dp())
                setIndicatorSliderColor(ContextCompat.getColor(context, R.color.color_cecece), ContextCompat.getColor(context, R.color.themColor))
                // An 8 dp page margin and an 8 dp reveal width leave part of the neighboring pages
                // showing beside the current one.
                setPageMargin(8f.dp())
                setRevealWidth(8f.dp())
                setPageStyle(8, 1.0f)
            }

            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        }

        isZh()
    }

    /**
     * Same setup as the first constructor. Any change must be copied to all three.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_home_banner2, this)
        bannerViewPager = findViewById(R.id.takeawayBannerView)
        indicatorView = findViewById(R.id.takeawayBannerIndicatorView)
        bannerViewPager.apply {
            setAdapter(bannerAdapter)
            setInterval( Hawk.get("banner_change_time", 5000L).toInt())
            setAutoPlay(true)

            if (isZh()) {
                setIndicatorStyle(4)
                setIndicatorSliderColor(ContextCompat.getColor(context, R.color.white_73_typeface), ContextCompat.getColor(context, R.color.themColor))
                setIndicatorSliderWidth(16f.dp(),16f.dp())
                setIndicatorHeight(4f.dp())
                setIndicatorGravity(2)
                setIndicatorMargin(36f.dp(),0,0,9.5f.dp())
                setPageStyle(0)
            }else{
                setIndicatorView(indicatorView)
                setIndicatorStyle(0)
                setIndicatorSliderRadius(4f.dp())
                setIndicatorSliderColor(ContextCompat.getColor(context, R.color.color_cecece), ContextCompat.getColor(context, R.color.themColor))
                setPageMargin(8f.dp())
                setRevealWidth(8f.dp())
                setPageStyle(8, 1.0f)
            }

            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        }

        isZh()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_home_banner2, this)
        bannerViewPager = findViewById(R.id.takeawayBannerView)
        indicatorView = findViewById(R.id.takeawayBannerIndicatorView)
        // Uses with instead of apply, which has the same effect here because only the receiver's
        // calls matter.
        with(bannerViewPager) {
            setAdapter(bannerAdapter)
            setInterval( Hawk.get("banner_change_time", 5000L).toInt())
            setAutoPlay(true)

            if (isZh()) {
                setIndicatorStyle(4)
                setIndicatorSliderColor(ContextCompat.getColor(context, R.color.white_73_typeface), ContextCompat.getColor(context, R.color.themColor))
                setIndicatorSliderWidth(16f.dp(),16f.dp())
                setIndicatorHeight(4f.dp())
                setIndicatorGravity(2)
                setIndicatorMargin(36f.dp(),0,0,9.5f.dp())
                setPageStyle(0)
            }else{
                setIndicatorView(indicatorView)
                setIndicatorStyle(0)
                setIndicatorSliderRadius(4f.dp())
                setIndicatorSliderColor(ContextCompat.getColor(context, R.color.color_cecece), ContextCompat.getColor(context, R.color.themColor))
                setPageMargin(8f.dp())
                setRevealWidth(8f.dp())
                setPageStyle(8, 1.0f)
            }

            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        }

       isZh()
    }

    fun initData(dataList: List<Banner>?) {
        // Null or empty input hides the banner and skips create, so the pager keeps whatever pages
        // it already had.
        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Builds the pages from the list and starts the configured auto-play.
        bannerViewPager.create(dataList)

        // In the Chinese branch the built-in indicator is left to the pager, so only the external
        // one is adjusted here.
        if (!isZh()) {
            // For example, one banner hides the indicator and three banners show it. The view is
            // looked up again with a safe call instead of using the field.
            findViewById<IndicatorView>(R.id.takeawayBannerIndicatorView)?.visibility = if (dataList.size <= 1) View.GONE else View.VISIBLE
        }
    }
}
