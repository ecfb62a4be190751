/*
 * Shows an auto-playing image carousel of Banner items and hides itself when there are none. Each
 * constructor inflates the banner layout into this view and then calls init. init looks up the
 * pager and the separate indicator view and attaches the lazily built adapter. It styles the pager
 * in one of two ways depending on isZh() and then calls create(). initData can only be called
 * after construction, because it uses the pager that init assigns; it switches visibility and
 * replaces the pages.
 */
package com.dorlalio.takeaways.supers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorlalio.common.adapter.DefaultBannerAdapter
import com.dorlalio.common.model.Banner
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

class SuperHomeMiddleView : ConstraintLayout {
    /**
     * Built on first access, which happens inside init; both locales request each banner's thumb
     * transformed to 430 by 336.
     */
    private val bannerAdapter by lazy {
        object : DefaultBannerAdapter(context, null, true) {
            override fun getImageUrl(data: Banner): String {
                return if (isZh()) {
                    ImageLoaderUtils.imageUriTransform(data.thumb, 430, 336)
                } else {
                    ImageLoaderUtils.imageUriTransform(data.thumb, 430, 336)
                }
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.adapter_super_home_banner_item
            }
        }
    }

    /**
     * Assigned in init during every constructor, so it is set before initData can run.
     */
    private lateinit var superHomeBannerView: BannerViewPager<Banner>
    /**
     * Nullable because findViewById may find nothing; it is handed to the pager only in the
     * non-isZh branch.
     */
    private var indicatorView: IndicatorView? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_supper_home_banner, this)
        init(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_supper_home_banner, this)
        init(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_supper_home_banner, this)
        init(this)
    }

    /**
     * A null or empty list hides the whole view, while any other list makes it visible and
     * replaces all pages with the new data.
     */
    fun initData(dataList: List<Banner>?) {
        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            superHomeBannerView.refreshData(dataList)
            if (!isZh()) {
                // With isZh() false, a list of 1 hides the indicator and a list of 3 shows it;
                // with isZh() true this external view is left untouched.
                findViewById<IndicatorView>(R.id.takeawayBannerIndicatorView)?.visibility =
                    if (dataList.size > 1) View.VISIBLE else View.GONE
            }
        }
    }

    private fun init(rootView: View) {
        superHomeBannerView = rootView.findViewById(R.id.superHomeBannerViewPager)
        indicatorView = rootView.findViewById(R.id.takeawayBannerIndicatorView)
        with(superHomeBannerView) {
            setAdapter(bannerAdapter)
            // BannerViewPager takes this interval in milliseconds, so with auto play on, pages
            // turn every 2000 ms.
            setInterval(2000)
            setAutoPlay(true)
            if (isZh()) {
                setIndicatorStyle(4)
                setIndicatorSliderColor(
                    ContextCompat.getColor(context, R.color.white_73_typeface),
                    ContextCompat.getColor(context, R.color.themColor)
                )
                setIndicatorSliderWidth(dp(16.0f), dp(16.0f))
                setIndicatorHeight(dp(4.0f))
                setIndicatorGravity(0)
                setIndicatorMargin(0, 0, 0, dp(6.0f))
                setPageStyle(0)
            } else {
                // Uses the indicator from the inflated layout in place of the one the pager draws
                // itself.
                setIndicatorView(indicatorView)
                setIndicatorStyle(0)
                setIndicatorSliderRadius(dp(4.0f))
                setIndicatorSliderColor(
                    ContextCompat.getColor(context, R.color.color_cecece),
                    ContextCompat.getColor(context, R.color.themColor)
                )
                setPageMargin(dp(8.0f))
                setRevealWidth(dp(8.0f))
                setPageStyle(8, 1.0f)
            }
            // All settings above are made before create(), which builds the pager from them.
            setOrientation(0)
            create()
        }
        if (isZh()) {
        }
    }
}
