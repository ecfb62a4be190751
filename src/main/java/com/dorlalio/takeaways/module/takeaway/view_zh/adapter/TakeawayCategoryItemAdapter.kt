/*
 * Binds each BannerBean to a category tile that shows its icon and title. Tapping a tile routes
 * through its link and can also report a tracking click. Tile size is set in two stages. When
 * imageSizeChange is on, a tile gets the big or small dimension from pos, num and its adapter
 * position. A non-null imageSizeValue then overrides that, because it is applied last.
 */
package com.dorlalio.takeaways.module.takeaway.view_zh.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load

class TakeawayCategoryItemAdapter : DorlaLioBaseAdapter<BannerBean>(R.layout.adapter_takeaway_diamond_area_item, null) {

    var imageSizeChange: Boolean = false// 是否 根据 数据 改变图片尺寸 默认false
    /**
     * Only compared with 0; any other value makes every tile small when imageSizeChange is on.
     */
    var pos = 0
    /**
     * Count of leading positions that get the big size when pos is 0.
     */
    var num = 5
    var buriedPoint = false

    var imageSizeValue: Int? = null//设置 图片尺寸 V

    /**
     * convert reads these fields on every bind, so call this before items are bound or refreshed.
     */
    fun initParams(imageSizeChange: Boolean, pos: Int, num: Int, buriedPoint: Boolean) {
        this.imageSizeChange = imageSizeChange
        this.pos = pos
        this.num = num
        this.buriedPoint = buriedPoint
    }

    fun setImageSize(imageSize: Int?) {
        this.imageSizeValue = imageSize
    }

    override fun convert(holder: BaseViewHolder, item: BannerBean) {
        val imageView = holder.getViewOrNull<ImageView>(R.id.takeawayDiamondAreaItemImage)
        val layoutParams = imageView?.layoutParams
        // 根据分类的数量来显示分类图片的大小
        if (imageSizeChange) {
            var size: Int
            // With pos 0 and num 5, positions 0 to 4 get the big size and 5 onward get the small
            // one; with pos 1, every tile is small.
            if (pos == 0 && holder.absoluteAdapterPosition < num) {
                size = context.resources.getDimensionPixelOffset(R.dimen.takeaway_category_image_size_big)
            } else {
                size = context.resources.getDimensionPixelOffset(R.dimen.takeaway_category_image_size_small)
            }
            layoutParams?.height = size
            layoutParams?.width = size
        }

        // Applied after the imageSizeChange branch, so a fixed size wins over the computed one.
        imageSizeValue?.let {
            layoutParams?.height = it
            layoutParams?.width = it
        }
        imageView?.load(item?.itemIcon.formatCDN("!128x128.jpg"))
        holder.getViewOrNull<TextView>(R.id.takeawayDiamondAreaItemTitle)?.text = item?.itemTitle
        // The listener is set again on each bind and captures this item, so recycled views route
        // to their current data.
        holder.itemView.setOnClickListener {
            BusinessHelper.dealRouteData(context, item?.itemLink)
            if (buriedPoint) {
                TakeawayBuriedPointHelper.takeawayCategoryClick(item)
            }
        }
    }
}
