/*
 * Binds one product option row by showing its title and styling the check icon and title colour
 * according to whether the option is enabled.
 */
package com.dorlalio.takeaways.module.store.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.ProductOptionItem
import com.dorlalio.takeaways.utils.toResColor

class AttrItemEnAdapter : BaseQuickAdapter<ProductOptionItem, BaseViewHolder>(R.layout.item_recycler_attr_item_en) {
    override fun convert(holder: BaseViewHolder, item: ProductOptionItem) {
        holder.setText(R.id.tvTitle, item.title)
        // Only enabled rows copy haveSelect onto the icon's selected state and use the accent
        // selector. Disabled rows get grey text and a fixed mipmap icon instead.
        if (item.haveEnabled) {
            holder.getView<ImageView>(R.id.ivSelect).isSelected = item.haveSelect
            holder.getView<TextView>(R.id.tvTitle).setTextColor(toResColor(R.color.black_typeface))
            holder.getView<ImageView>(R.id.ivSelect).setImageResource(R.drawable.selector_check_accent)
        } else {
            holder.getView<TextView>(R.id.tvTitle).setTextColor(toResColor(R.color.color_8C8C8C))
            holder.getView<ImageView>(R.id.ivSelect).setImageResource(R.mipmap.circle_check_enable_72)
        }
    }
}
