/*
 * Binds each cell of the feedback image grid with Glide. A cell of the increase type shows only
 * ivIncrease, and every other cell shows its image together with the delete icon.
 */
package com.dorlalio.takeaways.module.feedback.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.feedback.FeedbackImage
import com.dorlalio.takeaways.utils.visible

/**
 * 反馈图片宫格：type 为 FeedbackImage.type_increase 的一项是“添加”格，其余是已选图片（可删除）。
 */
class FeedbackAdapter : BaseQuickAdapter<FeedbackImage, BaseViewHolder>(R.layout.item_recycler_feedback) {

    override fun convert(holder: BaseViewHolder, item: FeedbackImage) {
        val isIncrease = item.type == FeedbackImage.type_increase
        // All three views are set on every bind because holders are recycled; otherwise an add
        // cell could keep an earlier image's delete icon.
        visible(holder.getView(R.id.ivIncrease), isIncrease)
        visible(holder.getView(R.id.ivImage), !isIncrease)
        visible(holder.getView(R.id.ivDelete), !isIncrease)
        if (!isIncrease) {
            val imageView = holder.getView<ImageView>(R.id.ivImage)
            // Uses imageUri when present and falls back to imageUrl when imageUri or the image
            // itself is null.
            Glide.with(imageView).load(item.image?.imageUri ?: item.image?.imageUrl).into(imageView)
        }
    }
}
