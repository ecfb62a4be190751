/*
 * Shows one marketing image taken from the first entry of an advert list and opens that entry's
 * link when tapped. Each constructor only inflates the layout. initData alone controls visibility
 * and binding.
 */
package com.dorlalio.takeaways.home2.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.common.model.Adv
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.makeramen.roundedimageview.RoundedImageView

class HomeAdView2 : ConstraintLayout {

    constructor(context: Context): super(context) {
        View.inflate(context, R.layout.layout_home_ad2, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_home_ad2, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_home_ad2, this)
    }

    fun initData(dataList: List<Adv>?) {

        // A null or empty list hides the view and skips binding.
        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // Only the first advert is used. Any further entries are ignored.
        val adv = dataList[0]

        adv?.let {
            visibility = View.VISIBLE

            findViewById<RoundedImageView>(R.id.takeawayMarketingImage).apply {
                // The thumb URL is transformed with 1030 by 240 before it is loaded into the
                // rounded image.
                Utils.LoadQuickPicture(context, ImageLoaderUtils.imageUriTransform(it.thumb, 1030, 240), this)
                // Each call replaces the click listener, so a tap follows the latest advert's
                // link.
                setOnClickListener {
                    Utils.dealWithHomeLink(context , adv.link, null)
                }
            }
        }
    }
}
