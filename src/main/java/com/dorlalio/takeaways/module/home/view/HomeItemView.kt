/*
 * Shows one home banner image from a single BannerBean, or hides itself when given null. initData
 * displays the image through ImageDisplayUtils and sets a click handler that records an event and
 * then routes with the entry's link.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.library.image2.ImageDisplayUtils
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewHomeItemBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN

class HomeItemView : ConstraintLayout {

    private val viewBinding : ViewHomeItemBinding
    private var item : BannerBean? = null

    constructor(context: Context) : super(context) {
        viewBinding = ViewHomeItemBinding.inflate(LayoutInflater.from(context),this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        viewBinding = ViewHomeItemBinding.inflate(LayoutInflater.from(context),this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = ViewHomeItemBinding.inflate(LayoutInflater.from(context),this)
    }

    fun initData(item : BannerBean?){
        this.item = item
        if(item==null){
            visibility = View.GONE
        }else{
            visibility = View.VISIBLE
            // The 768x358 CDN suffix is only applied when the entry's format_cdn flag is true;
            // otherwise an empty suffix is passed to formatCDN.
            ImageDisplayUtils.displayImage(viewBinding.homeItemImg, item.image.formatCDN(if(item.format_cdn) "!768x358.jpg" else ""))
            viewBinding.homeItemImg.setOnClickListener {
                // The event is recorded before the route is handled, and both use the item
                // captured when initData ran; a later initData call replaces this listener with
                // one bound to the new item.
                CommonBuriedPointHelper.commonAdView("home_operation_5_click",item.link)
                BusinessHelper.dealRouteData(it.context, item.link)
            }
        }
    }

}
