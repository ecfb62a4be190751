/*
 * Shows one promotion tag as a horizontal row inflated from its binding, and reports how wide that
 * tag needs to be so a parent layout can decide whether it still fits before adding it.
 */
package com.dorlalio.takeaways.module.takeaway.view.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewStoreCampaignsItemBinding

class StoreActiveItemView : LinearLayout {

    private val viewBinding = ViewStoreCampaignsItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setData(value: String?) {
        viewBinding.shopItemActiveTag.text = value
    }

    /**
     * Estimates the width without a layout pass: start padding plus the paint's measured text
     * width plus end padding, truncated to an int. For example, 6px + 40.7px + 6px gives 52. It
     * reads the text currently set, so setData must be called first.
     */
    fun getMeasureItemWith(): Int {
        val startPadding = resources.getDimensionPixelOffset(R.dimen.store_campaigns_tag_padding_start)
        val endPadding = resources.getDimensionPixelOffset(R.dimen.store_campaigns_tag_padding_end)
        val text = viewBinding.shopItemActiveTag.text.toString()
        return (startPadding + viewBinding.shopItemActiveTag.paint.measureText(text) + endPadding).toInt()
    }


}
