/*
 * Shows a shop's promotion tags in a FlexboxLayout, cut down to the tags that fit within a width
 * budget, with an arrow that toggles the full list. setActiveItems stores the list, resets to
 * collapsed and calls refresh. Each arrow click flips the arrow's selection and showMore, then
 * calls refresh again. refresh throws away every child and rebuilds them from data. The width
 * budget comes from setActiveLayoutWidth or, failing that, from the flexbox's current width on the
 * first refresh.
 */
package com.dorlalio.takeaways.home.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.model.ShopItems
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.google.android.flexbox.FlexboxLayout

class HomeShopItemActiveLayout : ConstraintLayout {

    lateinit var activeFlexboxLayout: FlexboxLayout
    lateinit var ivMore: ImageView

    var data: List<ShopItems.WaimaiEntity.HuodongEntity>? = null
    /**
     * When true, refresh adds every tag without checking width.
     */
    var showMore: Boolean = false
    /**
     * Zero means no budget has been set yet, and refresh then fills it from the flexbox width.
     */
    private var layoutWidth = 0

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_shop_active_view, this)
        activeFlexboxLayout = findViewById(R.id.shop_item_fl_active)
        ivMore = findViewById(R.id.shop_item_iv_arrow)
        ivMore.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                ivMore.isSelected = !ivMore.isSelected
                showMore = !showMore
                refresh()
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_shop_active_view, this)
        activeFlexboxLayout = findViewById(R.id.shop_item_fl_active)
        ivMore = findViewById(R.id.shop_item_iv_arrow)
        ivMore.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                ivMore.isSelected = !ivMore.isSelected
                showMore = !showMore
                refresh()
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_shop_active_view, this)
        activeFlexboxLayout = findViewById(R.id.shop_item_fl_active)
        ivMore = findViewById(R.id.shop_item_iv_arrow)
        ivMore.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                ivMore.isSelected = !ivMore.isSelected
                showMore = !showMore
                refresh()
            }
        })
    }

    fun setActiveLayoutWidth(width: Int) {
        layoutWidth = width
    }

    /**
     * Hiding the arrow first means it shows again only if refresh finds an overflow. Returns
     * false, with this view hidden, for a null or empty list, and true otherwise.
     */
    fun setActiveItems(dataList: List<ShopItems.WaimaiEntity.HuodongEntity>?): Boolean {
        data = dataList
        showMore = false
        ivMore.visibility = View.GONE
        return refresh()
    }

    /**
     * Only removes the tag views; data, showMore and visibility stay, so a later refresh rebuilds
     * the same tags.
     */
    fun clear() {
        activeFlexboxLayout.removeAllViews()
    }

    internal fun refresh(): Boolean {
        activeFlexboxLayout.removeAllViews()

        val data = data
        if (data == null || data.isEmpty()) {
            visibility = View.GONE
            return false
        }

        // Once set, the budget is kept across later refreshes and is not re-read.
        if (layoutWidth == 0) layoutWidth = activeFlexboxLayout.width

        var activeTagWidth = 0

        for (i in 0 until data.size) {
            val activeItem = HomeShopActiveItemView(context)
            activeItem.setData(data[i].title)

            val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams. WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = Utils.dip2px(context, 5f)
            layoutParams.rightMargin = Utils.dip2px(context, 10f)

            // A lone tag is added with no width check and no arrow.
            if (data.size == 1) {
                ivMore.visibility = View.GONE
                activeFlexboxLayout.addView(activeItem, layoutParams)
                break
            }

            // Stop adding tags once they no longer fit, unless expanded
            activeTagWidth += activeItem.getMeasureItemWith() + layoutParams.rightMargin
            // The tag that crosses the budget is not added. With a 300 px budget and tags of 120
            // and 150 px, each with a 20 px margin, the totals are 140 and then 310, so only the
            // first tag shows and the arrow appears.
            if (!showMore && activeTagWidth >= layoutWidth) {
                ivMore.visibility = View.VISIBLE
                ivMore.isSelected = false
                LogUtils.d("HomeFragment -- break")
                break
            }
            activeFlexboxLayout.addView(activeItem, layoutParams)
        }

        // Visibility is set on every successful refresh, undoing an earlier GONE from an empty
        // list.
        visibility = View.VISIBLE

        return true
    }
}
