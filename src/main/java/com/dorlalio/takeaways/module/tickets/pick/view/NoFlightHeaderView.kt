/*
 * Vertical header for the no-flight case. Either constructor inflates it from its layout.
 * setNonRecommend switches it to a variant with the title hidden and the tip area set to a fixed
 * 400dp height. Nothing in this class turns the title back on or restores the height, so once
 * switched, the view stays that way.
 */
package com.dorlalio.takeaways.module.tickets.pick.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewHeaderNoFlightBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.newHeight
import com.dorlalio.takeaways.utils.visible

class NoFlightHeaderView : LinearLayout {
    private val viewBinding: ViewHeaderNoFlightBinding

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        viewBinding = ViewHeaderNoFlightBinding.bind(
            View.inflate(
                context,
                R.layout.view_header_no_flight,
                this
            )
        )
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        orientation = VERTICAL
        viewBinding = ViewHeaderNoFlightBinding.bind(
            View.inflate(
                context,
                R.layout.view_header_no_flight,
                this
            )
        )
    }

    fun setNonRecommend() {
        viewBinding.run {
            tvTitle.visible(false)
            // This replaces whatever height the layout gave tvTip with a fixed 400dp.
            tvTip.newHeight(400f.dp())
        }
    }
}
