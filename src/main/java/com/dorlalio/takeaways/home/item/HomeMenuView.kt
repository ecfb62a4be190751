/*
 * Shows a horizontally scrolling row of rounded image tiles, one per entry in the home data's
 * extra list, and each tile opens its link when tapped. updateData decides whether the row appears
 * at all. addChildView rebuilds the tiles inside the inner LinearLayout, which initView finds
 * during init, so that lookup must happen before any update.
 */
package com.dorlalio.takeaways.home.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.common.model.IndexCate
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.isZh
import com.makeramen.roundedimageview.RoundedImageView

class HomeMenuView : HorizontalScrollView {

    lateinit var layout: LinearLayout

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    init {
        isHorizontalScrollBarEnabled = false
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.layout_home_menu, this)
        layout = view.findViewById(R.id.home_header_menu_layout)
    }

    fun updateData(dataWaiMaiHome: Data_WaiMai_Home) {
        val extra = dataWaiMaiHome.extra
        // The row is shown only when there is at least one entry and isZh returns true for this
        // view; otherwise it is hidden and the old tiles stay untouched.
        if (extra.isNullOrEmpty() || !isZh(this)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        addChildView(extra)
    }

    private fun addChildView(data: List<IndexCate>?) {
        // Old tiles are removed first so that repeated updates do not stack duplicate tiles.
        layout.removeAllViews()
        if (data.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // 如果大于3个
        val more3 = data.size > 3
        val margin_left = resources.getDimensionPixelOffset(R.dimen.home_layout_margin_left)
        val margin_right = resources.getDimensionPixelOffset(R.dimen.home_layout_margin_right)
        // Tile width is about 28.3% of the screen width, and height is width / 2.75. For example,
        // on a 1000 px screen: 283.33 becomes 283 px wide, and 283 / 2.75 = 102.9 becomes 102 px
        // high.
        val wi = (resources.displayMetrics.widthPixels * 0.28333333f).toInt()
        val hi = (wi / 2.75f).toInt()
        // The gap is set so that exactly three tiles span the width between the margins. With 16
        // px margins on a 1000 px screen, (1000 - 32 - 849) / 2 = 59 px. With more than three
        // tiles it is halved to 29 px, and the row scrolls past the third tile.
        var space = (resources.displayMetrics.widthPixels - margin_left - margin_right - wi * 3) / 2
        if (more3) {
            space /= 2
        }
        for ((index, item) in data.withIndex()) {
            val imageView = RoundedImageView(context)
            imageView.isOval = false
            imageView.cornerRadius = resources.getDimensionPixelOffset(R.dimen.dp_3).toFloat()
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Utils.LoadStrPicture(context, item.thumb.toString() + "", imageView)
            val layoutParams = LinearLayout.LayoutParams(wi, hi)
            // The first tile gets no start margin, so gaps appear only between tiles.
            if (index != 0) layoutParams.marginStart = space
            imageView.setOnClickListener {
                val link = item.link
                Utils.dealWithHomeLink(
                    context,
                    link,
                    null
                )
            }
            layout.addView(imageView, layoutParams)
        }
    }


}
