/*
 * Builds a horizontal, vertically centered container that inflates the search layout without a
 * parent, gives it a white background and adds it so it fills the whole container. All three
 * constructors repeat the same steps, so any change to this setup must be made in each of them.
 * Otherwise views created in code and views inflated from XML would differ.
 */
package com.dorlalio.takeaways.home.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorlalio.takeaways.R

class HomeSearchLayout : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Inflating with a null parent means the layout's own root layout params are not applied;
        // the MATCH_PARENT params built next decide its size.
        val view = View.inflate(context, R.layout.layout_home_search, null)
        view.setBackgroundResource(R.drawable.bg_white)
        val linearLayout = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(view, linearLayout)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val view = View.inflate(context, R.layout.layout_home_search, null)
        view.setBackgroundResource(R.drawable.bg_white)
        val linearLayout = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(view, linearLayout)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val view = View.inflate(context, R.layout.layout_home_search, null)
        view.setBackgroundResource(R.drawable.bg_white)
        val linearLayout = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(view, linearLayout)
    }

}
