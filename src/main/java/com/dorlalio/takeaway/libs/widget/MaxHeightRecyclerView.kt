/*
 * Caps a RecyclerView's height at a fraction of the app screen height, read from the maxH
 * attribute, by measuring with an AT_MOST spec of that size. Without the attribute, or with the
 * one-argument constructor, measuring is unchanged.
 */
package com.dorlalio.takeaway.libs.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.dorlalio.takeaway.libs.R

open class MaxHeightRecyclerView : RecyclerView {
    private var maxHeight = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(attributeSet )
    }


    private fun init(attributeSet: AttributeSet){
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxViewGroup)
        // maxH 为屏幕高度的比例
        val maxH = typedArray.getFloat(R.styleable.MaxViewGroup_maxH, -1f)
        if(maxH != -1f){
            // Example: maxH 0.5 on a 2000px app screen gives a cap of 1000.
            maxHeight = (ScreenUtils.getAppScreenHeight() * maxH).toInt()
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST still lets a short list be shorter than the cap. It replaces the parent's spec
        // even when that spec was larger or exact.
        super.onMeasure(widthMeasureSpec, if(maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }
}
