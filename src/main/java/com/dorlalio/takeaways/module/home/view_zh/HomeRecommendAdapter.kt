/*
 * Binds each banner entry of a horizontal recommendation list to one image cell: the icon URL gets
 * the 192x192 suffix through formatCDN before loading, and a tap passes the entry's link to
 * BusinessHelper.dealRouteData.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load

class HomeRecommendAdapter :
    DorlaLioBaseAdapter<BannerBean>(R.layout.item_recycler_home_banner_item, null) {


    override fun convert(helper: BaseViewHolder, item: BannerBean) {
        val imageView = helper.getView<ImageView>(R.id.homeBannerListImage)
        // If the item layout has no homeBannerListImage view, the cell stays unbound and gets no
        // click handler.
        imageView?.let {
            val formatCDN = item.itemIcon.formatCDN("!192x192.jpg")
            it.load(formatCDN)
            it.setOnClickListener {
                BusinessHelper.dealRouteData(item.itemLink)
            }
        }
    }

}
