/*
 * Shows a one-line announcement bar with a close icon, kept hidden until data with content
 * arrives. Each of the three constructors repeats the same setup: inflate the binding into this
 * layout, set a horizontal, vertically centred layout and the default background, wire the clicks,
 * then hide the view. initData decides visibility from the announcement content and fills in the
 * text. Tapping the text passes the stored announcement's link to BusinessHelper.dealRouteData.
 * Tapping close hides the bar and forwards the click to the listener set through
 * initOnClickListener.
 */
package com.dorlalio.takeaways.module.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.databinding.ViewCommonNoticeViewBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper

/**
 * 公告show/close控制view
 */
class CommonNoticeView : LinearLayout {

    private val viewCommonNoticeViewBinding: ViewCommonNoticeViewBinding
    private var announcementBean: AnnouncementBean? = null
    /**
     * Called only by the close icon, after the bar has been hidden.
     */
    private var itemOnClickListener: View.OnClickListener? = null

    constructor(context: Context) : super(context) {
        // Passing this as the parent attaches the inflated views directly to this LinearLayout.
        viewCommonNoticeViewBinding =
            ViewCommonNoticeViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        updateBackgroundColor(R.color.common_line_color)
        viewCommonNoticeViewBinding.apply {
            // The binding has no visibility property, so visibility here resolves to
            // CommonNoticeView itself and hides the whole bar.
            ivClose.setOnClickListener {
                visibility = GONE
                itemOnClickListener?.onClick(it)
            }
            tvNotice.setOnClickListener {
                // Uses whatever bean initData last stored. If that bean is null, a null link is
                // passed.
                BusinessHelper.dealRouteData(announcementBean?.link)
            }
        }
        // The bar starts hidden; only initData with non-empty content shows it.
        this@CommonNoticeView.visibility = GONE

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewCommonNoticeViewBinding =
            ViewCommonNoticeViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        updateBackgroundColor(R.color.common_line_color)
        viewCommonNoticeViewBinding.apply {
            ivClose.setOnClickListener {
                visibility = GONE
                itemOnClickListener?.onClick(it)
            }
            tvNotice.setOnClickListener {
                BusinessHelper.dealRouteData(announcementBean?.link)
            }
        }
        this@CommonNoticeView.visibility = GONE

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        viewCommonNoticeViewBinding =
            ViewCommonNoticeViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        updateBackgroundColor(R.color.common_line_color)
        viewCommonNoticeViewBinding.apply {
            ivClose.setOnClickListener {
                visibility = GONE
                itemOnClickListener?.onClick(it)
            }
            tvNotice.setOnClickListener {
                BusinessHelper.dealRouteData(announcementBean?.link)
            }
        }
        this@CommonNoticeView.visibility = GONE
    }

    /**
     * 设置listener
     */
    fun initOnClickListener(onClickListener: View.OnClickListener?) {
        this.itemOnClickListener = onClickListener
    }

    /**
     * True only while the bar is visible; closing it or passing empty data makes it false.
     */
    val isShow: Boolean
        get() = visibility == VISIBLE

    /**
     * 设置数据更新view
     */
    fun initData(announcementBean: AnnouncementBean?) {
        this.announcementBean = announcementBean
        // A null bean, or null or empty content, hides the bar. The bean is stored in either case.
        if (announcementBean == null || announcementBean.content.isNullOrEmpty()) {
            this.visibility = GONE
        } else {
            this.visibility = VISIBLE
            viewCommonNoticeViewBinding.tvNotice.text =
                this.announcementBean?.content
        }
    }

    /**
     * The first colour is the bar background and the second the notice text colour. Both are
     * colour resource ids resolved through ContextCompat.
     */
    fun updateBackgroundColorAndTextColor(@ColorRes colorId: Int, @ColorRes colorId2: Int) {
        setBackgroundColor(ContextCompat.getColor(context, colorId))
        viewCommonNoticeViewBinding.tvNotice.setTextColor(
            ContextCompat.getColor(
                context,
                colorId2
            )
        )
    }

    fun updateBackgroundColor(@ColorRes colorId: Int) {
        setBackgroundColor(ContextCompat.getColor(context, colorId))
    }

}
