/*
 * Fills a FlexboxLayout with one StoreActiveItemView per store campaign and hides the overflow
 * behind an arrow. refresh(store, position) is the entry point: it loads the campaigns for the
 * current language, resets showMore, hides the arrow, then calls refresh() to clear and rebuild
 * the tags. In Chinese, tags are added while their summed widths stay under getSelfTotalWidth; in
 * other languages only the first two are added. Tapping the arrow flips showMore and its selected
 * state and rebuilds, so all tags show until it is tapped again.
 */
package com.dorlalio.takeaways.home2.store.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.common.model.ShopItems
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.google.android.flexbox.FlexboxLayout
import kotlinx.android.synthetic.main.view_store_campaigns.view.*

/**
 * 商户列表-底部营销活动
 */
class StoreItemActiveLayout : ConstraintLayout {

    //活动间的margin
    private val itemMarginRight by lazy {
        (if (isZh()) 4F else 8F).dp()
    }

    //数据
    var data: List<ShopItems.WaimaiEntity.HuodongEntity>? = null

    //是否显示更多
    var showMore = false

    // Only the three-argument constructor reads this, from the first StoreItemCampaignsLayout
    // attribute. A value of 0 or -1 selects the reduced width in getSelfTotalWidth; any other
    // value uses the screen width minus 3dp.
    private var businessItemActiveType = 0              // 商户item中 活动标签适配类型

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_store_campaigns, this)

        shopItemActiveArrow.setOnClickListener {
            shopItemActiveArrow.isSelected = !shopItemActiveArrow.isSelected

            showMore = !showMore
            refresh()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_store_campaigns, this)

        shopItemActiveArrow.setOnClickListener {
            shopItemActiveArrow.isSelected = !shopItemActiveArrow.isSelected

            showMore = !showMore
            refresh()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_store_campaigns, this)

        shopItemActiveArrow.setOnClickListener {
            shopItemActiveArrow.isSelected = !shopItemActiveArrow.isSelected

            showMore = !showMore
            refresh()
        }

        val t = context.obtainStyledAttributes(attrs, R.styleable.StoreItemCampaignsLayout)

        businessItemActiveType = t.getDimension(0, 0F).toInt()

        t.recycle()
    }

    //入口：刷新
    fun refresh(store: ShopItems.WaimaiEntity?, position: Int) {
        // A null store hides the layout without clearing data or the flexbox, so the old tags
        // remain until the next rebuild.
        if (store == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            data = store.getHuodong(isZh())

            // Collapsing here keeps a recycled row from carrying over the expanded state of the
            // store it showed before.
            showMore = false
            shopItemActiveArrow.visibility = GONE

            refresh()
        }
    }

    //清除view
    fun clear() {
        shopItemActiveView.removeAllViews()
    }

    //shopItemActiveView的宽度
    private fun getSelfTotalWidth(): Int {
        val dp = resources
        var width = dp.displayMetrics.widthPixels

        if (businessItemActiveType == 0 || businessItemActiveType == -1) {
            width -= 16F.dp() * 2

            if (isZh()) {
                width = width -
                        dp.getDimensionPixelOffset(R.dimen.store_item_img_margin_left) -
                        dp.getDimensionPixelOffset(R.dimen.store_item_img_size) -
                        dp.getDimensionPixelOffset(R.dimen.store_item_img_name_space) -
                        dp.getDimensionPixelOffset(R.dimen.store_item_padding_right) -
                        dp.getDimensionPixelOffset(R.dimen.store_item_active_arrow_width)
            }
        }

        return width - 3F.dp()
    }

    // 按宽度（中文）或个数（其他语言）添加活动标签，放不下时显示箭头
    fun refresh() {
        clear()

        if (data.isNullOrEmpty()) {
            visibility = View.GONE
            return
        } else visibility = View.VISIBLE

        // A single campaign is always added without a width check and never gets an arrow.
        if (data!!.size == 1) {
            shopItemActiveArrow.visibility = View.GONE
            shopItemActiveView.addView(buildItemView(data!![0]), buildLayoutParams())
            return
        }

        val isZh = isZh()
        val totalWidth = getSelfTotalWidth()
        var usedWidth = 0

        data!!.forEachIndexed { index, it ->
            val itemView = buildItemView(it)

            // The running total includes the current tag and its trailing margin. For example,
            // with totalWidth 300 and tags of 100 plus an 8 margin, the totals are 108 and 216,
            // which fit, then 324, which stops the third tag.
            usedWidth += itemView.getMeasureItemWith() + itemMarginRight
            // While showMore is true every tag is added. Otherwise, the first tag that fails shows
            // and deselects the arrow, and the return leaves refresh() itself, so no later tag is
            // added even if it would fit.
            if (showMore
                || if (isZh) usedWidth < totalWidth else index < 2
            ) {
                shopItemActiveView.addView(itemView, buildLayoutParams())
            } else {
                shopItemActiveArrow.visibility = View.VISIBLE
                shopItemActiveArrow.isSelected = false

                return
            }
        }
    }

    //构建活动标签view
    private fun buildItemView(storeCampaigns: ShopItems.WaimaiEntity.HuodongEntity): StoreActiveItemView {
        return StoreActiveItemView(context).apply {
            setData(storeCampaigns.title)
        }
    }

    private fun buildLayoutParams(): FlexboxLayout.LayoutParams =
        FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = resources.getDimensionPixelOffset(R.dimen.store_campaigns_tag_top)
            // This is the same margin added to usedWidth, so the measured spacing and the laid-out
            // spacing agree.
            rightMargin = itemMarginRight
        }

}
