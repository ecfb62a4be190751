/*
 * Lays out a third slot, backed by its own view that takes a banner list, and a fourth slot
 * showing a single image ad. The constructors give the third slot its view and click event names,
 * and initFragment hands it the host Fragment. initData passes the third slot the banner list with
 * a CDN suffix and binds the first ad entry to the fourth slot. buriedPoint reports views only for
 * the fourth slot, using the ad list stored by initData.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewHomeImageAd2Binding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.module.home.view.HomeBannerView

class HomeImageAdView2 : ConstraintLayout {

    private val viewBinding: ViewHomeImageAd2Binding
    /**
     * Only the ad list is kept here; the banner list goes straight to the third slot's view.
     */
    private var adData: List<BannerBean>? = null

    constructor(context: Context) : super(context) {
        viewBinding = ViewHomeImageAd2Binding.inflate(LayoutInflater.from(context), this)
        viewBinding.homeImageAdThree?.setEventName("home_operation_3_view", "home_operation_3_click")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewHomeImageAd2Binding.inflate(LayoutInflater.from(context), this)
        viewBinding.homeImageAdThree?.setEventName("home_operation_3_view", "home_operation_3_click")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = ViewHomeImageAd2Binding.inflate(LayoutInflater.from(context), this)
        viewBinding.homeImageAdThree?.setEventName("home_operation_3_view", "home_operation_3_click")
    }

    fun initFragment(fragment: Fragment){
        viewBinding?.homeImageAdThree?.initFragment(fragment)
    }

    fun initData(bannerData: List<BannerBean>?, adData: List<BannerBean>?) {
        this.adData = adData
        // The view stays visible if either list has entries, so the fourth slot is still bound
        // when adData is null or empty, with a null entry whose image and link are passed on as
        // null.
        if (bannerData.isNullOrEmpty() && adData.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            viewBinding.homeImageAdThree?.updateCDN("!430x336.jpg")
            viewBinding.homeImageAdThree?.initData(bannerData)

            val bannerBean0 = adData?.firstOrNull()
            viewBinding.homeImageAdFour?.load(bannerBean0?.image.formatCDN("!200x200.jpg"))
            viewBinding.homeImageAdFour?.setOnClickListener {
                CommonBuriedPointHelper.commonAdClick("home_operation_4_click", bannerBean0?.link)
                BusinessHelper.dealRouteData(viewBinding.homeImageAdFour.context,
                    bannerBean0?.link)
            }
        }
    }

    fun buriedPoint(){
        // Reports nothing until initData has stored an ad list with at least one entry; a fourth
        // slot on screen then records home_operation_4_view with that entry's link.
        val bannerBean0 = adData?.firstOrNull()
        if(bannerBean0!=null){
            if (viewBinding.homeImageAdFour?.showInScreen() == true) {
                CommonBuriedPointHelper.commonAdClick("home_operation_4_view", bannerBean0.link)
            }
        }
    }
}
