/*
 * Fills a fixed set of three image slots from a list of Adv, skipping the list's first entry.
 * initData hides the view when there are fewer than two ads. Otherwise it passes the ads from
 * index 1 onward to updateData. updateData finds each slot by building its id name, loads the ad
 * thumbnail and sends taps to Utils.dealWithHomeLink. Slots without an ad get a default icon and
 * an empty click handler.
 */
package com.dorlalio.takeaways.home2.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.model.Adv
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R

class HomeSpecialAreaView2 : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initView(context)
    }

    fun initData(dataList: MutableList<Adv>?) {
        if (dataList.isNullOrEmpty() || dataList.size == 1) {
            visibility = View.GONE
            return
        }
        visibility = VISIBLE
        // Example: five ads give a sub-list of ads 1 to 4. The three slots take ads 1 to 3, and ad
        // 4 is not shown.
        updateData(dataList.subList(1, dataList.size))
    }

    private fun updateData(dataList: MutableList<Adv>) {
        repeat(3) {
            val bean: Adv? = if (it < dataList.size) dataList[it] else null

            // Slot ids are resolved by name at run time, from takeawayMarketing2Layout1 to
            // takeawayMarketing2Layout3, and each slot's image is its first child.
            val imageLayoutId = "takeawayMarketing2Layout${it + 1}"
            val viewId = resources.getIdentifier(imageLayoutId, "id", context.packageName)
            val imageLayout: ViewGroup? = findViewById(viewId)
            val imageView = imageLayout?.getChildAt(0) as? ImageView
            if (bean != null) {
                // The first slot loads its thumbnail transformed to 376 by 320, and the other two
                // slots use 370 by 149.
                if (it == 0) {
                    val thumbUrl =
                        ImageLoaderUtils.imageUriTransform(bean.thumb, 376, 320)
                    Utils.LoadQuickPicture(context, thumbUrl, imageView)
                } else {
                    val thumbUrl =
                        ImageLoaderUtils.imageUriTransform(bean.thumb, 370, 149)
                    Utils.LoadQuickPicture(context, thumbUrl, imageView)
                }
                imageView?.setOnClickListener { _ ->
                    LogUtils.d("-----${bean.link}")
                    Utils.dealWithHomeLink(context, bean.link, null)
                }
            } else {
                imageView?.setImageResource(R.mipmap.default_icon)
                // The empty listener replaces any click handler left from an earlier call, so an
                // emptied slot no longer opens the old link.
                imageView?.setOnClickListener { }
            }
        }
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.layout_home_special_area2, this)
    }
}
