/*
 * A RecyclerView whose measured height can be capped at a fraction of the app screen height. The
 * fraction is read from the first attribute of the MaxViewGroup styleable.
 */
package com.dorlalio.takeaways.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.dorlalio.takeaways.R

open class MaxHeightRecyclerView : RecyclerView {

    /**
     * The default -1 means no cap, and only a positive value takes effect in onMeasure.
     */
    private var maxHeight = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxViewGroup)
        // Height limit as a fraction of the app screen height
        val ratio = typedArray.getFloat(0, -1f)
        // For example, a ratio of 0.5 on a 2000-pixel app screen gives a cap of 1000. The
        // context-only constructor never reads attributes, so that view stays uncapped.
        if (ratio != -1f) {
            maxHeight = (ScreenUtils.getAppScreenHeight() * ratio).toInt()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // AT_MOST lets the list shrink to its content but not grow past the cap. It replaces the
        // parent's spec, including any limit the parent set.
        val mHeightSpec = if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, mHeightSpec)
    }
}
