/*
 * Builds the earn-points section from a list of EarnItemBean entries. It adds one
 * IntegralEarnItemView per entry to an inner layout and hides the whole section when there is
 * nothing to show.
 */
package com.dorlalio.takeaways.module.integral.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.integral.EarnItemBean
import com.dorlalio.takeaways.databinding.ViewIntegralEarnBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible

class IntegralEarnView: LinearLayout {

    constructor(context: Context): super(context){
        inflate(context,R.layout.view_integral_earn,this)
        bind =  ViewIntegralEarnBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet): super(context,attrs){
        inflate(context,R.layout.view_integral_earn,this)
        bind =  ViewIntegralEarnBinding.bind(rootView)
    }

    lateinit var bind : ViewIntegralEarnBinding

    fun setData(list: List<EarnItemBean>?){
        // Clearing first lets setData be called repeatedly without stacking old rows. A null or
        // empty list leaves the layout empty and the view hidden.
        bind.earnItemLayout.removeAllViews()
        visible(!list.isNullOrEmpty())
        if (list.isNullOrEmpty()){return}

        list.forEachIndexed { index, earnItemBean ->
            bind.earnItemLayout.addView(createItemView(index,earnItemBean))
        }
    }

    private fun createItemView(position: Int, data: EarnItemBean): View{
        val  view = IntegralEarnItemView(context).apply {
            buildUI(data)
            layoutParams = LinearLayout.LayoutParams(-1,-2).apply {
                // Each row takes full width and wrapped height. The first row has no top margin
                // and each later row has 20dp, so three items get 0, 20 and 20.
                topMargin =  (if (position == 0)0f else 20f).dp
            }
        }
        return  view
    }
}
