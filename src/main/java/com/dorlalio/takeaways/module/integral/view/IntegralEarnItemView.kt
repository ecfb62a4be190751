/*
 * One row of the earn-points list, inflated from a layout and reached through view binding. When
 * built from XML it is filled from styled attributes, and at runtime it is filled from an
 * EarnItemBean through buildUI. Tapping the right-hand title opens a screen chosen by the bean's
 * type.
 */
package com.dorlalio.takeaways.module.integral.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.integral.EarnItemBean
import com.dorlalio.takeaways.databinding.ViewIntegralEarnItemBinding
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.mine.activity.PersonalActivity

class IntegralEarnItemView: LinearLayout {

    constructor(context: Context): super(context){
        // The layout is inflated into this view. Because the view has no parent yet, rootView is
        // the view itself, so the binding is built over the inflated children.
        inflate(context,R.layout.view_integral_earn_item,this)
        bind =  ViewIntegralEarnItemBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet): super(context,attrs){
        View.inflate(context,R.layout.view_integral_earn_item,this)
        bind =  ViewIntegralEarnItemBinding.bind(rootView)
        initAttribute(context,attrs)
    }

    lateinit var bind: ViewIntegralEarnItemBinding

    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        // An attribute that is not set comes back null, which leaves that icon or text empty.
        val array = context?.obtainStyledAttributes(attrs, R.styleable.IntegralEarnItemView)

        bind.ivType.setImageDrawable(array?.getDrawable(R.styleable.IntegralEarnItemView_leftIcon))
        bind.tvFirstTitle.text = array?.getString(R.styleable.IntegralEarnItemView_firstTitle)
        bind.tvSecondTitle.text = array?.getString(R.styleable.IntegralEarnItemView_secondTitle)
        bind.tvRightTitle.text = array?.getString(R.styleable.IntegralEarnItemView_rightTitle)
    }

    fun buildUI(data: EarnItemBean){
        bind.ivType.setImageResource(data.leftTile)
        bind.tvFirstTitle.text = data.title
        bind.tvSecondTitle.text = data.tip
        bind.tvRightTitle.text = data.rightTile
        // The enabled flag controls whether the right title can be tapped, since a disabled view
        // does not deliver clicks to the listener below.
        bind.tvRightTitle.isEnabled = data.isEnable


        bind.tvRightTitle.setOnClickListener {
            // 按类型跳转到对应页面
            when(data.type){
                8-> MainActivity.start(context,2,1)
                2-> MainActivity.start(context,1,1)
                16-> PersonalActivity.start(context)
            }
        }
    }
}
