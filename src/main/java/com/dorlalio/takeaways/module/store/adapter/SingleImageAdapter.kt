/*
 * Loads each string as an image URL into a rounded image view, after formatCDN adds the
 * "!200x200.jpg" suffix to it.
 */
package com.dorlalio.takeaways.module.store.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.makeramen.roundedimageview.RoundedImageView

class SingleImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_singleimage) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<RoundedImageView>(R.id.roundImage).load(item.formatCDN("!200x200.jpg"))
    }
}
