/*
 * Shows the first advert from the home data as one clickable image, and hides the whole view when
 * there are no adverts. Each constructor inflates the same layout and binds imageView, so
 * imageView is set before updateData can run.
 */
package com.dorlalio.takeaways.home.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.common.model.Adv
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R

class HomeAdView : ConstraintLayout {

    lateinit var imageView: ImageView

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_home_ad, this)
        imageView = findViewById(R.id.home_header_ad_img)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_home_ad, this)
        imageView = findViewById(R.id.home_header_ad_img)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_home_ad, this)
        imageView = findViewById(R.id.home_header_ad_img)
    }

    /**
     * Can be called again with new data: visibility, image and click target are all set again from
     * the current first advert.
     */
    fun updateData(dataWaiMaiHome: Data_WaiMai_Home) {
        // 更新广告图片
        val advs = dataWaiMaiHome.adv

        when {
            // Covers both a null list and an empty one; the view is shown again once adverts
            // return.
            advs.isNullOrEmpty() -> {
                visibility = View.GONE
            }
            else -> {
                visibility = View.VISIBLE
                // Only the first advert is displayed; any further entries in the list are ignored.
                val adv: Adv = advs[0]
                // The thumb address is passed through imageUriTransform with 1030 by 240 before
                // loading.
                val imageUrl = ImageLoaderUtils.imageUriTransform(adv.thumb, 1030, 240)

                Utils.LoadQuickPicture(context, imageUrl, imageView)

                // Setting a new listener replaces the old one, so a tap always follows the link of
                // the advert from the latest updateData call.
                imageView.setOnClickListener {
                    if (TextUtils.isEmpty(Api.TOKEN)) {
                        Utils.dealWithHomeLink(context, adv.link, null)
                    } else {
                        Utils.dealWithHomeLink(context, adv.link, null)
                    }
                }
            }
        }
    }


}
