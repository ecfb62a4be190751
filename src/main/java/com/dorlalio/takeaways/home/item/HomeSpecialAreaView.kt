/*
 * Shows promotional images from the adv list of the home data, one per numbered slot in
 * layout_home_special_area. The constructors only inflate the layout, and updateData must be
 * called afterwards to fill the slots. It finds each slot by a resource id built from the entry's
 * index.
 */
package com.dorlalio.takeaways.home.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R

class HomeSpecialAreaView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.layout_home_special_area, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_home_special_area, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.layout_home_special_area, this)
    }

    fun updateData(dataWaiMaiHome: Data_WaiMai_Home) {
        // Hides the whole view when adv is null or empty, and any non-empty list goes on to the
        // loop.
        if (dataWaiMaiHome.adv.isNullOrEmpty() && (dataWaiMaiHome.adv?.size ?: 0) <= 4) {
            visibility = View.GONE
        } else {
            // Entries from index 1 on fill the slots home_header_cl_special_area_1, _2, ...
            for (i in 1 until dataWaiMaiHome.adv.size) {
                // The id is looked up by name at run time, so the layout needs a slot for every
                // index up to adv.size - 1, and each slot's first child must be an ImageView or
                // the cast fails.
                val image = (findViewById<ViewGroup>(
                    resources.getIdentifier(
                        "home_header_cl_special_area_$i",
                        "id",
                        context.packageName
                    )
                ).getChildAt(0)) as ImageView
                val item = dataWaiMaiHome.adv[i]

                var url = item.thumb
                // Slot 1 asks for a 504 by 430 image and later slots ask for 496 by 200, so with
                // five entries index 1 gets the large size and indices 2 to 4 get the small one.
                url = if (i == 1) {
                    ImageLoaderUtils.imageUriTransform(url, 504, 430)
                } else {
                    ImageLoaderUtils.imageUriTransform(url, 496, 200)
                }
                Utils.LoadQuickPicture(context, url, image)
                // Each listener captures its own item, so a tap opens that entry's link.
                image.setOnClickListener {
                    Utils.dealWithHomeLink(context, item.link, null)
                }
            }
        }
    }
}
