/*
 * Lays out a store's promotion tags in a flex container and, while collapsed, shows only the tags
 * whose running width stays below the available width. The public refresh(store, position) chooses
 * the promotions, resets to collapsed and hides the arrow, then calls the private refresh(), which
 * rebuilds the tag views from data. Clicking the arrow or the layout flips showMore and the
 * selected state and rebuilds. The available width comes from the screen width minus list spacing
 * and, depending on businessItemActiveType and language, the store image and arrow space.
 */
package com.dorlalio.takeaways.module.takeaway.view.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewStoreCampaignsBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.getScreenWidth
import com.dorlalio.takeaways.utils.isZh
import com.google.android.flexbox.FlexboxLayout

/**
 * 店铺列表 item 中的活动标签布局
 */
class StoreItemActiveLayout : ConstraintLayout {

    private val viewBinding = ViewStoreCampaignsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This margin is set on every tag and also added to the running width: 4dp in Chinese and 8dp
     * otherwise. It is resolved once, on first use.
     */
    private val itemMarginRight by lazy { dp(if (isZh) 4F else 8F) }
    /**
     * Promotions to display; refresh() hides the whole layout when this is null or empty.
     */
    var data: List<PromotionBase>? = null
    /**
     * When true, all tags are added and the width limit is skipped.
     */
    var showMore: Boolean = false
    /**
     * When this is 0 or -1, getSelfTotalWidth subtracts the list spacing; any other value
     * subtracts only the fixed 3dp reserve.
     */
    private var businessItemActiveType = 0

    init {
        viewBinding.shopItemActiveArrow.apply {
            setOnClickListener {
                // Inside apply this flips the arrow's own selected state, while the layout
                // listener below flips the layout's.
                isSelected = !isSelected
                showMore = !showMore
                refresh()
            }
        }
        // Clicking anywhere on the layout toggles expansion the same way as the arrow.
        setOnClickListener {
            isSelected = !isSelected
            showMore = !showMore
            refresh()
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Only the three-argument constructor reads the styleable; the two-argument path delegates to it,
     * so only the one-argument path keeps businessItemActiveType at 0.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        var ta = context.obtainStyledAttributes(attrs, R.styleable.StoreItemCampaignsLayout)
        // Reads the first styleable attribute as a dimension and truncates it to an int,
        // defaulting to 0 when it is absent.
        businessItemActiveType = ta.getDimension(0, 0f).toInt()
        ta.recycle()
    }

    /**
     * A null store hides the layout. Otherwise it resets to collapsed before rebuilding, so a
     * recycled item does not keep the previous store's expanded state.
     */
    fun refresh(store: Store?, position: Int) {
        store?.run {
            isVisible = true

            data = if (isZh) {
                promotions
            } else {
                // Outside Chinese, promotions flagged isShowTagInItem are dropped; a null list
                // stays null, and refresh() then hides the layout.
                promotions?.filter { !it.isShowTagInItem }
            }

            showMore = false
            viewBinding.shopItemActiveArrow.isVisible = false
            refresh()
        } ?: run {
            isVisible = false
        }
    }

    fun clear() {
        viewBinding.shopItemActiveView.removeAllViews()
    }

    /**
     * 获取活动标签可用的总宽度
     */
    private fun getSelfTotalWidth(): Int {
        // For example, type 0 outside Chinese with a 1080px screen, 16px list spacing and density
        // 3 gives 1080 − 32 − 9 = 1039px.
        var itemTotalWidth = getScreenWidth(context)
        when (businessItemActiveType) {
            0, -1 -> {
                itemTotalWidth -= (resources.getDimensionPixelOffset(R.dimen.takeaway_store_list_space)) * 2
                //中文布局
                if (isZh) {
                    //减去 图片尺寸及其边距、右内边距 和 箭头宽度
                    itemTotalWidth -= (resources.getDimensionPixelOffset(R.dimen.store_item_img_margin_left) + resources.getDimensionPixelOffset(
                        R.dimen.store_item_img_size
                    )
                            + resources.getDimensionPixelOffset(R.dimen.store_item_img_name_space) + resources.getDimensionPixelOffset(R.dimen.store_item_padding_right)
                            + resources.getDimensionPixelOffset(R.dimen.store_item_active_arrow_width))
                }
            }
        }
        //预留一定的宽度，防止超出边界
        itemTotalWidth -= dp(3F)
        return itemTotalWidth
    }

    /**
     * 刷新活动标签
     */
    private fun refresh() {
        // Each rebuild starts from an empty container, so toggling does not duplicate tags.
        clear()

        if (data.isNullOrEmpty()) {
            isVisible = false
            return
        }

        isVisible = true

        // A single promotion skips the width check and never shows the arrow. If its title is
        // empty, nothing is added but the layout stays visible.
        if (data?.size == 1) {
            //只有一个活动
            viewBinding.shopItemActiveArrow.isVisible = false
            //需要显示tag标签
            val currentItemTag = data?.get(0)?.getPromotionTitle(true) ?: ""
            if (currentItemTag.isNotEmpty()) {
                viewBinding.shopItemActiveView.addView(getView(currentItemTag, data?.get(0)?.type), buildLayoutParams())
            }
            return
        }

        val itemTotalSpaceWidth = getSelfTotalWidth()
        var currentItemWidth = 0
        // The empty-list fallback yields an empty range when data is null.
        for (i in data?.indices ?: emptyList<PromotionBase>().indices) {
            val currentItemTag = data?.get(i)?.getPromotionTitle(true) ?: ""
            if (currentItemTag.isNotEmpty()) {
                val view = getView(currentItemTag, data?.get(i)?.type)
                // The sum includes each tag's right margin. With a 300px limit and tags of 120,
                // 110 and 90px, the sums are 120, 230 and 320, so the third tag is not added and
                // the arrow appears.
                currentItemWidth += view.getMeasureItemWith() + itemMarginRight
                //未展开时超出可用宽度则显示展开箭头
                if (!showMore && currentItemWidth >= itemTotalSpaceWidth) {
                    // Unselected marks the collapsed state, and every remaining tag is skipped.
                    viewBinding.shopItemActiveArrow.isVisible = true
                    viewBinding.shopItemActiveArrow.isSelected = false
                    return
                }
                // When expanded, every non-empty tag is added and the arrow keeps its previous
                // visibility, so it remains available for collapsing again.
                viewBinding.shopItemActiveView.addView(view, buildLayoutParams())
            }

        }
    }

    private fun getView(activeName: String?, type: Int?): StoreActiveItemView {
        return StoreActiveItemView(context).apply {
            setData(activeName)
        }
    }

    /**
     * The margin here matches the itemMarginRight already counted in the width sum.
     */
    private fun buildLayoutParams(): FlexboxLayout.LayoutParams {
        return FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelOffset(R.dimen.store_campaigns_tag_top)
            rightMargin = itemMarginRight
        }
    }


}
