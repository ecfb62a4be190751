/*
 * Presents a red-packet share card, and its share button hands a prepared ShareItem to a separate
 * ShareDialog and then closes this dialog. initLogic builds the ShareItem from the ShareInfoBean
 * and wires the close and share buttons, and shareItem must be assigned there before any other
 * member reads it. startShare and share form a direct path that can download and compress the
 * banner first and then pass the item to the hosting DorlaLioThirdActivity.
 */
package com.dorlalio.takeaways.module.order.detail.dialog

import android.content.Context
import android.graphics.Bitmap

import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.library.image2.ImageDisplayUtils
import com.dorlalio.library.image2.callback.DownloadImageCallBack
import com.dorlalio.library.thirdlogin.bean.ShareItem
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.app.DorlaLioThirdActivity
import com.dorlalio.takeaways.bean.order.ShareInfoBean
import com.dorlalio.takeaways.databinding.DialogShareRedPacketBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.share.ShareDialog
import com.dorlalio.takeaways.module.share.ShareHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.R

class ShareRedPacketDialog(
    context: Context,
    val redPacketInfoBean: ShareInfoBean
): DorlaLioBaseDialog2<DialogShareRedPacketBinding>(context) {
    /**
     * Created only when first accessed, which happens on the share tap.
     */
    private val shareDialog: ShareDialog by lazy { ShareDialog(context) }

    override fun initViewBinding(): DialogShareRedPacketBinding {
        return DialogShareRedPacketBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initLogic; calling startShare or share before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shareItem: ShareItem

    override fun needTransparentBackground(): Boolean {
        return true
    }
    override fun initLogic() {
        super.initLogic()
        // The share link gets language parameters appended through BusinessHelper, and the banner
        // URL gets the 180x180 CDN suffix.
        shareItem = ShareItem().also {
            it.shareUrl= BusinessHelper.run { redPacketInfoBean.share_url.urlAddLangParams() }
            it.image = redPacketInfoBean.banner.formatCDN("!180x180.jpg")
            it.title = redPacketInfoBean.title
            it.content = redPacketInfoBean.desc
        }
        viewBinding.ivClose.setOnClickListener { dismiss() }
        viewBinding.tvShareTitle.text = redPacketInfoBean.title
        viewBinding.tvShareDes.text = redPacketInfoBean.desc
        viewBinding.tvShareNow.setOnClickListener {
            //弹出share弹窗进行分享
            shareDialog.setShareItemData(shareItem)
            shareDialog.show()
            // This dialog closes right after the share dialog opens, so only the share dialog
            // stays on screen.
            dismiss()
        }
    }

    private fun startShare() {
        // A target of -1 stops here. Targets 2 and 3 first fetch a 100x100 banner bitmap, and
        // every other target shares without one.
        if (shareItem.to==-1) return
        if (shareItem.to==2||shareItem.to==3){
            ImageDisplayUtils.downloadImage(
                context,
                ShareHelper.formatImageDownloadUrl(shareItem.image),
                100,
                100,
                object : DownloadImageCallBack {
                    override fun callBack(bitmap: Bitmap?) {
                        // A missing or recycled bitmap shows an error toast and returns without
                        // sharing or dismissing.
                        if (bitmap==null||bitmap.isRecycled) {
                            showToast(R.string.data_format_error)
                            return
                        }
                        //压缩图片
                        shareItem.bitmap = ShareHelper.compressBitmap(bitmap)
                        share()
                    }
                }
            )
        } else {
            share()
        }
    }

    /**
     * Sharing only happens when the context resolves to an DorlaLioThirdActivity; otherwise the
     * dialog is still dismissed without sharing.
     */
    private fun share() {
        ActivityUtils.getActivityByContext(context).let {
            if (it is DorlaLioThirdActivity<*, *>) {
                it.share(shareItem)
            }
        }
        dismiss()
    }
}
