/*
 * Builds the search bar as a horizontal row with its children centered vertically, filled from the
 * search binding inflated straight into this layout. Every constructor repeats the same setup.
 * updateSearchIcon later swaps the icon through that binding.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewTakeawaySearchBinding
import com.dorlalio.takeaways.utils.dp

class TakeawaySearchLayout : LinearLayout {

    constructor(context: Context) : super(context) {
        // Passing this as the parent attaches the inflated views to this layout.
        viewTakeawayLayout = ViewTakeawaySearchBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.takeaway_home_search_bg)
        // Only the left and right padding become 10dp, and the existing top and bottom padding are
        // kept.
        setPadding(dp(10f), paddingTop, dp(10f), paddingBottom)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewTakeawayLayout = ViewTakeawaySearchBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.takeaway_home_search_bg)
        // 设置LinearLayout的padding
        setPadding(dp(10f), paddingTop, dp(10f), paddingBottom)
        initAttributeSet(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewTakeawayLayout = ViewTakeawaySearchBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.takeaway_home_search_bg)
        setPadding(dp(10f), paddingTop, dp(10f), paddingBottom)
        initAttributeSet(attrs)
    }


    private fun initAttributeSet(attrs: AttributeSet?) {
    }

    /**
     * It is assigned in every constructor, so it is set before updateSearchIcon can run.
     */
    val viewTakeawayLayout: ViewTakeawaySearchBinding

    fun updateSearchIcon(iconRes: Int) {
        viewTakeawayLayout.searchLayoutIcon.setImageResource(iconRes)
    }

}
