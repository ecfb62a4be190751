/*
 * Builds a horizontal, vertically centred row with a search background and inflates the search
 * content into it. Each constructor repeats the same setup, and the two constructors that receive
 * XML attributes also pass them to initAttributeSet.
 */
package com.dorlalio.takeaways.supers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp

class SuperHomeSearchLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Sets the left and right padding to 10 dp but reuses the current top and bottom padding,
        // so vertical padding that super applied from attrs is kept.
        setPadding(dp(10.0f), paddingTop, dp(10.0f), paddingBottom)
        setBackgroundResource(R.drawable.super_home_search_bg)
        // Attaches the inflated children to this row, so they pick up its orientation and gravity.
        inflate(context, R.layout.view_super_home_search, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dp(10.0f), paddingTop, dp(10.0f), paddingBottom)
        setBackgroundResource(R.drawable.super_home_search_bg)
        inflate(context, R.layout.view_super_home_search, this)
        initAttributeSet(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dp(10.0f), paddingTop, dp(10.0f), paddingBottom)
        setBackgroundResource(R.drawable.super_home_search_bg)
        inflate(context, R.layout.view_super_home_search, this)
        initAttributeSet(attrs)
    }

    private fun initAttributeSet(attrs: AttributeSet?) {
    }
}
