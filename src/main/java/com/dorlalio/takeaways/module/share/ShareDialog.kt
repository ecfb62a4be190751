/*
 * Runs a bottom-sheet share dialog that lists share targets in a grid and hands the chosen target
 * to the hosting activity. Callers chain setShareItemData and setShareBuriedPoint before show.
 * show fills the menu and records the display event. A tap maps the item title to a numeric target
 * code stored on the ShareItem. startShare then calls share, first downloading and compressing the
 * image for codes 2 and 3. share asks the activity to perform the share, and only on success
 * dismisses the dialog and records the success event.
 */
package com.dorlalio.takeaways.module.share

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.image2.ImageDisplayUtils
import com.dorlalio.library.image2.callback.DownloadImageCallBack
import com.dorlalio.library.thirdlogin.bean.ShareItem
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.app.DorlaLioThirdActivity
import com.dorlalio.takeaways.bean.share.ShareBuriedPointBean
import com.dorlalio.takeaways.bean.share.ShareMenuItem
import com.dorlalio.takeaways.databinding.DialogShareBinding
import com.dorlalio.takeaways.module.buried_point.ShareBuriedPointHelper
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString

class ShareDialog(context: Context) : DorlaLioBaseDialog2<DialogShareBinding>(context, R.style.bottom_dialog) {

    /**
     * Mutated in place: each menu tap overwrites its to code, and the WeChat paths also set its
     * bitmap.
     */
    private var shareItem: ShareItem? = null
    private var buriedPointBean: ShareBuriedPointBean? = null

    override fun initViewBinding(): DialogShareBinding {
        return DialogShareBinding.inflate(layoutInflater)
    }

    override fun initWidthMargin(): Int = 0

    override fun isShowBottom(): Boolean = true

    override fun initLogic() {
        // Five columns, so the eight items built in setShareMenuItem fall into a row of five and a
        // row of three.
        viewBinding.shareMenuContent.layoutManager = GridLayoutManager(context, 5)
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            if (item is ShareMenuItem) {
                itemClick(item)
            }
        }
        viewBinding.shareMenuContent.adapter = adapter

        viewBinding.shareClose.setOnClickListener {
            dismiss()
        }

        viewBinding.shareCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setShareItemData(shareItem: ShareItem): ShareDialog {
        this.shareItem = shareItem
        return this
    }

    fun setShareBuriedPoint(data: ShareBuriedPointBean): ShareDialog {
        this.buriedPointBean = data
        return this
    }

    private fun itemClick(shareMenuItem: ShareMenuItem) {
        // Without share data a tap does nothing.
        val item = this.shareItem ?: return
        // Reset first so a title that matches no branch leaves -1, which makes startShare return
        // without sharing.
        item.to = -1
        // Matches on the localized title text, so menu titles and these branches must come from
        // the same string resources; tapping the item titled by R.string.line sets to = 9.
        when (shareMenuItem.title) {
            toResString(R.string.facebook) -> {
                item.to = 1
            }
            toResString(R.string.we_chat) -> {
                item.to = 2
            }
            toResString(R.string.we_moments) -> {
                item.to = 3
            }
            toResString(R.string.qq) -> {
                item.to = 4
            }
            toResString(R.string.qzone) -> {
                item.to = 5
            }
            toResString(R.string.messenger) -> {
                item.to = 6
            }
            toResString(R.string.telegram) -> {
                item.to = 7
            }
            toResString(R.string.whatsapp) -> {
                item.to = 8
            }
            toResString(R.string.line) -> {
                item.to = 9
            }
        }
        startShare()
    }

    override fun show() {
        super.show()
        // Rebuilt after every show; setList replaces the previous items rather than appending.
        setShareMenuItem()
        buriedPointBean?.let {
            ShareBuriedPointHelper.shareShow(it)
        }
    }

    private fun setShareMenuItem() {
        // Order here is the grid order: the first five fill the top row.
        val mutableList: MutableList<ShareMenuItem> = mutableListOf()
        mutableList.add(ShareMenuItem(title = toResString(R.string.facebook), imageResId = R.mipmap.share_icon_facebook))
        mutableList.add(ShareMenuItem(title = toResString(R.string.messenger), imageResId = R.mipmap.share_icon_messager))
        mutableList.add(ShareMenuItem(title = toResString(R.string.telegram), imageResId = R.mipmap.share_icon_telegram))
        mutableList.add(ShareMenuItem(title = toResString(R.string.whatsapp), imageResId = R.mipmap.share_icon_whatsapp))
        mutableList.add(ShareMenuItem(title = toResString(R.string.line), imageResId = R.mipmap.share_icon_line))
        mutableList.add(ShareMenuItem(title = toResString(R.string.we_chat), imageResId = R.mipmap.share_icon_we_chat))
        mutableList.add(ShareMenuItem(title = toResString(R.string.we_moments), imageResId = R.mipmap.share_icon_we_moments))
        mutableList.add(ShareMenuItem(title = toResString(R.string.qq), imageResId = R.mipmap.share_icon_qq))
        adapter.setList(mutableList)
    }

    private val adapter: DorlaLioBaseAdapter<ShareMenuItem> =
        object : DorlaLioBaseAdapter<ShareMenuItem>(R.layout.adapter_share_item, null) {
            override fun convert(holder: BaseViewHolder, item: ShareMenuItem) {
                holder.getView<ImageView>(R.id.shareItemImage).setImageResource(item.imageResId)
                holder.getView<TextView>(R.id.shareItemTitle).text = item.title
            }
        }

    private fun startShare() {
        val item = this.shareItem
        if (item == null || item.to == -1) {
            return
        }
        // WeChat and WeChat Moments need the image downloaded as a bitmap first
        if (item.to == 2 || item.to == 3) {
            // The image is fetched at 100 by 100 before being compressed into the item.
            val imageUrl: String? = ShareHelper.formatImageDownloadUrl(item.image)
            ImageDisplayUtils.downloadImage(context,
                imageUrl,
                100,
                100,
                object : DownloadImageCallBack {
                    override fun callBack(bitmap: Bitmap?) {
                        // A missing or recycled bitmap shows an error toast and stops, so share is
                        // never called and the dialog stays open.
                        if (bitmap == null || bitmap.isRecycled) {
                            this.showToast(R.string.data_format_error)
                            return
                        }
                        item.bitmap = ShareHelper.compressBitmap(bitmap)
                        share()
                    }
                })
        } else {
            share()
        }
    }

    /**
     * Reached directly for most targets, or from the download callback for codes 2 and 3.
     */
    internal fun share() {
        val item = this.shareItem ?: return
        val activity = ActivityUtils.getActivityByContext(context)
        // Counts as failure when the context does not resolve to an DorlaLioThirdActivity. On failure
        // the dialog stays open and no success is tracked.
        val isSuccess = (activity as? DorlaLioThirdActivity<*, *>)?.share(item) ?: false
        if (isSuccess) {
            // Dismissal precedes tracking; the success event carries the target code chosen in
            // itemClick.
            dismiss()
            buriedPointBean?.let {
                ShareBuriedPointHelper.shareSuccess(it, item.to)
            }
        }
    }
}
