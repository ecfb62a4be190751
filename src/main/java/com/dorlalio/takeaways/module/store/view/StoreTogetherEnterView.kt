/*
 * Compound view for a group-order entry that shows up to three member avatars stacked from the
 * right, with a "more" icon when the group is larger. It also has detail and leave actions whose
 * handlers the host supplies. setImageList rebuilds the avatar stack on each call through
 * createImage.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.together.TogetherMemberBean
import com.dorlalio.takeaways.databinding.ViewStoreTogetherEnterBinding
import com.dorlalio.takeaways.module.mine.MineHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible
import com.makeramen.roundedimageview.RoundedImageView
import kotlin.math.min

class StoreTogetherEnterView : LinearLayout {

    var bind: ViewStoreTogetherEnterBinding

    constructor(context: Context?) : super(context) {
        // Children are inflated into this layout first, then the binding looks them up; each
        // constructor repeats this pair.
        inflate(context, R.layout.view_store_together_enter, this)
        bind = ViewStoreTogetherEnterBinding.bind(rootView)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_store_together_enter, this)
        bind = ViewStoreTogetherEnterBinding.bind(rootView)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_store_together_enter, this)
        bind = ViewStoreTogetherEnterBinding.bind(rootView)
    }

    fun setImageList(list: MutableList<TogetherMemberBean>) {
        // Cleared first so repeated calls replace the stack instead of adding to it.
        bind.imageFrameLayout.removeAllViews()
        // Avatars are offset by 24dp each; the "more" icon takes the first slot when there are more than 3
        var marginEnd = -24
        if (list.size > 3) {
            marginEnd = 0
            bind.imageFrameLayout.addView(createImage(null, marginEnd))
        }
        // Sorts the caller's list in place by ascending is_creator, so which three members appear
        // depends on that order.
        if (list.size > 1)
            list.sortBy {
                it.is_creator
            }
        // With five members the more icon sits at 0dp and the avatars at 24, 48 and 72dp; with two
        // members they sit at 0 and 24dp. An empty list adds nothing.
        for (i in 0 until min(list.size, 3)) {
            marginEnd += 24
            bind.imageFrameLayout.addView(createImage(list[i].avatar, marginEnd))
        }
    }

    fun setOperationViewVisible(visible: Boolean) {
        bind.togetherLayout.visible(visible)
    }

    private fun createImage(url: String?, marginEnd: Int): View {
        val view = RoundedImageView(context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.setBorderWidth(R.dimen.size_1)
        view.isOval = true
        view.setBorderColor(ContextCompat.getColor(context, R.color.white))
        val params = FrameLayout.LayoutParams(30f.dp(), 30f.dp())
        // Right gravity with a growing end margin shifts each later child left, and a FrameLayout
        // draws later children on top, so 30dp images on a 24dp step overlap by 6dp.
        params.gravity = Gravity.RIGHT
        params.marginEnd = marginEnd.dp()
        view.layoutParams = params
        // A null url marks the more icon; real avatars load through formatCDN with the avatar
        // placeholder shown until the image arrives.
        if (url == null) {
            view.setImageResource(R.mipmap.icon_together_more)
        } else {
            view.load(url.formatCDN("!80x80.jpg"), placeholder = MineHelper.getAvatarResId())
        }
        return view
    }

    fun setDetailOnClick(l: OnClickListener) {
        bind.tvTogetherDetails.setOnClickListener(l)
    }

    fun setOutTogether(l: OnClickListener) {
        bind.tvTogetherOut.setOnClickListener(l)
    }

}
