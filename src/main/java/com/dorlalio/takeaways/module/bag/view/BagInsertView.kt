/*
 * Horizontal white header row that shows a numbered bag title and one of two fixed action texts.
 */
package com.dorlalio.takeaways.module.bag.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewBagInsertBinding
import com.dorlalio.takeaways.utils.dp

class BagInsertView : LinearLayout {

    val bind: ViewBagInsertBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        setBackgroundResource(R.color.white)
        orientation = HORIZONTAL
        // Vertical padding of 11, converted through dp, frames the inflated row.
        setPadding(0, dp(11f), 0, dp(11f))

        inflate(context, R.layout.view_bag_insert, this)
        bind = ViewBagInsertBinding.bind(rootView)
    }

    /**
     * haveInsert defaults to true, which chooses the first text; BagContentItemView passes false
     * to get the other one.
     */
    fun setData(num: Int, haveInsert: Boolean = true) {
        bind.tvBagNum.text = "${num}号打包带"
        bind.tvBagType.text = if (haveInsert) "添加商品" else "修改商品"
    }
}
