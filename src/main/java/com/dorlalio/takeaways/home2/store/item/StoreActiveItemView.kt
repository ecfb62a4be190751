/*
 * Shows one campaign tag as a horizontal LinearLayout inflated from view_store_campaigns_item, and
 * each constructor repeats the same two setup steps. setData fills the tag text and hides the
 * whole view when that text is null or empty. getMeasureItemWith estimates the tag's width so that
 * StoreItemActiveLayout can decide how many tags fit.
 */
package com.dorlalio.takeaways.home2.store.item

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.visible
import kotlinx.android.synthetic.main.view_store_campaigns_item.view.*

class StoreActiveItemView : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_store_campaigns_item, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_store_campaigns_item, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_store_campaigns_item, this)
    }

    fun setData(value: String?) {
        shopItemActiveTag.text = value
        visible(!value.isNullOrEmpty())
    }

    // Adds both padding dimens to the text width from the tag's paint and truncates to Int, for
    // example 8 + 40.6 + 8 gives 56, without needing a layout pass.
    fun getMeasureItemWith(): Int {
        val paddingStart = resources.getDimensionPixelOffset(R.dimen.store_campaigns_tag_padding_start)
        val paddingEnd = resources.getDimensionPixelOffset(R.dimen.store_campaigns_tag_padding_end)

        return ((paddingStart + shopItemActiveTag.paint.measureText(shopItemActiveTag.text.toString()) + paddingEnd).toInt())
    }


}
