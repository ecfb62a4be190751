/*
 * Binds each Banner row of a RecyclerView list. The thumb is requested through ImageLoaderUtils at
 * 686 by 320 and loaded into the row image, and a tap anywhere on the row hands the banner's link
 * to Utils.dealWithHomeLink.
 */
package com.dorlalio.takeaways.supers

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.adapter.DorlaLioBaseAdapter
import com.dorlalio.common.model.Banner
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R

class SuperHomeAdapter : DorlaLioBaseAdapter<Banner>(R.layout.item_recycler_super_home_banner, null) {

    override fun convert(helper: BaseViewHolder, item: Banner) {

        helper.getView<ImageView>(R.id.superHomeBannerItemImg)?.apply {
            Utils.LoadStrPicture(
                context,
                ImageLoaderUtils.imageUriTransform(item.thumb, 686, 320),
                this
            )
        }

        helper.itemView.setOnClickListener {
            Utils.dealWithHomeLink(context, item.link, null)
        }
    }
}
