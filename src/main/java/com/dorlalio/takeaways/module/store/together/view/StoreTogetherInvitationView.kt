/*
 * Shows up to three overlapping member avatars plus an optional "more" icon, and opens a share
 * dialog for the store. The host sets store and togetherToken, which the share click reads at
 * click time to build the share item.
 */
package com.dorlalio.takeaways.module.store.together.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.thirdlogin.bean.ShareItem
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.together.TogetherMemberBean
import com.dorlalio.takeaways.databinding.ViewStoreInvitationBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.mine.MineHelper
import com.dorlalio.takeaways.module.share.ShareDialog
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.toResString
import com.makeramen.roundedimageview.RoundedImageView

class StoreTogetherInvitationView : LinearLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_store_invitation, this)
        bind = ViewStoreInvitationBinding.bind(rootView)
        bind.tvShare.setOnClickListener {
            val item = buildShareItem() ?: return@setOnClickListener
            shareDialog.setShareItemData(item)
            shareDialog.show()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_store_invitation, this)
        bind = ViewStoreInvitationBinding.bind(rootView)
        bind.tvShare.setOnClickListener {
            val item = buildShareItem() ?: return@setOnClickListener
            shareDialog.setShareItemData(item)
            shareDialog.show()
        }
    }

    var store: Store? = null
    var togetherToken: String? = null
    /**
     * Created on its first access, which is the first share click.
     */
    private val shareDialog by lazy { ShareDialog(context) }

    lateinit var bind: ViewStoreInvitationBinding

    /**
     * Avatars sit right-aligned and each one adds 39 to the end margin in dp, so the 45dp circles
     * overlap by 6dp. With five members the "more" icon gets margin 0 and the first three avatars
     * get 39, 78 and 117; with two members the avatars get 0 and 39.
     */
    fun setImageList(list: MutableList<TogetherMemberBean>) {
        var pSpace = -39
        val space = 39
        // Clearing first makes each call replace the row rather than append to it; an empty list
        // leaves the row empty.
        bind.imageFrameLayout.removeAllViews()

        if (list.size > 3) {
            bind.imageFrameLayout.addView(createImage(null, 0))
            pSpace += space
        }

        if (list.size > 1) {
            // Stable, in-place sort of the caller's list, ascending by is_creator; only the first
            // three after sorting are shown.
            list.sortBy {
                it.is_creator
            }
        }

        for (index in 0 until list.size.coerceAtMost(3)) {
            LogUtils.d(list.size, index)
            pSpace += space
            bind.imageFrameLayout.addView(createImage(list[index].avatar, pSpace))
        }
    }

    private fun buildShareItem(): ShareItem? {
        val shareItem = ShareItem()
        // Fields are filled only when a store id exists; otherwise the item keeps its defaults and
        // the dialog still opens with it. A missing token or nickname becomes an empty string.
        store?.store_id?.let {
            shareItem.shareType = 101
            shareItem.shareUrl = BusinessHelper.getTogetherStoreShareUrl(
                it, togetherToken ?: "", DorlaLioUtils.getCustomer()?.nickname ?: ""
            )
            shareItem.image = store?.logo.formatCDN("!200x200.jpg")
            shareItem.title = store?.name
            shareItem.content =
                (DorlaLioUtils.getCustomer()?.nickname ?: "") + R.string.share_together_tittle.toResString()
        }
        return shareItem
    }

    private fun createImage(url: String?, marginEnd: Int): View {
        val roundedImageView = RoundedImageView(context)

        roundedImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        roundedImageView.setBorderWidth(R.dimen.size_1)
        roundedImageView.isOval = true
        roundedImageView.setBorderColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        // Right gravity plus marginEnd shifts each later avatar leftward, and views added later
        // draw above earlier ones.
        val layoutParams = FrameLayout.LayoutParams(45f.dp(), 45f.dp())
        layoutParams.gravity = Gravity.RIGHT
        layoutParams.marginEnd = marginEnd.dp()
        roundedImageView.layoutParams = layoutParams

        // A null url is how setImageList asks for the "more" icon.
        if (url == null) {
            LogUtils.d()
            roundedImageView.setImageResource(R.mipmap.icon_together_more)
        } else {
            roundedImageView.load(
                url.formatCDN(
                    "!80x80.jpg"
                ), MineHelper.getAvatarResId()
            )
        }
        return roundedImageView
    }
}
