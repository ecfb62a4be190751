/*
 * A horizontal row that inflates a single promotion-tag layout and holds its TextView. Callers set
 * the tag text, then ask for an estimated pixel width computed from the text alone, which works
 * before the view has been laid out.
 */
package com.dorlalio.takeaways.home.item

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.takeaways.R

/**
 * 店铺活动标签 item
 */
class HomeShopActiveItemView : LinearLayout {

    lateinit var item: TextView

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_shop_active_item, this)

        item = findViewById(R.id.shop_item_active_tv_tag)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_shop_active_item, this)

        item = findViewById(R.id.shop_item_active_tv_tag)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_shop_active_item, this)

        item = findViewById(R.id.shop_item_active_tv_tag)
    }

    fun setData(value: String?) {
        item.text = value
    }

    /**
     * The width is the text's painted width plus the dp_16 padding counted once for each side,
     * truncated to Int. For example, 100.6 px of text with 32 px per side gives 164. Null or empty
     * text measures as padding only.
     */
    fun getMeasureItemWith(): Int {
        val leftPadding = resources.getDimensionPixelOffset(R.dimen.dp_16)
        val rightPadding = resources.getDimensionPixelOffset(R.dimen.dp_16)
        return (leftPadding + item.paint.measureText(item.text.toString()) + rightPadding).toInt()
    }

}
