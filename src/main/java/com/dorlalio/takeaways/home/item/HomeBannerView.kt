/*
 * Turns a list of banners into an image carousel whose pages open each banner's link when tapped.
 * Each constructor inflates the banner layout and binds convenientBanner before anything else.
 * updateData builds the list of image addresses, hands it to the banner with a click listener, and
 * then, only when there is more than one image, adds the page indicator, starts automatic turning
 * and moves the indicator row.
 */
package com.dorlalio.takeaways.home.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.dorlalio.common.model.Banner
import com.dorlalio.common.utils.ELog
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.common.widget.HomeFragmentImageHolderView
import com.dorlalio.takeaways.R
import com.orhanobut.hawk.Hawk

class HomeBannerView : ConstraintLayout {

    lateinit var convenientBanner: ConvenientBanner<String>

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_home_banner, this)
        convenientBanner = findViewById(R.id.home_header_layout_cb_banner)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_home_banner, this)
        convenientBanner = findViewById(R.id.home_header_layout_cb_banner)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_home_banner, this)
        convenientBanner = findViewById(R.id.home_header_layout_cb_banner)

    }

    fun updateData(bannerList: List<Banner>) {
        // Turning interval in milliseconds comes from Hawk storage under this key, falling back to
        // 5000 when nothing is stored.
        val bannerChangeTime: Long = Hawk.get("banner_change_time", 5000L)
        //***************广告条***************
        val imageTitles: MutableList<String> = ArrayList()
        // Image addresses are added in list order, so a page position in the click listener points
        // at the same entry in bannerList.
        bannerList.indices.forEach {
            val data = bannerList[it]
            imageTitles.add(ImageLoaderUtils.imageUriTransform(data.thumb, 686, 320))
        }
        convenientBanner.setPages(
            { HomeFragmentImageHolderView() },
            imageTitles
        ).setOnItemClickListener(OnItemClickListener { position: Int ->
            if (!Utils.isFastDoubleClick()) {
                // A banner with an empty or null link does nothing when tapped.
                if (TextUtils.isEmpty(bannerList[position].link)) {
                    return@OnItemClickListener
                }

                ELog.i("banner link:" + bannerList[position].link)

                Utils.dealWithHomeLink(
                    context,
                    bannerList[position].link, null
                )
            }
        })

        // With zero or one image there is no indicator and no automatic turning.
        if (imageTitles.size > 1) {
            convenientBanner
                .setPageIndicator(intArrayOf(R.mipmap.icon_banner_normal, R.mipmap.icon_banner_choose))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
                .startTurning(bannerChangeTime)

            // loPageTurningPoint is looked up inside the banner's own layout and pushed to 36 dp
            // from the start edge and 9.5 dp from the bottom, both converted to pixels.
            val loPageTurningPoint: LinearLayout =
                convenientBanner.findViewById(R.id.loPageTurningPoint)
            val params: ViewGroup.MarginLayoutParams =
                loPageTurningPoint.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = Utils.dip2px(context, 36f)
            params.bottomMargin = Utils.dip2px(context, 9.5f)
            // Assigning the params back applies the new margins to the view.
            loPageTurningPoint.layoutParams = params
        }
    }

}
