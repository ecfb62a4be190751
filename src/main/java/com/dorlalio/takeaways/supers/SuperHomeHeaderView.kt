/*
 * Builds a vertical header from its own layout and, through updateData, fills the service and
 * promotion child views plus three ad images from a SuperHome. All three constructors set up the
 * same children before updateData looks them up by id. A null superHome makes updateData do
 * nothing, so the children keep whatever they showed before. Null config sections are still passed
 * on to the children as null.
 */
package com.dorlalio.takeaways.supers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.common.model.Banner
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.SuperHome
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 超市首页Header
 */
class SuperHomeHeaderView : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        inflate(context, R.layout.view_super_home_header, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        inflate(context, R.layout.view_super_home_header, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        inflate(context, R.layout.view_super_home_header, this)
    }

    fun updateData(superHome: SuperHome?) {
        superHome?.let {
            findViewById<SuperTakeawayView>(R.id.superHomeHeaderTakeaway).updateData(it.config?.takeaway?.toMutableList())
            findViewById<SuperTakeawayView>(R.id.superHomeHeaderTakeaway2).updateData(it.config?.supermarket?.toMutableList())
            findViewById<SuperTakeawayView>(R.id.superHomeHeaderTakeaway3).updateData(it.config?.groupon?.toMutableList())
            findViewById<SuperHomeCoupon>(R.id.superHomeCoupon).updateCouponAmount(it.coupon)
            findViewById<SuperHomeServiceView>(R.id.superHomeService).updateData(it.config?.service?.toMutableList())
            // This image is loaded from its thumb unchanged, while the other two ads first go
            // through imageUriTransform with fixed sizes.
            Utils.LoadStrPicture(context,it.config?.middle1_2?.thumb,findViewById<RoundedImageView>(R.id.superHomeAd12))
            // The listener reads the link when tapped, from the superHome object passed to this
            // call; calling updateData again replaces the listener.
            findViewById<RoundedImageView>(R.id.superHomeAd12).setOnClickListener {
                Utils.dealWithHomeLink(context,superHome?.config?.middle1_2?.link,null)
            }
            Utils.LoadStrPicture(context,ImageLoaderUtils.imageUriTransform(it.config?.middle1?.thumb, 300, 300) ,findViewById<RoundedImageView>(R.id.superHomeAd1))
            findViewById<RoundedImageView>(R.id.superHomeAd1).setOnClickListener {
                Utils.dealWithHomeLink(context,superHome?.config?.middle1?.link,null)
            }
            // Each middle2 entry is copied into a Banner carrying only its link and thumb. If
            // middle2 is null the list stays empty, so the middle view receives an empty list,
            // never null.
            var banners=ArrayList<Banner>()
            it.config?.middle2?.forEach {
                var banner=Banner().apply {
                    link=it.link
                    thumb=it.thumb
                }
                banners.add(banner)
            }
            findViewById<SuperHomeMiddleView>(R.id.superHomeAd2)?.initData(banners)
            Utils.LoadStrPicture(context,ImageLoaderUtils.imageUriTransform(it.config?.middle3?.thumb, 240, 336) ,findViewById<RoundedImageView>(R.id.superHomeAd3))
            findViewById<RoundedImageView>(R.id.superHomeAd3).setOnClickListener {
                Utils.dealWithHomeLink(context,superHome?.config?.middle3?.link,null)
            }
        }
    }
}
