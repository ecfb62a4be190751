/*
 * Renders one store review per row: its rating, avatar, name, date and comment text, an optional
 * merchant reply, and a grid of review photos that opens a full preview when tapped. The list is
 * typed as Any, so the override casts each item to EvaluateItemBean before binding, and an item of
 * another type throws ClassCastException. The thumbnails and the preview list are both built from
 * the same images field, but separately.
 */
package com.dorlalio.takeaways.module.store.adapter

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.store.EvaluateItemBean
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.picture.PictureLayout

class EvaluateCommentAdapter(var activity: Activity) : DorlaLioBaseListAdapter<Any>(R.layout.item_recycler_evaluate_comment) {

    override fun convert(holder: BaseViewHolder, o: Any) {
        convert(holder, o as EvaluateItemBean)
    }


    /**
     * The avatar falls back to a local mipmap placeholder. The reply block is hidden when reply is
     * null or empty, but its text is still set either way.
     */
    protected fun convert(holder: BaseViewHolder, item: EvaluateItemBean) {
        holder.getView<RatingBar>(R.id.ratingBar).rating = item.store_score
        holder.getView<ImageView>(R.id.ivAvatar).load(
            item.avatar.formatCDN("!80x80.jpg"), R.mipmap.mine_customer_logo2
        )
        holder
            .setText(R.id.tvCustomersName, item.nickname)
            .setText(R.id.tvDate, item.formatDate())
            .setText(R.id.tvComment, item.comments)
            .setGone(R.id.llReply, item.reply.isNullOrEmpty())
            .setText(R.id.tvReply, item.reply)
            // giới thiệu giao hàng đúng giờ
            .setText(R.id.tvStatus, R.string.evaluate_punctual_delivery)

        // Visibility follows comments, the same field whose text is shown.
        holder.getView<View>(R.id.tvComment).visible(!item.comments.isNullOrEmpty())

        // A null or empty images list hides the whole picture layout, and no listener is attached
        // in that case.
        if (item.images.isNullOrEmpty()) {
            holder.getView<PictureLayout>(R.id.pictureLayout).visible(false)
        } else {
            val pictureView = holder.getView<PictureLayout>(R.id.pictureLayout)
            pictureView.visible(true)
            val pictureList: MutableList<String> = ArrayList()
            item.images?.forEach {
                // Each URL gets the 128x128 CDN suffix. If formatCDN returns null, that image is
                // skipped rather than added as null, so pictureList can be shorter than images.
                pictureList.add(it.formatCDN("!128x128.jpg") ?: return@forEach)
            }
            // The layout's maximum is set to the number of thumbnails just built, before the list
            // itself is handed over.
            pictureView.setMaxCount(pictureList.size)
            pictureView.setPictureList(pictureList)
            pictureView.setOnPictureListener(object : PictureLayout.OnPictureListener() {
                override fun onSelect(position: Int, pictureUri: Uri?) {
                    super.onEdit(position, pictureUri)
                    LogUtils.d(position)
                    // The preview is built from every raw URL in images, wrapped in an ImageBean
                    // without the thumbnail suffix, and opens at the tapped position.
                    item.images?.let { images ->
                        BusinessHelper.openPreviewPicture(activity, ArrayList<ImageBean>().apply {
                            images.forEach { u ->
                                val imageBean = ImageBean()
                                imageBean.imageUrl = u
                                add(imageBean)
                            }
                        }, position)
                    }
                }
            })
        }
    }

    override fun setResult(list: Collection<Any?>?) = super.setResult(list)

}
