/*
 * Fills three fixed image slots from a list of Adv items, ignoring any items after the third.
 * initData hides the view for a null or empty list; otherwise it shows the view and updateData
 * binds each slot. Each slot container is found by an id name built from its index, and its first
 * child is used as the image. A slot with an item loads that item's thumb and opens its link on
 * click, while a slot without one gets the default icon.
 */
package com.dorlalio.takeaways.supers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.model.Adv
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R

class SuperHomeSpecialAreaView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_super_home_special_area, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_super_home_special_area, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_super_home_special_area, this)
    }

    fun initData(dataList: List<Adv>?) {
        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            updateData(dataList)
        }
    }

    private fun updateData(dataList: List<Adv>) {
        // Index 0..2 maps to the id names Layout1..Layout3; for example, a two-item list fills
        // slots 1 and 2 and leaves slot 3 with the placeholder.
        for (i in 0 until 3) {
            val bannerBean = dataList.getOrNull(i)
            val group = findViewById<ViewGroup>(resources.getIdentifier("superHomeSpecialAreaLayout${i + 1}", "id", context.packageName))
            // Null if the slot is missing or its first child is not an ImageView; the null-safe
            // calls below then bind nothing.
            val imageView = group?.getChildAt(0) as? ImageView
            // Falls back to the placeholder when there is no item or no image view to bind its click to
            bannerBean?.let {
                Utils.LoadQuickPicture(context, it.thumb, imageView)
                imageView?.setOnClickListener {
                    LogUtils.d("-----${bannerBean.link}")
                    // Receives the item's link and logs it on the line before.
                    Utils.dealWithHomeLink(context, bannerBean.link, null)
                }
            } ?: run {
                imageView?.setImageResource(R.mipmap.default_icon)
                // The empty listener replaces any listener left from an earlier initData call, so
                // a slot that loses its item on refresh no longer opens the old link.
                imageView?.setOnClickListener {
                }
            }
        }
    }
}
