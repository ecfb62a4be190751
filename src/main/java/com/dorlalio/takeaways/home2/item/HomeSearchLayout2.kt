/*
 * Lays out the search row of the home header as a horizontal, vertically centred LinearLayout,
 * then inflates view_home_search2 into it. Background and padding depend on isZh(this). When it is
 * true, the row uses bg_white with dp(11.5f) at the start and keeps the existing right padding.
 * Otherwise it uses takeaway_home_search_bg with dp(10f) on both sides. All three constructors
 * repeat the same setup, so any change to the look has to be made in each of them.
 */
package com.dorlalio.takeaways.home2.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh

class HomeSearchLayout2 : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        if (isZh(this)) {
            setBackgroundResource(R.drawable.bg_white)
            setPadding(dp(11.5f), paddingTop, paddingRight, paddingBottom)
        } else {
            setBackgroundResource(R.drawable.takeaway_home_search_bg)
            setPadding(dp(10f), paddingTop, dp(10f), paddingBottom)
        }

        View.inflate(context, R.layout.view_home_search2, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // These are set after super has read attrs, so they replace any orientation or gravity
        // given in XML.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        if (isZh(this)) {
            setBackgroundResource(R.drawable.bg_white)
            setPadding(dp(11.5f), paddingTop, paddingRight, paddingBottom)
        } else {
            setBackgroundResource(R.drawable.takeaway_home_search_bg)
            setPadding(dp(10f), paddingTop, dp(10f), paddingBottom)
        }

        View.inflate(context, R.layout.view_home_search2, this)
        // Only the constructors that receive attrs pass them on to initAttributeSet.
        initAttributeSet(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        if (isZh(this)) {
            setBackgroundResource(R.drawable.bg_white)
            setPadding(dp(11.5f), paddingTop, paddingRight, paddingBottom)
        } else {
            setBackgroundResource(R.drawable.takeaway_home_search_bg)
            setPadding(dp(10f), paddingTop, dp(10f), paddingBottom)
        }

        View.inflate(context, R.layout.view_home_search2, this)
        initAttributeSet(attrs)
    }

    private fun initAttributeSet(attrs: AttributeSet?) {

    }
}
